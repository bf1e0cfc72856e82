/*
 * Connects RobHistoryFragment's three annotated fields to views found by id in the inflated
 * layout, throwing if an id is missing or has the wrong type, and clears them again on unbind.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RobHistoryFragment_ViewBinding implements Unbinder {
    private RobHistoryFragment target;

    public RobHistoryFragment_ViewBinding(RobHistoryFragment target, View source) {
        this.target = target;

        target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
        target.rvRobHistory = Utils.findRequiredViewAsType(source, R.id.rv_rob_history, "field 'rvRobHistory'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RobHistoryFragment target = this.target;
        // Because target is set to null first, a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its view references while the fragment object
        // stays alive.
        target.ll_empty_view = null;
        target.rvRobHistory = null;
        target.mRefreshLayout = null;
    }
}
