/*
 * Looks up the login screen's views in a source view, stores them in the activity's fields, and
 * routes clicks on six of them to the activity's single onViewClicked(View) handler, which
 * branches on the view it receives. The constructor does all the binding at once, and unbind
 * undoes it and may run only once per instance. Views that carry a listener are also kept in
 * fields of this class, so unbind can still detach their listeners after the activity's own fields
 * have been cleared.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class LoginByPswActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private LoginByPswActivity target;
    /**
     * Each View field below holds a clickable view so unbind can remove its listener; these are
     * separate from the activity's fields, which unbind nulls first.
     */
    private View tvLoginView;
    private View tvForgetPawView;
    private View tvFastRegistView;
    private View rlBackView;
    private View lleyesView;
    private View tvDynamicCodeLoginView;

    /**
     * Each lookup fails with an exception whose message includes the quoted description if the id
     * is missing from source or the view has another type, so the layout must contain every id
     * bound here.
     */
    public LoginByPswActivity_ViewBinding(final LoginByPswActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // Clickable views are fetched untyped first, then cast for the activity field, then kept
        // as a plain View for the listener bookkeeping.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap on login reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_paw, "field 'tvForgetPaw' and method 'onViewClicked'");
        target.tvForgetPaw = Utils.castView(view, R.id.tv_forget_paw, "field 'tvForgetPaw'", TextView.class);
        tvForgetPawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fast_regist, "field 'tvFastRegist' and method 'onViewClicked'");
        target.tvFastRegist = Utils.castView(view, R.id.tv_fast_regist, "field 'tvFastRegist'", TextView.class);
        tvFastRegistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtPaw = Utils.findRequiredViewAsType(source, R.id.et_paw, "field 'mEtPaw'", EditText.class);
        target.mIvEyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes, "field 'mIvEyes'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lleyes, "field 'mLleyes' and method 'onViewClicked'");
        target.mLleyes = Utils.castView(view, R.id.lleyes, "field 'mLleyes'", LinearLayout.class);
        lleyesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dynamic_code_login, "field 'mTvDynamicCodeLogin' and method 'onViewClicked'");
        target.mTvDynamicCodeLogin = Utils.castView(view, R.id.tv_dynamic_code_login, "field 'mTvDynamicCodeLogin'", TextView.class);
        tvDynamicCodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing anything makes a second
        // call fail at once with IllegalStateException instead of touching released views.
        LoginByPswActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from holding views after unbinding.
        target.mLlStatusBar = null;
        target.tvLogin = null;
        target.tvTitle = null;
        target.tvForgetPaw = null;
        target.tvFastRegist = null;
        target.mRlBack = null;
        target.mEtAccount = null;
        target.mEtPaw = null;
        target.mIvEyes = null;
        target.mLleyes = null;
        target.mTvDynamicCodeLogin = null;

        // Each anonymous listener captures the activity, so removing the listeners keeps a view
        // that outlives the activity from keeping the activity reachable.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvForgetPawView.setOnClickListener(null);
        tvForgetPawView = null;
        tvFastRegistView.setOnClickListener(null);
        tvFastRegistView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        lleyesView.setOnClickListener(null);
        lleyesView = null;
        tvDynamicCodeLoginView.setOnClickListener(null);
        tvDynamicCodeLoginView = null;
    }
}
