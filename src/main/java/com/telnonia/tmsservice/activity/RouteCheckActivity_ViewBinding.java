/*
 * Wires a RouteCheckActivity instance to its layout. The constructor looks up fifteen views in the
 * given root by ID and stores each in a field of the activity. Seven of those views get a
 * debounced click listener, and every one of them forwards to the activity's single onViewClicked
 * method, which therefore has to tell the views apart by their ID. The seven clickable views are
 * also kept here so that unbind can detach their listeners after clearing the activity's fields.
 * unbind may run only once per instance.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telnonia.tmsservice.R;

public class RouteCheckActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private RouteCheckActivity target;

  /**
   * This field and the six below it hold the clickable views only so that unbind can remove their
   * listeners; the activity's own fields are cleared separately.
   */
  private View btnBackView;

  private View ivBackLocalView;

  private View ivShadowView;

  private View llCloseView;

  private View ivPhoneNumView;

  private View tvPhoneNumView;

  private View llOpenTitleView;

  /**
   * Every lookup is required, so if any of the fifteen IDs is absent from source, or the view
   * found has a different type, the Butter Knife helpers throw and binding stops partway. source
   * must be the root that contains the activity's layout.
   */
  public RouteCheckActivity_ViewBinding(final RouteCheckActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Each clickable view is looked up once, cast for the activity's field, remembered here for
    // unbind and then given its listener. The description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the main loop has
    // re-enabled clicks, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_local, "field 'mIvBackLocal' and method 'onViewClicked'");
    target.mIvBackLocal = Utils.castView(view, R.id.iv_back_local, "field 'mIvBackLocal'", ImageView.class);
    ivBackLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
    ivShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The map view and the text and list views further down are bound without listeners; only the
    // activity's fields are filled.
    target.mBaiDuMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mBaiDuMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'mLlClose' and method 'onViewClicked'");
    target.mLlClose = Utils.castView(view, R.id.ll_close, "field 'mLlClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'mTvEndPlace'", TextView.class);
    target.mTvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'mTvStartPlace'", TextView.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_num, "field 'mIvPhoneNum' and method 'onViewClicked'");
    target.mIvPhoneNum = Utils.castView(view, R.id.iv_phone_num, "field 'mIvPhoneNum'", ImageView.class);
    ivPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum' and method 'onViewClicked'");
    target.mTvPhoneNum = Utils.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    tvPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_title, "field 'mLlOpenTitle' and method 'onViewClicked'");
    target.mLlOpenTitle = Utils.castView(view, R.id.ll_open_title, "field 'mLlOpenTitle'", LinearLayout.class);
    llOpenTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLvCarRoute = Utils.findRequiredViewAsType(source, R.id.lv_car_route, "field 'mLvCarRoute'", ListView.class);
    target.mLlOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'mLlOpen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field before clearing anything, so a repeated
    // call fails fast with IllegalStateException instead of clearing twice.
    RouteCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifteen view fields so the activity no longer holds its views after unbinding. Any
    // later use of them in the activity will hit null.
    target.mLlStatusBar = null;
    target.mBtnBack = null;
    target.mIvBackLocal = null;
    target.mIvShadow = null;
    target.mBaiDuMapView = null;
    target.mLlClose = null;
    target.mTvEndPlace = null;
    target.mTvStartPlace = null;
    target.mTvCarNum = null;
    target.mTvDriverName = null;
    target.mIvPhoneNum = null;
    target.mTvPhoneNum = null;
    target.mLlOpenTitle = null;
    target.mLvCarRoute = null;
    target.mLlOpen = null;

    // Removing each listener drops the anonymous listener's reference back to the activity, which
    // the views could otherwise keep reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivBackLocalView.setOnClickListener(null);
    ivBackLocalView = null;
    ivShadowView.setOnClickListener(null);
    ivShadowView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    ivPhoneNumView.setOnClickListener(null);
    ivPhoneNumView = null;
    tvPhoneNumView.setOnClickListener(null);
    tvPhoneNumView = null;
    llOpenTitleView.setOnClickListener(null);
    llOpenTitleView = null;
  }
}
