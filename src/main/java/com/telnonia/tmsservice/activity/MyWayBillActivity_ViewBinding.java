/*
 * Connects a MyWayBillActivity to its layout's views by id, filling its five view fields and
 * sending clicks on the back view to the no-argument onViewClicked. unbind clears those fields and
 * the listener once, and calling it a second time throws IllegalStateException.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyWayBillActivity_ViewBinding implements Unbinder {
    private MyWayBillActivity target;

    /**
     * Only the back view has a listener, so it is the only view kept for unbind to detach.
     */
    private View rlBackView;

    public MyWayBillActivity_ViewBinding(MyWayBillActivity target, View source) {
        this.target = target;

        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        View view;
        // The lookup throws if the id is missing, and castView then checks that the view really is
        // a RelativeLayout before assigning it.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        // Debounced, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyWayBillActivity target = this.target;
        // target is set to null next, so this guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvTitle = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
