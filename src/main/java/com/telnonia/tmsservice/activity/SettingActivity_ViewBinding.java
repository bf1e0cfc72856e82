package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

/**
 * Binds the views of SettingActivity and routes every clickable row to its single
 * onViewClicked(View) handler, which tells the rows apart by the view passed in.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set for the life of the binding. unbind() clears it, so a second unbind() call throws
     * instead of running again.
     */
    private SettingActivity target;

    /**
     * The clickable views are kept here so unbind() can remove their listeners even after the
     * target's fields are set to null.
     */
    private View viewBack;
    private View viewAuthStatus;
    private View viewAccount;
    private View viewBaseInfo;
    private View viewChangePsw;
    private View viewLogout;
    private View viewUnbind;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw if the id is absent from the inflated layout or the view
        // has the wrong type. A layout change therefore fails at bind time, not later at first
        // use.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewBack = view;
        // The debouncing listener drops clicks that arrive too soon after one it has just handled,
        // so a double tap on a row opens its screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, so the target must switch on its id. Every
                // row below shares this same handler.
                target.onViewClicked(v);
            }
        });
        target.mTvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'mTvAuthName'", TextView.class);
        target.mTvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'mTvAuthStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_auth_status, "field 'mRlAuthStatus' and method 'onViewClicked'");
        target.mRlAuthStatus = Utils.castView(view, R.id.rl_auth_status, "field 'mRlAuthStatus'", RelativeLayout.class);
        viewAuthStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_account, "field 'mRlAccount' and method 'onViewClicked'");
        target.mRlAccount = Utils.castView(view, R.id.rl_account, "field 'mRlAccount'", RelativeLayout.class);
        viewAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_base_info, "field 'mRlBaseInfo' and method 'onViewClicked'");
        target.mRlBaseInfo = Utils.castView(view, R.id.rl_base_info, "field 'mRlBaseInfo'", RelativeLayout.class);
        viewBaseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_psw, "field 'mRlChangePsw' and method 'onViewClicked'");
        target.mRlChangePsw = Utils.castView(view, R.id.rl_change_psw, "field 'mRlChangePsw'", RelativeLayout.class);
        viewChangePsw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The logout entry is a TextView, not a RelativeLayout. Its cast type must follow the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
        target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_unbind, "field 'mRlUnbind' and method 'onViewClicked'");
        target.mRlUnbind = Utils.castView(view, R.id.rl_unbind, "field 'mRlUnbind'", RelativeLayout.class);
        viewUnbind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Fails fast on a second unbind() rather than ending in a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvAuthName = null;
        target.mTvAuthStatus = null;
        target.mRlAuthStatus = null;
        target.mTvAccount = null;
        target.mRlAccount = null;
        target.mRlBaseInfo = null;
        target.mRlChangePsw = null;
        target.mTvLogout = null;
        target.mRlUnbind = null;

        // Listeners are removed before the references are dropped, so no click can reach a target
        // that has already been unbound.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAuthStatus.setOnClickListener(null);
        viewAuthStatus = null;
        viewAccount.setOnClickListener(null);
        viewAccount = null;
        viewBaseInfo.setOnClickListener(null);
        viewBaseInfo = null;
        viewChangePsw.setOnClickListener(null);
        viewChangePsw = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewUnbind.setOnClickListener(null);
        viewUnbind = null;
    }
}
