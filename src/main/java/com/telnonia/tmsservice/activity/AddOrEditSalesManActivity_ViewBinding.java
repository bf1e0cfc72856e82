/*
 * Connects an AddOrEditSalesManActivity to its inflated layout. Each required view is looked up by
 * id, cast and stored in the activity's fields. The back bar, both ID-photo image views and the
 * save text get click listeners that forward to onViewClicked. Those four clickable views are also
 * held here so unbind can detach their listeners after it nulls the activity's view fields. unbind
 * clears target first, so a second call throws.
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

public class AddOrEditSalesManActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    private AddOrEditSalesManActivity target;

    private View rlBackView;
    private View ivIdPicFrontView;
    private View ivIdPicBackView;
    private View tvSaveView;

    public AddOrEditSalesManActivity_ViewBinding(final AddOrEditSalesManActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, naming the field given
        // in the quoted text.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        View viewCacheHolder1 = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(viewCacheHolder1, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        this.rlBackView = viewCacheHolder1;
        // Debounced, so quick repeat taps on the back bar call onViewClicked, and so finish, only
        // once.
        viewCacheHolder1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvWarm= Utils.findRequiredViewAsType(source, R.id.tv_warm, "field 'mTvWarm'", TextView.class);
        target.mEtSalesName = Utils.findRequiredViewAsType(source, R.id.et_sales_name, "field 'mEtSalesName'", EditText.class);
        target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
        View viewCacheHolder2 = Utils.findRequiredView(source, R.id.iv_id_pic_front, "field 'mIvIdPicFront' and method 'onViewClicked'");
        target.mIvIdPicFront = Utils.castView(viewCacheHolder2, R.id.iv_id_pic_front, "field 'mIvIdPicFront'", ImageView.class);
        this.ivIdPicFrontView = viewCacheHolder2;
        // Quick repeat taps on a photo slot open only one capture or preview screen.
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
        View viewCacheHolder6 = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(viewCacheHolder6, R.id.tv_save, "field 'mTvSave'", TextView.class);
        this.tvSaveView = viewCacheHolder6;
        // Debouncing keeps a double tap on save from starting two insert or update requests.
        viewCacheHolder6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddOrEditSalesManActivity target = this.target;
        // Guard against a second call: target is nulled below, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvTitle = null;
        target.mTvWarm = null;
        target.mEtSalesName = null;
        target.mEtIdNum = null;
        target.mIvIdPicFront = null;
        target.mIvIdPicBack = null;
        target.mTvSave = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity.
        this.rlBackView.setOnClickListener(null);
        this.rlBackView = null;
        this.ivIdPicFrontView.setOnClickListener(null);
        this.ivIdPicFrontView = null;
        this.ivIdPicBackView.setOnClickListener(null);
        this.ivIdPicBackView = null;
        this.tvSaveView.setOnClickListener(null);
        this.tvSaveView = null;
    }
}
