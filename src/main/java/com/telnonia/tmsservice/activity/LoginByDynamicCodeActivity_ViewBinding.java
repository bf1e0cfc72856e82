/*
 * Connects the views of the dynamic code login layout to fields of LoginByDynamicCodeActivity and
 * sends clicks from six of them to the activity's single onViewClicked handler. The constructor
 * looks up each view in source by resource id and casts it to the declared widget type. For each
 * clickable view it also keeps its own reference so unbind can detach the listener later. unbind
 * clears the activity's fields and listeners and may run only once per binding.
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

public class LoginByDynamicCodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginByDynamicCodeActivity target;

  /**
   * Views that got click listeners, held here so unbind can remove the listeners after it has
   * cleared the target's fields.
   */
  private View pswLoginView;
  private View loginView;
  private View forgetPawView;
  private View fastRegistView;
  private View backView;
  private View getCodeView;

  /**
   * Runs after the layout holding all these ids has been inflated into source; a missing id or a
   * wrong widget type throws from Utils, with the quoted field text in the message.
   */
  public LoginByDynamicCodeActivity_ViewBinding(LoginByDynamicCodeActivity target, View source) {
    this.target = target;

    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The view is fetched once as a plain View and then cast, so the same object serves both the
    // typed field and the listener registration.
    view = Utils.findRequiredView(source, R.id.tv_psw_login, "field 'mTvPswLogin' and method 'onViewClicked'");
    target.mTvPswLogin = Utils.castView(view, R.id.tv_psw_login, "field 'mTvPswLogin'", TextView.class);
    pswLoginView = view;
    // The debouncing listener passes only the first of several rapid taps to doClick, so a quick
    // double tap reaches onViewClicked once; every listener passes the clicked view so the
    // activity can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_paw, "field 'tvForgetPaw' and method 'onViewClicked'");
    target.tvForgetPaw = Utils.castView(view, R.id.tv_forget_paw, "field 'tvForgetPaw'", TextView.class);
    forgetPawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_regist, "field 'tvFastRegist' and method 'onViewClicked'");
    target.tvFastRegist = Utils.castView(view, R.id.tv_fast_regist, "field 'tvFastRegist'", TextView.class);
    fastRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEtCheckCode'", EditText.class);
    target.mIvCheckIcon = Utils.findRequiredViewAsType(source, R.id.iv_check_icon, "field 'mIvCheckIcon'", ImageView.class);
    target.mEtDynamicCode = Utils.findRequiredViewAsType(source, R.id.et_dynamic_code, "field 'mEtDynamicCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_get_code, "field 'mIvGetCode' and method 'onViewClicked'");
    // The iv_get_code view is cast to TextView, so the layout must declare a TextView or a
    // subclass under that id.
    target.mIvGetCode = Utils.castView(view, R.id.iv_get_code, "field 'mIvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so any later call finds
    // null and throws.
    LoginByDynamicCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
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

    // Listeners are removed as well as the fields nulled, because the views may outlive this
    // binding and each anonymous listener holds the target.
    pswLoginView.setOnClickListener(null);
    pswLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPawView.setOnClickListener(null);
    forgetPawView = null;
    fastRegistView.setOnClickListener(null);
    fastRegistView = null;
    backView.setOnClickListener(null);
    backView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
