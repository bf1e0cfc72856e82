/*
 * Connects an AddOrEditDriverActivity to its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the activity's fields. The back bar, the three
 * image views, the tv_can_dander image and the save text each get a click listener that forwards
 * to the activity's onViewClicked. Those six clickable views are also kept in this object so
 * unbind can detach their listeners after it nulls the activity's view fields. unbind clears
 * target first, so a second call throws.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class AddOrEditDriverActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private AddOrEditDriverActivity target;

    /**
     * The clickable views are held here, apart from the activity's fields, so unbind can still
     * reach them to remove listeners after those fields are nulled.
     */
    private View rlBackView;
    private View ivIdPicFrontView;
    private View ivIdPicBackView;
    private View ivDriverLicenseView;
    private View ivCanDanderView;
    private View tvSaveView;

    public AddOrEditDriverActivity_ViewBinding(final AddOrEditDriverActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class; the quoted text only names the field in that error message.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // A view that also needs a click handler is looked up untyped first and then cast, so one
        // lookup serves both the field and the listener.
        View viewCacheHolder1 = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(viewCacheHolder1, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        this.rlBackView = viewCacheHolder1;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posts after the first one, so quick repeat taps reach onViewClicked once.
        viewCacheHolder1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtDriverName = Utils.findRequiredViewAsType(source, R.id.et_driver_name, "field 'mEtDriverName'", EditText.class);
        target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
        View viewCacheHolder2 = Utils.findRequiredView(source, R.id.iv_id_pic_front, "field 'mIvIdPicFront' and method 'onViewClicked'");
        target.mIvIdPicFront = Utils.castView(viewCacheHolder2, R.id.iv_id_pic_front, "field 'mIvIdPicFront'", ImageView.class);
        this.ivIdPicFrontView = viewCacheHolder2;
        viewCacheHolder2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewCacheHolder3 = Utils.findRequiredView(source, R.id.iv_id_pic_back, "field 'mIvIdPicBack' and method 'onViewClicked'");
        target.mIvIdPicBack = Utils.castView(viewCacheHolder3, R.id.iv_id_pic_back, "field 'mIvIdPicBack'", ImageView.class);
        this.ivIdPicBackView = viewCacheHolder3;
        viewCacheHolder3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewCacheHolder4 = Utils.findRequiredView(source, R.id.iv_driver_license, "field 'mIvDriverLicense' and method 'onViewClicked'");
        target.mIvDriverLicense = Utils.castView(viewCacheHolder4, R.id.iv_driver_license, "field 'mIvDriverLicense'", ImageView.class);
        this.ivDriverLicenseView = viewCacheHolder4;
        viewCacheHolder4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewCacheHolder5 = Utils.findRequiredView(source, R.id.iv_can_dander, "field 'mIvCanDander' and method 'onViewClicked'");
        target.mIvCanDander = Utils.castView(viewCacheHolder5, R.id.iv_can_dander, "field 'mIvCanDander'", ImageView.class);
        this.ivCanDanderView = viewCacheHolder5;
        viewCacheHolder5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewCacheHolder6 = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(viewCacheHolder6, R.id.tv_save, "field 'mTvSave'", TextView.class);
        this.tvSaveView = viewCacheHolder6;
        viewCacheHolder6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvWarm= Utils.findRequiredViewAsType(source, R.id.tv_warm, "field 'mTvWarm'", TextView.class);

    }

    @Override
    public void unbind() {
        AddOrEditDriverActivity target = this.target;
        // The first call clears target, so a second call fails loudly here instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mEtDriverName = null;
        target.mEtIdNum = null;
        target.mIvIdPicFront = null;
        target.mIvIdPicBack = null;
        target.mIvDriverLicense = null;
        target.mIvCanDander = null;
        target.mTvSave = null;
        target.mTvTitle = null;
        target.mTvWarm = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture target and would otherwise keep the activity reachable from the views.
        this.rlBackView.setOnClickListener(null);
        this.rlBackView = null;
        this.ivIdPicFrontView.setOnClickListener(null);
        this.ivIdPicFrontView = null;
        this.ivIdPicBackView.setOnClickListener(null);
        this.ivIdPicBackView = null;
        this.ivDriverLicenseView.setOnClickListener(null);
        this.ivDriverLicenseView = null;
        this.ivCanDanderView.setOnClickListener(null);
        this.ivCanDanderView = null;
        this.tvSaveView.setOnClickListener(null);
        this.tvSaveView = null;
    }
}
