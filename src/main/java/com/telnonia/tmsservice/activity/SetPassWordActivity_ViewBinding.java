/*
 * Connects SetPassWordActivity's annotated fields to views found in the inflated layout and routes
 * taps on the back and register views to its onViewClicked. The constructor fills every field and
 * keeps the two clickable views. unbind reverses that once, nulling the fields and detaching both
 * listeners.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class SetPassWordActivity_ViewBinding implements Unbinder {
    private SetPassWordActivity target;

    private View rlBackView;
    private View tvRegistView;

    public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        // The clickable view is kept so unbind can remove its listener later.
        rlBackView = view;
        // The debouncing listener guards against a quick double tap firing onViewClicked twice.
        // Both listeners send the tapped view, and onViewClicked picks the action by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtSetPaw = Utils.findRequiredViewAsType(source, R.id.et_set_paw, "field 'mEtSetPaw'", EditText.class);
        target.mEtSetPawAgain = Utils.findRequiredViewAsType(source, R.id.et_set_paw_again, "field 'mEtSetPawAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_regist, "field 'mTvRegist' and method 'onViewClicked'");
        target.mTvRegist = Utils.castView(view, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
        tvRegistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    }

    @Override
    public void unbind() {
        SetPassWordActivity target = this.target;
        // target is nulled first, so a second unbind hits this check and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvTitle = null;
        target.mEtSetPaw = null;
        target.mEtSetPawAgain = null;
        target.mTvRegist = null;
        target.mTvPhoneNum = null;

        // Detaching the listeners releases the views' hold on the activity, because each anonymous
        // listener captured target.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvRegistView.setOnClickListener(null);
        tvRegistView = null;
    }
}
