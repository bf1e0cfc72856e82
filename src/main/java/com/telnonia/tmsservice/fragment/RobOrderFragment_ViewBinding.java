/*
 * Finds each RobOrderFragment view by id in the inflated layout, casts it, and stores it in the
 * fragment's field. It sends clicks on seven of those views to onViewClicked. Each clickable view
 * is also kept in a field here so unbind can remove its listener. unbind clears every fragment
 * field the constructor set and then detaches the seven listeners.
 */
package com.telnonia.tmsservice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.custom.NoScrollViewPager;

public class RobOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private RobOrderFragment target;

  /**
   * Each of the seven view fields keeps a clicked view so unbind can remove its listener after the
   * fragment's fields are cleared.
   */
  private View authView;

  private View customRouteView;

  private View carControlView;

  private View robHistoryView;

  private View allRoadView;

  private View customRoadView;

  private View shadowView;

  @UiThread
  public RobOrderFragment_ViewBinding(final RobOrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_authentication, "field 'tv_authentication' and method 'onViewClicked'");
    target.tv_authentication = Utils.castView(view, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
    authView = view;
    // The debouncing listener ignores rapid repeated clicks. Every click is forwarded with the
    // clicked view, so onViewClicked tells the entries apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups: these views are only read and styled by the fragment, so no listener is
    // attached.
    target.tvRoadType = Utils.findRequiredViewAsType(source, R.id.tv_all_road, "field 'tvRoadType'", TextView.class);
    target.tvRoadStatus = Utils.findRequiredViewAsType(source, R.id.tv_custom_road, "field 'tvRoadStatus'", TextView.class);
    target.mIvBannerPic = Utils.findRequiredViewAsType(source, R.id.iv_banner_pic, "field 'mIvBannerPic'", ImageView.class);
    target.iv_error_banner_pic = Utils.findRequiredViewAsType(source, R.id.iv_error_banner_pic, "field 'iv_error_banner_pic'", ImageView.class);
    target.tv_error_content = Utils.findRequiredViewAsType(source, R.id.tv_error_content, "field 'tv_error_content'", TextView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_custom_route, "field 'mLlCustomRoute' and method 'onViewClicked'");
    target.mLlCustomRoute = Utils.castView(view, R.id.ll_custom_route, "field 'mLlCustomRoute'", LinearLayout.class);
    customRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_control, "field 'mLlCarControl' and method 'onViewClicked'");
    target.mLlCarControl = Utils.castView(view, R.id.ll_car_control, "field 'mLlCarControl'", LinearLayout.class);
    carControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rob_history, "field 'mLlRobHistory' and method 'onViewClicked'");
    target.mLlRobHistory = Utils.castView(view, R.id.ll_rob_history, "field 'mLlRobHistory'", LinearLayout.class);
    robHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is bound as the app's NoScrollViewPager type, so a different widget under this id
    // fails the lookup.
    target.mVpRobOrder = Utils.findRequiredViewAsType(source, R.id.vp_rob_order, "field 'mVpRobOrder'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_all_road, "field 'mLlAllRoad' and method 'onViewClicked'");
    target.mLlAllRoad = Utils.castView(view, R.id.ll_all_road, "field 'mLlAllRoad'", LinearLayout.class);
    allRoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_road, "field 'mLlCustomRoad' and method 'onViewClicked'");
    target.mLlCustomRoad = Utils.castView(view, R.id.ll_custom_road, "field 'mLlCustomRoad'", LinearLayout.class);
    customRoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_control = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'll_control'", LinearLayout.class);
    target.mIvRoadTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_road_order_arrow, "field 'mIvRoadTypeArrow'", ImageView.class);
    target.mIvRoadStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_custom_order_arrow, "field 'mIvRoadStatusArrow'", ImageView.class);
    // The shadow overlay is both a field and a click target; the click lets onViewClicked hide it.
    view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
    shadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so any later call fails with "Bindings already cleared." instead of
   * nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RobOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each fragment view field the constructor set, so the fragment holds no views after
    // releaseContent.
    target.tv_authentication = null;
    target.tvRoadType = null;
    target.tvRoadStatus = null;
    target.mIvBannerPic = null;
    target.iv_error_banner_pic = null;
    target.tv_error_content = null;
    target.appbarlayout = null;
    target.nestedScrollView = null;
    target.ll_error = null;
    target.root_view = null;
    target.mLlCustomRoute = null;
    target.mLlCarControl = null;
    target.mLlRobHistory = null;
    target.mVpRobOrder = null;
    target.mLlAllRoad = null;
    target.mLlCustomRoad = null;
    target.ll_control = null;
    target.mIvRoadTypeArrow = null;
    target.mIvRoadStatusArrow = null;
    target.mIvShadow = null;

    // Listeners are removed from the retained views and those references dropped, so the views no
    // longer call into the fragment.
    authView.setOnClickListener(null);
    authView = null;
    customRouteView.setOnClickListener(null);
    customRouteView = null;
    carControlView.setOnClickListener(null);
    carControlView = null;
    robHistoryView.setOnClickListener(null);
    robHistoryView = null;
    allRoadView.setOnClickListener(null);
    allRoadView = null;
    customRoadView.setOnClickListener(null);
    customRoadView = null;
    shadowView.setOnClickListener(null);
    shadowView = null;
  }
}
