/*
 * Fills ReturnBillHistoryFragment's empty-view, list and refresh-layout fields from the root view,
 * failing with an exception when any required id is missing or has the wrong type. unbind clears
 * those fields so the fragment holds no views after release.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReturnBillHistoryFragment_ViewBinding implements Unbinder {
  private ReturnBillHistoryFragment target;

  public ReturnBillHistoryFragment_ViewBinding(ReturnBillHistoryFragment target, View source) {
    this.target = target;

    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.rvRobHistory = Utils.findRequiredViewAsType(source, R.id.rv_rob_history, "field 'rvRobHistory'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReturnBillHistoryFragment target = this.target;
    // Because target is nulled right after this check, a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty_view = null;
    target.rvRobHistory = null;
    target.mRefreshLayout = null;
  }
}
