/*
 * Connects the RegistActivity fields to views of its inflated layout and sends clicks on six of
 * them to onViewClicked. The constructor looks up each id in the source view and fills the
 * matching field. It also keeps each clickable view in its own field so that unbind can detach the
 * listener later. unbind clears the target, every bound field and every listener, and may run only
 * once.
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

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private RegistActivity target;

  /**
   * Kept only so unbind can remove the click listener; there is one such field per clickable view.
   */
  private View rlBackView;

  private View ivCheckIconView;

  private View tvGetCodeView;

  private View llSelectButtonView;

  private View tvHytwlProtocolView;

  private View tvRegistView;

  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    // The description string is used in the failure message when the layout lacks the id or the
    // view has a different type.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view;
    // Clickable views are found first and then cast, so the same reference can be stored for
    // unbind, assigned to the field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener filters rapid repeat clicks and forwards the rest to onViewClicked,
    // which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both input fields here are bound without a click listener.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEtCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_check_icon, "field 'mIvCheckIcon' and method 'onViewClicked'");
    target.mIvCheckIcon = Utils.castView(view, R.id.iv_check_icon, "field 'mIvCheckIcon'", ImageView.class);
    ivCheckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtDynamicCode = Utils.findRequiredViewAsType(source, R.id.et_dynamic_code, "field 'mEtDynamicCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mIvSelectButton = Utils.findRequiredViewAsType(source, R.id.iv_select_button, "field 'mIvSelectButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_button, "field 'mLlSelectButton' and method 'onViewClicked'");
    target.mLlSelectButton = Utils.castView(view, R.id.ll_select_button, "field 'mLlSelectButton'", RelativeLayout.class);
    llSelectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hytwl_protocol, "field 'mTvHytwlProtocol' and method 'onViewClicked'");
    target.mTvHytwlProtocol = Utils.castView(view, R.id.tv_hytwl_protocol, "field 'mTvHytwlProtocol'", TextView.class);
    tvHytwlProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'mTvRegist' and method 'onViewClicked'");
    target.mTvRegist = Utils.castView(view, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any code that touches these views, such as a countdown tick in
    // RegistActivity, gets a NullPointerException.
    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mEtPhoneNum = null;
    target.mEtCheckCode = null;
    target.mIvCheckIcon = null;
    target.mEtDynamicCode = null;
    target.mTvGetCode = null;
    target.tvTitle = null;
    target.mIvSelectButton = null;
    target.mLlSelectButton = null;
    target.mTvHytwlProtocol = null;
    target.mTvRegist = null;

    // Listeners are removed from the stored views because each listener holds a reference to the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivCheckIconView.setOnClickListener(null);
    ivCheckIconView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    llSelectButtonView.setOnClickListener(null);
    llSelectButtonView = null;
    tvHytwlProtocolView.setOnClickListener(null);
    tvHytwlProtocolView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
  }
}
