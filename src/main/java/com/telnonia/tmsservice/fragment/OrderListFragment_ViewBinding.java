/*
 * Connects OrderListFragment's annotated fields to views in the inflated root and routes clicks on
 * the login text to onViewClicked. The constructor looks up each required id, and each lookup
 * carries a message naming its field and method for when the id is missing. unbind undoes all of
 * this.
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

public class OrderListFragment_ViewBinding implements Unbinder {
	private OrderListFragment target;
	/**
	 * Kept so unbind can remove the click listener.
	 */
	private View loginView;

	@UiThread
	public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
		this.target = target;

		View view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
		target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
		loginView = view;
		// The debouncing listener drops rapid repeat clicks before calling onViewClicked.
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
	@CallSuper
	public void unbind() {
		OrderListFragment target = this.target;
		// target is cleared first, so a second unbind call throws instead of running twice.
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
