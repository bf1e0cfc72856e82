/*
 * Binds the invoice-application activity's status strip, back layout, tab layout and pager into
 * its fields, and routes back clicks to its no-argument onViewClicked(). unbind() clears those
 * fields and detaches the single listener. It throws if called twice.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.R;

public class InvoiceApplyActivity_ViewBinding implements Unbinder {
  private InvoiceApplyActivity target;

  private View rlBackView;

  public InvoiceApplyActivity_ViewBinding(final InvoiceApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The listener ignores v and calls the no-argument onViewClicked(), which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTlInvoiceList = Utils.findRequiredViewAsType(source, R.id.tl_invoice_list, "field 'mTlInvoiceList'", TabLayout.class);
    target.mVpInvoiceList = Utils.findRequiredViewAsType(source, R.id.vp_invoice_list, "field 'mVpInvoiceList'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InvoiceApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTlInvoiceList = null;
    target.mVpInvoiceList = null;

    // The back layout is detached through the kept reference because target.mRlBack was already
    // nulled above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
