/*
 * Fills the three RegisterSuccessActivity fields from the source view and sends clicks on the two
 * text buttons to onViewClicked through debouncing listeners. The two click views are kept in
 * fields so unbind can detach their listeners. unbind also nulls the bound fields and throws if it
 * is called a second time.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  private View tvNotAuthView;

  private View tvAuthView;

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails with its description string if the id is missing from the layout or
    // belongs to a different view type.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_not_auth, "field 'mTvNotAuth' and method 'onViewClicked'");
    target.mTvNotAuth = Utils.castView(view, R.id.tv_not_auth, "field 'mTvNotAuth'", TextView.class);
    tvNotAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'mTvAuth' and method 'onViewClicked'");
    target.mTvAuth = Utils.castView(view, R.id.tv_auth, "field 'mTvAuth'", TextView.class);
    tvAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mTvNotAuth = null;
    target.mTvAuth = null;

    tvNotAuthView.setOnClickListener(null);
    tvNotAuthView = null;
    tvAuthView.setOnClickListener(null);
    tvAuthView = null;
  }
}
