/*
 * Binds BillCheckListFragment's annotated view fields to views under the given root and routes
 * login clicks to onViewClicked; unbind clears every field and the listener, and may run only once
 * per instance.
 */
package com.telnonia.tmsservice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class BillCheckListFragment_ViewBinding implements Unbinder {
  private BillCheckListFragment target;

  private View viewTvLogin;

  @UiThread
  public BillCheckListFragment_ViewBinding(final BillCheckListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails at bind time.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mVpBillCheck = Utils.findRequiredViewAsType(source, R.id.vp_bill_check, "field 'mVpBillCheck'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    viewTvLogin = view;
    // The debouncing listener ignores a burst of rapid taps, so one tap opens one login screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillCheckListFragment target = this.target;
    // A second unbind on the same binder throws; because createView binds again each time, each
    // binding returns a new binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mVpBillCheck = null;
    target.mTvLogin = null;
    target.mLlEmptyView = null;

    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
