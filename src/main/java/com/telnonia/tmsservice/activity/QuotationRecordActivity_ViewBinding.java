/*
 * Connects a QuotationRecordActivity to its layout's views by id, filling the status bar spacer,
 * list, back button and empty view fields, and routes back clicks to onViewClicked. unbind, called
 * from the activity's onActivityDestroyed, nulls those fields and removes the back listener.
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

public class QuotationRecordActivity_ViewBinding implements Unbinder {
    private QuotationRecordActivity target;

    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View rlBackView;

    public QuotationRecordActivity_ViewBinding(QuotationRecordActivity target, View source) {
        this.target = target;

        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // Each required lookup throws when the id is absent, so a mismatch between layout and
        // fields surfaces as soon as the activity binds.
        target.mRvQuotation = Utils.findRequiredViewAsType(source, R.id.rv_quotation, "field 'mRvQuotation'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        // Debounced, so a quick double tap on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QuotationRecordActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLlStatusBar = null;
        target.mRvQuotation = null;
        target.mRlBack = null;
        target.mLlEmptyView = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
