/*
 * Binds an H5ForCarTrackActivity's status bar spacer, left button, back control, title and WebView
 * fields to views found by id in the source view. The left button and the back control both get
 * listeners that pass the tapped view to the single onViewClicked(View) method, which switches on
 * its id. unbind nulls every field and removes both listeners, and can run only once per binding.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class H5ForCarTrackActivity_ViewBinding implements Unbinder {
    private H5ForCarTrackActivity target;

    /**
     * Both clickable views are kept here so unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View leftButtonView;
    private View backView;

    public H5ForCarTrackActivity_ViewBinding(final H5ForCarTrackActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // The view is looked up once and used for both the field and the listener, so the error
        // message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_left_button, "field 'leftButton' and method 'onViewClicked'");
        target.leftButton = Utils.castView(view, R.id.btn_left_button, "field 'leftButton'", Button.class);
        leftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on, letting onViewClicked tell the left button from
                // the back control by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        H5ForCarTrackActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.leftButton = null;
        target.mRlBack = null;
        target.mTvTitle = null;
        target.mWebView = null;

        // Listeners are removed through the saved views, since the activity's own references were
        // cleared above.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        backView.setOnClickListener(null);
        backView = null;

    }
}
