package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

/**
 * Binds the views of XieyiActivity. The back row has no field of its own, only a click handler.
 */
public class XieyiActivity_ViewBinding implements Unbinder {
    private XieyiActivity target;

    private View viewBack;

    @UiThread
    public XieyiActivity_ViewBinding(XieyiActivity target, View source) {
        this.target = target;

        View view;
        // These calls throw at bind time if an id is missing from the layout or the view has the
        // wrong type.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Only the click handler is bound to rl_back. No field receives this view, and the
        // reference is kept just for unbind().
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This runs onViewClicked(), which closes the screen. The debouncing keeps a
                // double tap from calling finish twice.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        XieyiActivity target = this.target;
        // Guards against a second unbind(), since target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.mLlStatusBar = null;
        target.tvTitle = null;

        // The back listener is detached before the reference is dropped.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
