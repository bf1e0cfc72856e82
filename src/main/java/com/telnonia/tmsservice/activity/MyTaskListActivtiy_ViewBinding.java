/*
 * Connects a MyTaskListActivtiy to the views of its inflated layout. The constructor looks up each
 * view by id, stores it in the activity's matching field and routes clicks on the back and search
 * views to onViewClicked(View). unbind reverses this once, nulling the fields and removing the
 * listeners. The activity keeps this instance as its Unbinder and calls unbind from
 * onActivityDestroyed.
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

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.R;

public class MyTaskListActivtiy_ViewBinding implements Unbinder {
    private MyTaskListActivtiy target;

    /**
     * The two clickable views are kept here so that unbind can still remove their listeners after
     * the activity's fields have been nulled.
     */
    private View rlBackView;
    private View rlSearchView;

    public MyTaskListActivtiy_ViewBinding(MyTaskListActivtiy target, View source) {
        this.target = target;

        // A required lookup throws when the layout lacks the id, so a renamed or missing id fails
        // at bind time rather than at first use.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap on back reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onViewClicked'");
        target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        rlSearchView = view;
        // Search uses the same handler as back; onViewClicked tells them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mVpRobHistory = Utils.findRequiredViewAsType(source, R.id.vp_rob_history, "field 'mVpRobHistory'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyTaskListActivtiy target = this.target;
        // Because target is cleared just below, this check fires on any second call to unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mRlSearch = null;
        target.mTablayout = null;
        target.mTvTitle = null;
        target.mVpRobHistory = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;
    }
}
