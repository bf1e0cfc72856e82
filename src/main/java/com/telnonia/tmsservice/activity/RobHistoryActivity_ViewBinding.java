/*
 * Attaches RobHistoryActivity's layout views to its ButterKnife fields and sends back and search
 * clicks to onViewClicked. RobHistoryActivity keeps this object as its Unbinder and calls unbind
 * when it is destroyed, which clears the fields and detaches both listeners.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.R;

public class RobHistoryActivity_ViewBinding implements Unbinder {

    private RobHistoryActivity target;
    private View backView;
    private View searchView;

    public RobHistoryActivity_ViewBinding(final RobHistoryActivity target, View source) {
        this.target = target;

        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // A missing id or a view of the wrong class throws here, so a layout mismatch shows at
        // binding time rather than as a later null or cast failure.
        View backView = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(backView, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        // Kept so unbind can remove the listener and drop the reference.
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View searchView = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onViewClicked'");
        target.mRlSearch = Utils.castView(searchView, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        this.searchView = searchView;
        // The debouncing listener ignores further clicks until a task it posts to the main thread
        // re-enables it, so a double tap on search starts SearchActivtiy once.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        target.mVpRobHistory = Utils.findRequiredViewAsType(source, R.id.vp_rob_history, "field 'mVpRobHistory'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RobHistoryActivity target = this.target;
        // Calling unbind twice throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mRlSearch = null;
        target.mTablayout = null;
        target.mVpRobHistory = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.searchView.setOnClickListener(null);
        this.searchView = null;
    }
}
