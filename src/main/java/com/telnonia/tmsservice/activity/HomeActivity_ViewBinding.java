/*
 * Binds the home screen's views into the activity's fields and sends clicks on eight layouts (rob,
 * order, city, weather, bill check, setting, search, mine) to the single onViewClicked(View)
 * method. The constructor runs the lookups in layout order, and each View field below keeps a
 * clickable layout for later cleanup. unbind() may run once. It nulls all bound fields on the
 * activity, then removes the eight listeners.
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
import com.telnonia.tmsservice.custom.NoScrollViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value means the bindings were already
   * cleared.
   */
  private HomeActivity target;

  /**
   * The eight View fields from here on are the clickable layouts, held only so unbind() can reach
   * them after the activity's own fields are nulled.
   */
  private View rlRobView;

  private View rlOrderView;

  private View rlCityView;

  private View rlWeatherView;

  private View rlBillCheckView;

  private View rlQuitView;

  private View rlSearchView;

  private View rlMineView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required and throws on a missing id or a wrong type. Assignments happen one
    // after another, so a failure part way leaves only the earlier fields set and no later
    // listeners attached.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // NoScrollViewPager is a custom class, so the layout's vp_home view must actually be that
    // class or castView throws.
    target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", NoScrollViewPager.class);
    target.mIvRob = Utils.findRequiredViewAsType(source, R.id.iv_rob, "field 'mIvRob'", ImageView.class);
    target.mTvRob = Utils.findRequiredViewAsType(source, R.id.tv_rob, "field 'mTvRob'", TextView.class);
    // Each clickable layout follows the same three steps: find the raw view, cast it into the
    // activity's RelativeLayout field, and keep the raw reference for unbind().
    view = Utils.findRequiredView(source, R.id.rl_rob, "field 'mRlRob' and method 'onViewClicked'");
    target.mRlRob = Utils.castView(view, R.id.rl_rob, "field 'mRlRob'", RelativeLayout.class);
    rlRobView = view;
    // The listener captures the final target parameter, not this.target, so it would still reach
    // the activity after unbind() if it were not removed there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'mIvOrder'", ImageView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'mRlOrder' and method 'onViewClicked'");
    target.mRlOrder = Utils.castView(view, R.id.rl_order, "field 'mRlOrder'", RelativeLayout.class);
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'mRlCity' and method 'onViewClicked'");
    target.mRlCity = Utils.castView(view, R.id.rl_city, "field 'mRlCity'", RelativeLayout.class);
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weather, "field 'mRlWeather' and method 'onViewClicked'");
    target.mRlWeather = Utils.castView(view, R.id.rl_weather, "field 'mRlWeather'", RelativeLayout.class);
    rlWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    target.mIvWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'mIvWeather'", ImageView.class);
    target.mIvBillCheck = Utils.findRequiredViewAsType(source, R.id.iv_bill_check, "field 'mIvBillCheck'", ImageView.class);
    target.mTvBillCheck = Utils.findRequiredViewAsType(source, R.id.tv_bill_check, "field 'mTvBillCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bill_check, "field 'mRlBillCheck' and method 'onViewClicked'");
    target.mRlBillCheck = Utils.castView(view, R.id.rl_bill_check, "field 'mRlBillCheck'", RelativeLayout.class);
    rlBillCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id here is R.id.rl_setting while the fields are mRlQuit and rlQuitView, so
    // onViewClicked receives a view whose id is rl_setting for this layout.
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mRlQuit' and method 'onViewClicked'");
    target.mRlQuit = Utils.castView(view, R.id.rl_setting, "field 'mRlQuit'", RelativeLayout.class);
    rlQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onViewClicked'");
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'mRlMine' and method 'onViewClicked'");
    target.mRlMine = Utils.castView(view, R.id.rl_mine, "field 'mRlMine'", RelativeLayout.class);
    rlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom bar is the last lookup, so its presence also confirms that every earlier required
    // view was found.
    target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'mLlBottomBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Guards against a double unbind(). The local copy lets the fields be cleared after
    // this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so later code in the
    // activity must not assume these are non-null.
    target.mLlStatusBar = null;
    target.mTvTitle = null;
    target.mVpHome = null;
    target.mIvRob = null;
    target.mTvRob = null;
    target.mRlRob = null;
    target.mIvOrder = null;
    target.mTvOrder = null;
    target.mRlOrder = null;
    target.mRlCity = null;
    target.mTvCity = null;
    target.mRlWeather = null;
    target.mTvTemp = null;
    target.mIvWeather = null;
    target.mIvBillCheck = null;
    target.mTvBillCheck = null;
    target.mRlBillCheck = null;
    target.mRlQuit = null;
    target.mRlSearch = null;
    target.mIvMine = null;
    target.mTvMine = null;
    target.mRlMine = null;
    target.mLlBottomBar = null;

    // Each kept layout is detached and then released. The order across the eight pairs does not
    // matter because they are independent.
    rlRobView.setOnClickListener(null);
    rlRobView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlWeatherView.setOnClickListener(null);
    rlWeatherView = null;
    rlBillCheckView.setOnClickListener(null);
    rlBillCheckView = null;
    rlQuitView.setOnClickListener(null);
    rlQuitView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;
  }
}
