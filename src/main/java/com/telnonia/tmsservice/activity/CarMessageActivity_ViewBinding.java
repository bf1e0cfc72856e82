/*
 * Wires CarMessageActivity's annotated view fields and click handler to the inflated layout, and
 * undoes that wiring on unbind. The constructor looks up each view by id and fails with the quoted
 * field description if a required view is missing or of the wrong type. It routes four clickable
 * views to onViewClicked through debouncing listeners. It keeps its own references to those four
 * views so unbind can clear their listeners after the activity's fields are nulled.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telnonia.tmsservice.R;

public class CarMessageActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the bindings as already released.
     */
    private CarMessageActivity target;

    /**
     * These view references are held only so unbind can detach the click listeners.
     */
    private View viewIvBackLocal;

    private View viewRlBack;

    private View viewTvArrangeCarAgain;

    private View viewIvArrangeAgain;

    /**
     * Each clickable view is cast and stored in the activity's field before its listener is
     * attached. All four pass the clicked view itself, so onViewClicked tells them apart by id.
     */
    public CarMessageActivity_ViewBinding(final CarMessageActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back_local, "field 'mIvBackLocal' and method 'onViewClicked'");
        target.mIvBackLocal = Utils.castView(view, R.id.iv_back_local, "field 'mIvBackLocal'", ImageView.class);
        viewIvBackLocal = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAllRoadCount = Utils.findRequiredViewAsType(source, R.id.tv_all_road_count, "field 'mTvAllRoadCount'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_arrange_car_again, "field 'mTvArrangeCarAgain' and method 'onViewClicked'");
        target.mTvArrangeCarAgain = Utils.castView(view, R.id.tv_arrange_car_again, "field 'mTvArrangeCarAgain'", TextView.class);
        viewTvArrangeCarAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvCarInfo = Utils.findRequiredViewAsType(source, R.id.rv_car_info, "field 'mRvCarInfo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_arrange_again, "field 'mIvArrangeAgain' and method 'onViewClicked'");
        target.mIvArrangeAgain = Utils.castView(view, R.id.iv_arrange_again, "field 'mIvArrangeAgain'", ImageView.class);
        viewIvArrangeAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBaiDuMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mBaiDuMapView'", MapView.class);
    }

    /**
     * Can run only once; a second call throws IllegalStateException. The activity's fields are
     * nulled first, then the listeners are detached.
     */
    @Override
    public void unbind() {
        CarMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mIvBackLocal = null;
        target.mRlBack = null;
        target.mTvAllRoadCount = null;
        target.mTvTitle = null;
        target.mTvArrangeCarAgain = null;
        target.mRvCarInfo = null;
        target.mIvArrangeAgain = null;
        target.mBaiDuMapView = null;

        // Detaching the listeners stops clicks from reaching the activity after unbinding.
        viewIvBackLocal.setOnClickListener(null);
        viewIvBackLocal = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewTvArrangeCarAgain.setOnClickListener(null);
        viewTvArrangeCarAgain = null;
        viewIvArrangeAgain.setOnClickListener(null);
        viewIvArrangeAgain = null;
    }
}
