/*
 * Connects PswLoginActivity to its layout. The constructor looks up each view by id in source and
 * stores it in the activity's field. For the six clickable views it also attaches a
 * DebouncingOnClickListener that passes the tapped view to onViewClicked. unbind reverses this by
 * nulling the activity fields and removing the listeners, and it may be called only once.
 */
package com.telnonia.tmsservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class PswLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value means the bindings were
   * already released.
   */
  private PswLoginActivity target;

  /**
   * The clickable views are also kept here, so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View tvLoginView;

  private View tvForgetPawView;

  private View tvFastRegistView;

  private View rlBackView;

  private View lleyesView;

  private View tvDynamicCodeLoginView;

  @UiThread
  public PswLoginActivity_ViewBinding(final PswLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops a click that follows another before it re-arms, so a quick
    // double tap on login calls onViewClicked once.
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
    // et_account, et_paw and iv_eyes only have their fields set; no listener is attached to them.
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
  @CallSuper
  public void unbind() {
    PswLoginActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops these views from keeping a reference to the activity through
    // their click handlers.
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
