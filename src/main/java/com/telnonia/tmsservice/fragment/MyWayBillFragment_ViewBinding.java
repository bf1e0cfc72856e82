/*
 * Connects MyWayBillFragment's list, refresh layout and empty view fields to the views with
 * matching ids in the inflated layout, and sets them back to null on unbind. Butter Knife's
 * findRequiredViewAsType throws when a view is missing or has the wrong type. Clearing target on
 * the first unbind makes any later unbind throw.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWayBillFragment_ViewBinding implements Unbinder {
  private MyWayBillFragment target;

  public MyWayBillFragment_ViewBinding(MyWayBillFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWayBillFragment target = this.target;
    // A null target means the bindings were already cleared, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mLlEmptyView = null;
  }
}
