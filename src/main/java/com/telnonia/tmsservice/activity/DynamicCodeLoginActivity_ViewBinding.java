/*
 * Connects DynamicCodeLoginActivity's annotated fields to views in the inflated layout and
 * forwards taps on six of those views to onViewClicked. The constructor looks up each view by id,
 * failing if the view is missing or of the wrong type. It keeps the clickable views so that unbind
 * can later detach their listeners. unbind clears the target reference, every bound field and
 * those listeners, and may run only once.
 */
package com.telnonia.tmsservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

/**
 * 动态码登录页的视图绑定
 */

public class DynamicCodeLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private DynamicCodeLoginActivity target;

    /**
     * These views are kept only so unbind can remove the click listeners set in the constructor.
     */
    private View pswLoginView;
    private View loginView;
    private View forgetPswView;
    private View fastRegistView;
    private View backView;
    private View getCodeView;

    @UiThread
    public DynamicCodeLoginActivity_ViewBinding(final DynamicCodeLoginActivity target, View source) {
        this.target = target;

        // Each description string names the field, and the method where there is one, that needs
        // the view; it appears in the error thrown when the id is missing or the view has the
        // wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_psw_login, "field 'mTvPswLogin' and method 'onViewClicked'");
        target.mTvPswLogin = Utils.castView(view, R.id.tv_psw_login, "field 'mTvPswLogin'", TextView.class);
        pswLoginView = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another one, so
        // a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_paw, "field 'tvForgetPaw' and method 'onViewClicked'");
        target.tvForgetPaw = Utils.castView(view, R.id.tv_forget_paw, "field 'tvForgetPaw'", TextView.class);
        forgetPswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fast_regist, "field 'tvFastRegist' and method 'onViewClicked'");
        target.tvFastRegist = Utils.castView(view, R.id.tv_fast_regist, "field 'tvFastRegist'", TextView.class);
        fastRegistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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
        // These four views get no click handling from this class, so only their fields are set;
        // mIvCheckIcon gets its listener in initViews instead.
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
        target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEtCheckCode'", EditText.class);
        target.mIvCheckIcon = Utils.findRequiredViewAsType(source, R.id.iv_check_icon, "field 'mIvCheckIcon'", ImageView.class);
        target.mEtDynamicCode = Utils.findRequiredViewAsType(source, R.id.et_dynamic_code, "field 'mEtDynamicCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_get_code, "field 'mIvGetCode' and method 'onViewClicked'");
        target.mIvGetCode = Utils.castView(view, R.id.iv_get_code, "field 'mIvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicCodeLoginActivity target = this.target;
        // Throws if unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines, any code in the activity that still reads a bound field gets null.
        target.mTvTitle = null;
        target.mTvPswLogin = null;
        target.tvLogin = null;
        target.tvForgetPaw = null;
        target.tvFastRegist = null;
        target.mRlBack = null;
        target.mEtPhoneNum = null;
        target.mEtCheckCode = null;
        target.mIvCheckIcon = null;
        target.mEtDynamicCode = null;
        target.mIvGetCode = null;

        // Listener removal uses the references stored in the constructor, because the target's
        // fields were just cleared.
        pswLoginView.setOnClickListener(null);
        pswLoginView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        forgetPswView.setOnClickListener(null);
        forgetPswView = null;
        fastRegistView.setOnClickListener(null);
        fastRegistView = null;
        backView.setOnClickListener(null);
        backView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}
