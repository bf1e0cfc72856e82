/*
 * Looks up the tab fragment's views in an inflated layout, stores them in the fragment's fields,
 * and sends clicks on seven of those views to the fragment's single onViewClicked handler, which
 * has to tell them apart by view id. The constructor does every lookup at once and fails fast if
 * any id is absent. unbind reverses the work: it nulls the fragment's fields and detaches the
 * listeners. The target field doubles as a bound/unbound flag, so unbind succeeds only once per
 * binding.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.custom.NoScrollViewPager;

public class TabRobOrderFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which also marks this binding as cleared.
     */
    private TabRobOrderFragment target;

    /**
     * Clickable views are held here so that unbind can still reach them to remove their listeners
     * after the fragment's own fields have been nulled.
     */
    private View tvAuthenticationView;
    private View llCustomRouteView;
    private View llCarControlView;
    private View llRobHistoryView;
    private View llAllRoadView;
    private View llCustomRoadView;
    private View ivShadowView;

    /**
     * Each lookup goes through findRequiredView or findRequiredViewAsType. These throw with the
     * quoted description when the id is missing or the view has another type, so a layout lacking
     * any of these ids fails here instead of leaving a null field to be hit later.
     */
    public TabRobOrderFragment_ViewBinding(final TabRobOrderFragment target, View source) {
        this.target = target;

        View view;
        // Clickable views are looked up untyped first, so the same View can be cast for the
        // fragment's field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_authentication, "field 'tv_authentication' and method 'onViewClicked'");
        target.tv_authentication = Utils.castView(view, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
        this.tvAuthenticationView = view;
        // DebouncingOnClickListener forwards through doClick and ignores further clicks until its
        // re-enable runnable has run on the main thread, so a fast double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field names and ids don't line up here: tvRoadType takes the tv_all_road view and
        // tvRoadStatus takes the tv_custom_road view.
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
        this.llCustomRouteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car_control, "field 'mLlCarControl' and method 'onViewClicked'");
        target.mLlCarControl = Utils.castView(view, R.id.ll_car_control, "field 'mLlCarControl'", LinearLayout.class);
        this.llCarControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rob_history, "field 'mLlRobHistory' and method 'onViewClicked'");
        target.mLlRobHistory = Utils.castView(view, R.id.ll_rob_history, "field 'mLlRobHistory'", LinearLayout.class);
        this.llRobHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVpRobOrder = Utils.findRequiredViewAsType(source, R.id.vp_rob_order, "field 'mVpRobOrder'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_all_road, "field 'mLlAllRoad' and method 'onViewClicked'");
        target.mLlAllRoad = Utils.castView(view, R.id.ll_all_road, "field 'mLlAllRoad'", LinearLayout.class);
        this.llAllRoadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_custom_road, "field 'mLlCustomRoad' and method 'onViewClicked'");
        target.mLlCustomRoad = Utils.castView(view, R.id.ll_custom_road, "field 'mLlCustomRoad'", LinearLayout.class);
        this.llCustomRoadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_control = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'll_control'", LinearLayout.class);
        // Likewise, mIvRoadTypeArrow takes iv_road_order_arrow and mIvRoadStatusArrow takes
        // iv_custom_order_arrow.
        target.mIvRoadTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_road_order_arrow, "field 'mIvRoadTypeArrow'", ImageView.class);
        target.mIvRoadStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_custom_order_arrow, "field 'mIvRoadStatusArrow'", ImageView.class);
        // The shadow image is clickable too and shares onViewClicked with the six listeners wired
        // above.
        view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
        target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
        this.ivShadowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before anything else makes a second call
        // throw instead of touching views that are already cleared.
        TabRobOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to views of the old layout.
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

        // Each anonymous listener captures the fragment, so detaching them stops the views from
        // keeping the fragment reachable.
        this.tvAuthenticationView.setOnClickListener(null);
        this.tvAuthenticationView = null;
        this.llCustomRouteView.setOnClickListener(null);
        this.llCustomRouteView = null;
        this.llCarControlView.setOnClickListener(null);
        this.llCarControlView = null;
        this.llRobHistoryView.setOnClickListener(null);
        this.llRobHistoryView = null;
        this.llAllRoadView.setOnClickListener(null);
        this.llAllRoadView = null;
        this.llCustomRoadView.setOnClickListener(null);
        this.llCustomRoadView = null;
        this.ivShadowView.setOnClickListener(null);
        this.ivShadowView = null;
    }
}
