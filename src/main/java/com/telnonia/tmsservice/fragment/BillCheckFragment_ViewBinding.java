/*
 * Looks up the three views the fragment needs by id and assigns them to its fields, then clears
 * those fields again on unbind.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillCheckFragment_ViewBinding implements Unbinder {
  private BillCheckFragment target;

  public BillCheckFragment_ViewBinding(BillCheckFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, ButterKnife
    // throws, naming the field from the given description.
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mRvBillCheck = Utils.findRequiredViewAsType(source, R.id.rv_bill_check, "field 'mRvBillCheck'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BillCheckFragment target = this.target;
    // unbind can run once per binding; a second call throws because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEmptyView = null;
    target.mRvBillCheck = null;
    target.mRefreshLayout = null;
  }
}
