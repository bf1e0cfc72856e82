/*
 * Binds RoadLinesFragment's list, refresh layout, empty-state views and custom-route text view
 * from the root view. Clicks on the custom-route view go to target.onViewClicked through a
 * DebouncingOnClickListener, which drops clicks arriving too soon after a previous one. unbind
 * clears every field and removes the listener, and a second call throws because target is already
 * null.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoadLinesFragment_ViewBinding implements Unbinder {
  private RoadLinesFragment target;

  /**
   * Held separately from the fragment's field, so unbind can still detach the listener after
   * mTvCustomRoute has been set to null.
   */
  private View customRouteView;

  public RoadLinesFragment_ViewBinding(final RoadLinesFragment target, View source) {
    this.target = target;

    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.mRvFragmentLines = Utils.findRequiredViewAsType(source, R.id.rv_fragment_lines, "field 'mRvFragmentLines'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvEmptyRoute = Utils.findRequiredViewAsType(source, R.id.tv_empty_route, "field 'mTvEmptyRoute'", TextView.class);
    // The view is looked up once and reused both for the field cast and for attaching the
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv_custom_route, "field 'mTvCustomRoute' and method 'onViewClicked'");
    target.mTvCustomRoute = Utils.castView(view, R.id.tv_custom_route, "field 'mTvCustomRoute'", TextView.class);
    customRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoadLinesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty_view = null;
    target.mRvFragmentLines = null;
    target.mRefreshLayout = null;
    target.mTvEmptyRoute = null;
    target.mTvCustomRoute = null;

    customRouteView.setOnClickListener(null);
    customRouteView = null;
  }
}
