/*
 * Connects ForgetPswActivity's annotated fields to views in its inflated layout and routes taps on
 * four of them to onViewClicked. The constructor looks each id up in the source view, casts it to
 * the field's type and assigns it; the clickable views are also kept in private fields so unbind
 * can later detach their listeners and clear every view reference on the activity.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private ForgetPswActivity target;

  private View rlBackView;

  private View ivCheckIconView;

  private View ivGetCodeView;

  private View tvNextStepView;

  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    // The quoted description names the field for the error raised when the id is missing from the
    // layout or the view has another type.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // Clickable views are looked up once, cast into the activity field, and kept in a private
    // field so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener passes the tapped view on, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEtCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_check_icon, "field 'mIvCheckIcon' and method 'onViewClicked'");
    target.mIvCheckIcon = Utils.castView(view, R.id.iv_check_icon, "field 'mIvCheckIcon'", ImageView.class);
    ivCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtDynamicCode = Utils.findRequiredViewAsType(source, R.id.et_dynamic_code, "field 'mEtDynamicCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_get_code, "field 'mIvGetCode' and method 'onViewClicked'");
    target.mIvGetCode = Utils.castView(view, R.id.iv_get_code, "field 'mIvGetCode'", TextView.class);
    ivGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClicked'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPswActivity target = this.target;
    // A second unbind throws IllegalStateException rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mTvTitle = null;
    target.mRlBack = null;
    target.mEtPhoneNum = null;
    target.mEtCheckCode = null;
    target.mIvCheckIcon = null;
    target.mEtDynamicCode = null;
    target.mIvGetCode = null;
    target.mTvNextStep = null;

    // Listeners are removed so the views no longer point back into the activity once it is gone.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivCheckIconView.setOnClickListener(null);
    ivCheckIconView = null;
    ivGetCodeView.setOnClickListener(null);
    ivGetCodeView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
