/*
 * Binds the CarControlActivity layout's views to that activity's fields and sends clicks on the
 * back row and the add button to its onViewClicked. The constructor finds, casts and assigns each
 * view, and it also keeps the two clickable views here so unbind can remove their listeners.
 * unbind clears the fields and listeners once, and calling it again throws IllegalStateException.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.custom.NoScrollViewPager;

public class CarControlActivity_ViewBinding implements Unbinder {
  private CarControlActivity target;

  private View rlBackView;

  private View tvAddCarView;

  public CarControlActivity_ViewBinding(final CarControlActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners call one onViewClicked, which switches on the view id to choose between going
    // back and adding.
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'mTvAddCar' and method 'onViewClicked'");
    target.mTvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'mTvAddCar'", TextView.class);
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    // The pager is required as the NoScrollViewPager type, so the layout must declare that class
    // for this id.
    target.mVpCarControl = Utils.findRequiredViewAsType(source, R.id.vp_car_control, "field 'mVpCarControl'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    CarControlActivity target = this.target;
    // A null target means unbind already ran, and this check stops the listener fields below from
    // being used after they were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvAddCar = null;
    target.mTablayout = null;
    target.mVpCarControl = null;

    // Removing the listeners drops their reference to the activity, which the views would
    // otherwise keep alive.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
  }
}
