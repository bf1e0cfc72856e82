/*
 * Binds the views of CustomRouteActivity through ButterKnife. The constructor finds each view by
 * resource id in the supplied root and stores it on the activity. It attaches a debouncing click
 * listener to the back row, the loading and discharge rows and the complete-setting text, and each
 * listener forwards to the activity's single onViewClicked. unbind clears those fields and
 * listeners and can run only once per binding; a second call throws.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class CustomRouteActivity_ViewBinding implements Unbinder {
  private CustomRouteActivity target;

  /**
   * The four clickable views are also held here so unbind can detach their listeners after the
   * activity's fields are set to null.
   */
  private View rlBackView;

  private View rlLoadingPlaceView;

  private View rlDischargePlaceView;

  private View tvCompleteSettingView;

  public CustomRouteActivity_ViewBinding(CustomRouteActivity target, View source) {
    this.target = target;

    // A required lookup throws, naming the quoted field, if the id is missing from source, so
    // every bound id must exist in the layout passed in.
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
    // The labels and count texts are plain field bindings with no listener; the activity sets the
    // count text later.
    target.mSupportLoadingPlace = Utils.findRequiredViewAsType(source, R.id.support_loading_place, "field 'mSupportLoadingPlace'", TextView.class);
    target.mTvLoadingPlaceCount = Utils.findRequiredViewAsType(source, R.id.tv_loading_place_count, "field 'mTvLoadingPlaceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_place, "field 'mRlLoadingPlace' and method 'onViewClicked'");
    target.mRlLoadingPlace = Utils.castView(view, R.id.rl_loading_place, "field 'mRlLoadingPlace'", RelativeLayout.class);
    rlLoadingPlaceView = view;
    // All four listeners call the same method, so onViewClicked must switch on the view id to tell
    // which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSupportDischargePlace = Utils.findRequiredViewAsType(source, R.id.support_discharge_place, "field 'mSupportDischargePlace'", TextView.class);
    target.mTvDischargePlaceCount = Utils.findRequiredViewAsType(source, R.id.tv_discharge_place_count, "field 'mTvDischargePlaceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_discharge_place, "field 'mRlDischargePlace' and method 'onViewClicked'");
    target.mRlDischargePlace = Utils.castView(view, R.id.rl_discharge_place, "field 'mRlDischargePlace'", RelativeLayout.class);
    rlDischargePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_setting, "field 'mTvCompleteSetting' and method 'onViewClicked'");
    target.mTvCompleteSetting = Utils.castView(view, R.id.tv_complete_setting, "field 'mTvCompleteSetting'", TextView.class);
    tvCompleteSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomRouteActivity target = this.target;
    // this.target also serves as the bound flag: it is set to null next, so a repeat unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mSupportLoadingPlace = null;
    target.mTvLoadingPlaceCount = null;
    target.mRlLoadingPlace = null;
    target.mSupportDischargePlace = null;
    target.mTvDischargePlaceCount = null;
    target.mRlDischargePlace = null;
    target.mTvCompleteSetting = null;

    // Listeners are removed through the stored views because the activity's references were just
    // cleared.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlLoadingPlaceView.setOnClickListener(null);
    rlLoadingPlaceView = null;
    rlDischargePlaceView.setOnClickListener(null);
    rlDischargePlaceView = null;
    tvCompleteSettingView.setOnClickListener(null);
    tvCompleteSettingView = null;
  }
}
