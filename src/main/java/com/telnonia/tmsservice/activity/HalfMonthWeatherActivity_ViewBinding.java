/*
 * Binds the half-month weather screen's views from the inflated source view into the activity's
 * fields, and routes clicks on the back layout and the switch-city text to the activity's shared
 * onViewClicked(View) handler. The constructor fills every field and attaches the two listeners.
 * unbind() reverses this once, clearing the activity's fields and detaching the listeners. Calling
 * unbind() a second time throws.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class HalfMonthWeatherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, and that null is how a
   * repeated unbind() is detected.
   */
  private HalfMonthWeatherActivity target;

  /**
   * Kept apart from target.mRlBack so unbind() can still detach the listener after it has nulled
   * the activity's field.
   */
  private View rlBackView;

  private View tvSwitchCityView;

  public HalfMonthWeatherActivity_ViewBinding(final HalfMonthWeatherActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mRvFutureWearther = Utils.findRequiredViewAsType(source, R.id.rv_future_wearther, "field 'mRvFutureWearther'", RecyclerView.class);
    // findRequiredView throws if the id is absent from source, and the description string is used
    // in that error. castView then checks that the found view really is a RelativeLayout before
    // assigning it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. Back and switch-city both
    // call the same onViewClicked(v), so the activity has to tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCurrentTemp = Utils.findRequiredViewAsType(source, R.id.tv_current_temp, "field 'mTvCurrentTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_city, "field 'mTvSwitchCity' and method 'onViewClicked'");
    target.mTvSwitchCity = Utils.castView(view, R.id.tv_switch_city, "field 'mTvSwitchCity'", TextView.class);
    tvSwitchCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'mIvWeather'", ImageView.class);
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mTvWeather'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'mTvWind'", TextView.class);
  }

  @Override
  public void unbind() {
    HalfMonthWeatherActivity target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRvFutureWearther = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mTvCurrentTemp = null;
    target.mTvSwitchCity = null;
    target.mIvWeather = null;
    target.mTvWeather = null;
    target.mTvDate = null;
    target.mTvWind = null;

    // Removing the listeners stops these views from holding anonymous listeners that still capture
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSwitchCityView.setOnClickListener(null);
    tvSwitchCityView = null;
  }
}
