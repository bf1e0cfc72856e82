/*
 * Connects SetDriverOrSalesManPhoneActivity's status bar, phone input, title, back button and
 * next-step button to views in its layout. The back and next-step views get debouncing listeners
 * that forward the clicked view to onViewClicked(View), which switches on its id. unbind nulls the
 * activity fields, removes both listeners and throws if it is called again.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class SetDriverOrSalesManPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks the bindings as released.
   */
  private SetDriverOrSalesManPhoneActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View rlBackView;

  private View tvNextStepView;

  public SetDriverOrSalesManPhoneActivity_ViewBinding(final SetDriverOrSalesManPhoneActivity target,
      View source) {
    this.target = target;

    // A missing id fails right away with the quoted field description.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClicked'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    tvNextStepView = view;
    // The same forwarding handler serves both buttons, and onViewClicked tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SetDriverOrSalesManPhoneActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mEtPhoneNum = null;
    target.mTvNextStep = null;
    target.mTvTitle = null;

    // Detaching the listeners keeps clicks from reaching the activity after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
