/*
 * Wires the add-or-edit evaluation screen's layout views into EvaluationOfAddOrEditActivity's
 * fields and routes taps on its interactive views to that activity's single onViewClicked(View)
 * handler. The constructor looks up every id in the inflated root. It writes each view straight
 * into the activity's fields and keeps its own reference to each view that gets a click listener.
 * unbind reverses this: it clears the activity's fields, then detaches those listeners. The
 * activity must treat the instance as one-shot, with one construction followed by at most one
 * unbind.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.telnonia.tmsservice.R;

public class EvaluationOfAddOrEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value here marks the binding as already released.
   */
  private EvaluationOfAddOrEditActivity target;

  /**
   * This and the eight view fields below it keep every view that received a click listener, so
   * unbind can detach those nine listeners without another lookup.
   */
  private View rlBackView;

  private View ivPic1View;

  private View ivPic2View;

  private View ivPic3View;

  private View ivHideNameView;

  private View btnSendView;

  private View ivDelPic1View;

  private View ivDelPic2View;

  private View ivDelPic3View;

  /**
   * source must be the root that holds every id bound below. A single missing id aborts
   * construction, leaving the activity's fields partly assigned.
   */
  public EvaluationOfAddOrEditActivity_ViewBinding(final EvaluationOfAddOrEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up and casts in one step; a missing id or a view of the
    // wrong class throws IllegalStateException with the quoted field description in its message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // The lookup and the cast are split for clickable views because the same view object is needed
    // both for the typed field and for the listener below.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one's
    // re-enable has run, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onViewClicked(View), so the activity must tell the
        // buttons apart by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvNothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'mIvNothing'", ImageView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mIvNothing2 = Utils.findRequiredViewAsType(source, R.id.iv_nothing2, "field 'mIvNothing2'", ImageView.class);
    target.mTvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'mTvStartPlace'", TextView.class);
    target.mTvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'mTvEndPlace'", TextView.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvGoodWeight = Utils.findRequiredViewAsType(source, R.id.tv_good_weight, "field 'mTvGoodWeight'", TextView.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRtAllEvaluate = Utils.findRequiredViewAsType(source, R.id.rt_all_evaluate, "field 'mRtAllEvaluate'", RatingBar.class);
    // Field names and layout ids differ in wording here and in the next few lines, so the id, not
    // the field name, decides which view each field gets.
    target.mRtLoadingRight = Utils.findRequiredViewAsType(source, R.id.rt_good_break, "field 'mRtLoadingRight'", RatingBar.class);
    target.mTvLoadingRight = Utils.findRequiredViewAsType(source, R.id.tv_good_break, "field 'mTvLoadingRight'", TextView.class);
    target.mLlLoadingRight = Utils.findRequiredViewAsType(source, R.id.ll_good_break, "field 'mLlLoadingRight'", LinearLayout.class);
    target.mRtInfoRight = Utils.findRequiredViewAsType(source, R.id.rt_delivery, "field 'mRtInfoRight'", RatingBar.class);
    target.mTvInfoRight = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'mTvInfoRight'", TextView.class);
    target.mLlInfoRight = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'mLlInfoRight'", LinearLayout.class);
    target.mTvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'mTvContentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1' and method 'onViewClicked'");
    target.mIvPic1 = Utils.castView(view, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'mIvPic2' and method 'onViewClicked'");
    target.mIvPic2 = Utils.castView(view, R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'mIvPic3' and method 'onViewClicked'");
    target.mIvPic3 = Utils.castView(view, R.id.iv_pic3, "field 'mIvPic3'", ImageView.class);
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_name, "field 'mIvHideName' and method 'onViewClicked'");
    target.mIvHideName = Utils.castView(view, R.id.iv_hide_name, "field 'mIvHideName'", ImageView.class);
    ivHideNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_pic1, "field 'mIvDelPic1' and method 'onViewClicked'");
    target.mIvDelPic1 = Utils.castView(view, R.id.iv_del_pic1, "field 'mIvDelPic1'", ImageView.class);
    ivDelPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_pic2, "field 'mIvDelPic2' and method 'onViewClicked'");
    target.mIvDelPic2 = Utils.castView(view, R.id.iv_del_pic2, "field 'mIvDelPic2'", ImageView.class);
    ivDelPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The picture container is bound without a listener; only the image and delete icon inside it
    // react to taps.
    target.mRlPic2 = Utils.findRequiredViewAsType(source, R.id.rl_pic2, "field 'mRlPic2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_del_pic3, "field 'mIvDelPic3' and method 'onViewClicked'");
    target.mIvDelPic3 = Utils.castView(view, R.id.iv_del_pic3, "field 'mIvDelPic3'", ImageView.class);
    ivDelPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlPic3 = Utils.findRequiredViewAsType(source, R.id.rl_pic3, "field 'mRlPic3'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EvaluationOfAddOrEditActivity target = this.target;
    // A second call finds target already null and throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These writes go straight to the activity's fields, so none of them can be private there.
    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mIvNothing = null;
    target.mTvOrderId = null;
    target.mIvNothing2 = null;
    target.mTvStartPlace = null;
    target.mTvEndPlace = null;
    target.mLlNothing = null;
    target.mTvGoodName = null;
    target.mTvGoodWeight = null;
    target.mTvOrderDate = null;
    target.mEtContent = null;
    target.mRtAllEvaluate = null;
    target.mRtLoadingRight = null;
    target.mTvLoadingRight = null;
    target.mLlLoadingRight = null;
    target.mRtInfoRight = null;
    target.mTvInfoRight = null;
    target.mLlInfoRight = null;
    target.mTvContentCount = null;
    target.mIvPic1 = null;
    target.mIvPic2 = null;
    target.mIvPic3 = null;
    target.mIvHideName = null;
    target.mBtnSend = null;
    target.mIvDelPic1 = null;
    target.mIvDelPic2 = null;
    target.mRlPic2 = null;
    target.mIvDelPic3 = null;
    target.mRlPic3 = null;

    // Detaching the listeners matters because each one captured the final target and would
    // otherwise keep the activity reachable through the views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View = null;
    ivPic3View.setOnClickListener(null);
    ivPic3View = null;
    ivHideNameView.setOnClickListener(null);
    ivHideNameView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    ivDelPic1View.setOnClickListener(null);
    ivDelPic1View = null;
    ivDelPic2View.setOnClickListener(null);
    ivDelPic2View = null;
    ivDelPic3View.setOnClickListener(null);
    ivDelPic3View = null;
  }
}
