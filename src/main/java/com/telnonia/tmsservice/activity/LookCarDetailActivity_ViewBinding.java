/*
 * Looks up the car detail screen's views in a source view, assigns them to the activity's fields,
 * and sends clicks on the back button, the edit button and both license images to the activity's
 * onViewClicked(View). All binding happens in the constructor, and unbind reverses it exactly
 * once. The four clickable views are also held here so their listeners can be removed after the
 * activity's fields are nulled.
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

public class LookCarDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private LookCarDetailActivity target;
    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View rlBackView;
    private View tvEditCarView;
    private View ivDrivingLicensePicView;
    private View ivLogisticsLicensePicView;

    /**
     * Every id here is required: a missing view or one of the wrong type fails with an exception
     * naming the quoted field, so the layout must declare all thirteen.
     */
    public LookCarDetailActivity_ViewBinding(final LookCarDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        // All four listeners call the same handler, which tells the views apart by id; debouncing
        // drops quick repeat taps, so a double tap does not open the photo or edit screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit_car, "field 'mTvEditCar' and method 'onViewClicked'");
        target.mTvEditCar = Utils.castView(view, R.id.tv_edit_car, "field 'mTvEditCar'", TextView.class);
        tvEditCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
        target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
        target.mLlCarType = Utils.findRequiredViewAsType(source, R.id.ll_car_type, "field 'mLlCarType'", LinearLayout.class);
        target.mTvCarNature = Utils.findRequiredViewAsType(source, R.id.tv_car_nature, "field 'mTvCarNature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_driving_license_pic, "field 'mIvDrivingLicensePic' and method 'onViewClicked'");
        target.mIvDrivingLicensePic = Utils.castView(view, R.id.iv_driving_license_pic, "field 'mIvDrivingLicensePic'", ImageView.class);
        ivDrivingLicensePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_logistics_license_pic, "field 'mIvLogisticsLicensePic' and method 'onViewClicked'");
        target.mIvLogisticsLicensePic = Utils.castView(view, R.id.iv_logistics_license_pic, "field 'mIvLogisticsLicensePic'", ImageView.class);
        ivLogisticsLicensePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and cleared before anything else, so a second unbind throws
        // IllegalStateException rather than dereferencing views that are already nulled.
        LookCarDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's references lets its views be collected once unbound.
        target.mLlStatusBar = null;
        target.mRefreshLayout = null;
        target.mStatus = null;
        target.mRlBack = null;
        target.mTvTitle = null;
        target.mTvEditCar = null;
        target.mTvCarNum = null;
        target.mTvCarType = null;
        target.mLlCarType = null;
        target.mTvCarNature = null;
        target.mIvDrivingLicensePic = null;
        target.mIvState = null;
        target.mIvLogisticsLicensePic = null;

        // Each listener captures the activity, so removing it keeps a lingering view from holding
        // on to the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvEditCarView.setOnClickListener(null);
        tvEditCarView = null;
        ivDrivingLicensePicView.setOnClickListener(null);
        ivDrivingLicensePicView = null;
        ivLogisticsLicensePicView.setOnClickListener(null);
        ivLogisticsLicensePicView = null;
    }
}
