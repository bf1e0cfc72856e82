/*
 * Binds a GoodsInfoListActivity's status bar, empty view, back control, goods list and refresh
 * layout fields to views found by id in the given source view, and sends clicks on the back
 * control to onViewClicked. unbind clears every field and detaches the click listener, and may run
 * once per binding; a second call throws.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsInfoListActivity_ViewBinding implements Unbinder {
    private GoodsInfoListActivity target;

    /**
     * Kept only so unbind can remove the listener set on the back view after the activity's field
     * is cleared.
     */
    private View rlBackView;

    public GoodsInfoListActivity_ViewBinding(final GoodsInfoListActivity target, View source) {
        this.target = target;

        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        View view;
        // A single lookup serves both the field and the click listener, so the error text names
        // both.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        // A DebouncingOnClickListener is used so rapid repeated taps do not each trigger
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rv_goods_info, "field 'mRvGoodsInfo'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GoodsInfoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a later call hits the null check above.
        this.target = null;

        target.mLlStatusBar = null;
        target.mLlEmptyView = null;
        target.mRlBack = null;
        target.mRvGoodsInfo = null;
        target.mRefreshLayout = null;

        // The listener is removed from the saved view, because the activity's reference to it was
        // nulled just above.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
