/*
 * Binds the fragment's four views from the inflated layout and routes clicks on the login text to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, and it
 * may run only once per binding.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.R;

public class TabOrderListFragment_ViewBinding implements Unbinder {
  private TabOrderListFragment target;

  private View loginView;

  public TabOrderListFragment_ViewBinding(final TabOrderListFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife fails with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    // Kept so unbind can remove the click listener later.
    loginView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start the login
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mVpOrderList = Utils.findRequiredViewAsType(source, R.id.vp_order_list, "field 'mVpOrderList'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TabOrderListFragment target = this.target;
    // The first unbind clears target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLogin = null;
    target.mLlEmptyView = null;
    target.mTablayout = null;
    target.mVpOrderList = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
