/*
 * Connects LookSalesManDetailActivity's fields to views in its inflated layout and sends clicks on
 * the back, edit and both ID card views to onViewClicked. The constructor finds each view by id
 * and checks its class, keeping the clickable ones in its own fields so unbind can detach their
 * listeners. unbind clears everything and throws if it is called again.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class LookSalesManDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as released.
   */
  private LookSalesManDetailActivity target;

  private View rlBackView;
  private View tvEditSalesManView;
  private View identityFrontView;
  private View identityBackView;

  /**
   * A missing id or a view of the wrong class throws here, naming the field in the message, so
   * later code can rely on every bound field being non-null.
   */
  public LookSalesManDetailActivity_ViewBinding(LookSalesManDetailActivity target, View source) {
    this.target = target;

    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debounced, so a click that arrives before the previous click's posted re-enable has run is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, name and ID text views take no clicks and are only looked up.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_sales_man, "field 'mTvEditSalesMan' and method 'onViewClicked'");
    target.mTvEditSalesMan = Utils.castView(view, R.id.tv_edit_sales_man, "field 'mTvEditSalesMan'", TextView.class);
    tvEditSalesManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTtSalesName = Utils.findRequiredViewAsType(source, R.id.tv_sales_name, "field 'mTtSalesName'", TextView.class);
    target.mTvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'mTvIdNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_pic_front, "field 'mIvIdPicFront' and method 'onViewClicked'");
    target.mIvIdPicFront = Utils.castView(view, R.id.iv_id_pic_front, "field 'mIvIdPicFront'", ImageView.class);
    identityFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_pic_back, "field 'mIvIdPicBack' and method 'onViewClicked'");
    target.mIvIdPicBack = Utils.castView(view, R.id.iv_id_pic_back, "field 'mIvIdPicBack'", ImageView.class);
    identityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookSalesManDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are nulled first; the clickable views stay reachable through this binding's
    // own fields.
    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mTvEditSalesMan = null;
    target.mTtSalesName = null;
    target.mTvIdNum = null;
    target.mIvIdPicFront = null;
    target.mIvIdPicBack = null;

    // Each listener, which holds the target, is detached before the view reference is dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvEditSalesManView.setOnClickListener(null);
    tvEditSalesManView = null;
    identityFrontView.setOnClickListener(null);
    identityFrontView = null;
    identityBackView.setOnClickListener(null);
    identityBackView = null;
  }
}
