/*
 * Connects CarDetailActivity's annotated fields to views in the inflated layout and sends clicks
 * on the back area to onViewClicked. The constructor looks up each id in source and fails if a
 * view is missing or has the wrong type. unbind nulls the same fields and detaches the click
 * listener, after which this binding cannot be used again.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private CarDetailActivity target;

    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View backView;

    public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class
        );
        // One lookup serves both the field and the click binding, so the description names both.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack  = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        backView = view;
        // The debouncing listener drops clicks that follow too closely, so a quick double tap on
        // back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvCarCount  = Utils.findRequiredViewAsType(source, R.id.tv_car_count, "field 'mTvCarCount'", TextView.class
        );
        target.mTvTitle     = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvWarm      = Utils.findRequiredViewAsType(source, R.id.tv_warm, "field 'mTvWarm'", TextView.class);
        target.mRvCarInfo   = Utils.findRequiredViewAsType(source, R.id.rv_car_info, "field 'mRvCarInfo'", RecyclerView.class
        );
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class
        );
    }

    @Override
    public void unbind() {
        CarDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack      = null;
        target.mTvCarCount  = null;
        target.mTvTitle     = null;
        target.mTvWarm      = null;
        target.mRvCarInfo   = null;
        target.mLlEmptyView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
