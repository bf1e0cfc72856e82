/*
 * Connects LookDriverDetailActivity's annotated fields to views in its inflated layout and sends
 * clicks on six of them to onViewClicked. The constructor looks up each view by id, checks its
 * class, stores it on the target, and keeps each clickable view in its own field. unbind undoes
 * every step, and it may run only once per binding because it clears target and throws on a second
 * call.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookDriverDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private LookDriverDetailActivity target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still detach their
   * listeners after it has nulled the target's fields.
   */
  private View rlBackView;
  private View tvEditDriverView;
  private View identityFrontView;
  private View identityBackView;
  private View driverLicenseView;
  private View dangerLicenseView;

  /**
   * Each lookup throws when the id is missing or the view has the wrong class, and the quoted
   * description names the field in the error message; after the constructor returns, every bound
   * field is non-null.
   */
  public LookDriverDetailActivity_ViewBinding(LookDriverDetailActivity target, View source) {
    this.target = target;

    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // Each clickable view is found once, then cast for the field and reused for the listener, so
    // the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // re-enable posted by the previous click, so rapid repeat taps do not pile up calls to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_driver, "field 'mTvEditDriver' and method 'onViewClicked'");
    target.mTvEditDriver = Utils.castView(view, R.id.tv_edit_driver, "field 'mTvEditDriver'", TextView.class);
    tvEditDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'mEtIdNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_pic_front, "field 'mIvIdPicFront' and method 'onViewClicked'");
    target.mIvIdPicFront = Utils.castView(view, R.id.iv_id_pic_front, "field 'mIvIdPicFront'", ImageView.class);
    identityFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not in the click list, such as mIvState and mTvTitle, are only found and
    // cast.
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_pic_back, "field 'mIvIdPicBack' and method 'onViewClicked'");
    target.mIvIdPicBack = Utils.castView(view, R.id.iv_id_pic_back, "field 'mIvIdPicBack'", ImageView.class);
    identityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driver_license, "field 'mIvDriverLicense' and method 'onViewClicked'");
    target.mIvDriverLicense = Utils.castView(view, R.id.iv_driver_license, "field 'mIvDriverLicense'", ImageView.class);
    driverLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_can_dander, "field 'mIvCanDander' and method 'onViewClicked'");
    target.mIvCanDander = Utils.castView(view, R.id.iv_can_dander, "field 'mIvCanDander'", ImageView.class);
    dangerLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LookDriverDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared right after the check, so the binding counts as released from this point
    // on.
    this.target = null;

    // Every bound field is nulled, clickable or not, so the activity keeps no view references
    // after unbinding.
    target.mLlStatusBar = null;
    target.mRefreshLayout = null;
    target.mRlBack = null;
    target.mTvDriverName = null;
    target.mStatus = null;
    target.mTvEditDriver = null;
    target.mEtIdNum = null;
    target.mIvIdPicFront = null;
    target.mIvState = null;
    target.mIvIdPicBack = null;
    target.mIvDriverLicense = null;
    target.mIvCanDander = null;
    target.mTvTitle = null;

    // Each listener, which holds the target, is removed before the view reference is dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvEditDriverView.setOnClickListener(null);
    tvEditDriverView = null;
    identityFrontView.setOnClickListener(null);
    identityFrontView = null;
    identityBackView.setOnClickListener(null);
    identityBackView = null;
    driverLicenseView.setOnClickListener(null);
    driverLicenseView = null;
    dangerLicenseView.setOnClickListener(null);
    dangerLicenseView = null;
  }
}
