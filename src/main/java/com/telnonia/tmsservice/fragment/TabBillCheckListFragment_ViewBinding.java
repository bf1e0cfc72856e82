/*
 * Wires TabBillCheckListFragment's annotated fields to views found by id in the layout and routes
 * taps on the login text to its onViewClicked method, undoing both on unbind.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.R;

public class TabBillCheckListFragment_ViewBinding implements Unbinder {
    private TabBillCheckListFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View tvLoginView;

    public TabBillCheckListFragment_ViewBinding(TabBillCheckListFragment target, View source) {
        this.target = target;

        View view;
        // The login view is looked up once and used both for the field and for the click handler;
        // a missing id throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        tvLoginView = view;
        // Clicks go through ButterKnife's debouncing listener, which drops a click that arrives
        // too soon after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        target.mVpBillCheck = Utils.findRequiredViewAsType(source, R.id.vp_bill_check, "field 'mVpBillCheck'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TabBillCheckListFragment target = this.target;
        // A second unbind throws because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLogin = null;
        target.mLlEmptyView = null;
        target.mTablayout = null;
        target.mVpBillCheck = null;

        // Removing the listener stops a later click from calling into a fragment whose view fields
        // are now null.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
    }
}
