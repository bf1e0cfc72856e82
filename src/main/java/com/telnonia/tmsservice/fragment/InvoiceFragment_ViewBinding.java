/*
 * Connects an InvoiceFragment to its list, empty view and refresh layout by id, and clears them on
 * unbind. Each lookup is required, so a missing id or a mismatched view type throws at
 * construction, naming the quoted field.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceFragment_ViewBinding implements Unbinder {
  private InvoiceFragment target;

  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    this.target = target;

    target.mRvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'mRvInvoice'", RecyclerView.class);
    target.mlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mlEmptyView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvInvoice = null;
    target.mlEmptyView = null;
    target.mRefreshLayout = null;
  }
}
