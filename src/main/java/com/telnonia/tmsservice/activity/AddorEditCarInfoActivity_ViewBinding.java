/*
 * Binds AddorEditCarInfoActivity's layout views to its fields by id and sends taps on back, save
 * and the two licence pictures to target.onViewClicked. The clickable views are also kept in their
 * own fields so unbind can detach their listeners. unbind clears every bound field and listener,
 * and may run only once.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

/**
 * Binds the views of AddorEditCarInfoActivity to its fields and routes clicks on back, the two
 * licence pictures and save to target.onViewClicked.
 */
public class AddorEditCarInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private AddorEditCarInfoActivity target;
    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View rlBackView;
    private View ivDrivingLicensePicView;
    private View ivLogisticsLicensePicView;
    private View tvSaveView;

    public AddorEditCarInfoActivity_ViewBinding(final AddorEditCarInfoActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw when the id is missing from the layout or the view
        // has the wrong type, so a layout change surfaces while binding.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
        target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
        target.mRvCarType = Utils.findRequiredViewAsType(source, R.id.rv_car_type, "field 'mRvCarType'", RecyclerView.class);
        target.mRbSelfCar = Utils.findRequiredViewAsType(source, R.id.rb_self_car, "field 'mRbSelfCar'", RadioButton.class);
        target.mRbBorrowCar = Utils.findRequiredViewAsType(source, R.id.rb_borrow_car, "field 'mRbBorrowCar'", RadioButton.class);
        // The view is looked up once and then cast, because the same reference is needed both for
        // the field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap cannot start two saves or photo screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driving_license_pic, "field 'mIvDrivingLicensePic' and method 'onViewClicked'");
        target.mIvDrivingLicensePic = Utils.castView(view, R.id.iv_driving_license_pic, "field 'mIvDrivingLicensePic'", ImageView.class);
        ivDrivingLicensePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_logistics_license_pic, "field 'mIvLogisticsLicensePic' and method 'onViewClicked'");
        target.mIvLogisticsLicensePic = Utils.castView(view, R.id.iv_logistics_license_pic, "field 'mIvLogisticsLicensePic'", ImageView.class);
        ivLogisticsLicensePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddorEditCarInfoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the binding's references to views whose activity is being
        // destroyed.
        target.mLlStatusBar = null;
        target.mTvTitle = null;
        target.mEtCarNum = null;
        target.mTvCarType = null;
        target.mRvCarType = null;
        target.mRbSelfCar = null;
        target.mRbBorrowCar = null;
        target.mRlBack = null;
        target.mIvDrivingLicensePic = null;
        target.mIvLogisticsLicensePic = null;
        target.mTvSave = null;

        // The listeners are detached so the views no longer hold the anonymous classes that point
        // back at the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        ivDrivingLicensePicView.setOnClickListener(null);
        ivDrivingLicensePicView = null;
        ivLogisticsLicensePicView.setOnClickListener(null);
        ivLogisticsLicensePicView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
