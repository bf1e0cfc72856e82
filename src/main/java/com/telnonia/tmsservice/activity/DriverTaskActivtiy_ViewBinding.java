/*
 * Connects DriverTaskActivtiy's view fields to the views inside source and sends clicks on the
 * back row to its onViewClicked(). The constructor fills every field and installs the click
 * listener at once. Later, unbind() clears the same fields and the listener, so the two must run
 * in that order and unbind only once.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class DriverTaskActivtiy_ViewBinding implements Unbinder {
  private DriverTaskActivtiy target;

  /**
   * Kept apart from target.mRlBack so unbind can still detach the listener after the activity's
   * fields are nulled.
   */
  private View rlBackView;

  public DriverTaskActivtiy_ViewBinding(final DriverTaskActivtiy target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout change fails here instead of later with a null field.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mRlTaskExplain = Utils.findRequiredViewAsType(source, R.id.rl_task_explain, "field 'mRlTaskExplain'", RelativeLayout.class);
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(rlBackView, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAllRoadCount = Utils.findRequiredViewAsType(source, R.id.tv_all_road_count, "field 'mTvAllRoadCount'", TextView.class);
    target.mRvDriverTask = Utils.findRequiredViewAsType(source, R.id.rv_driver_task, "field 'mRvDriverTask'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DriverTaskActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mLlEmptyView = null;
    target.mRlTaskExplain = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mTvAllRoadCount = null;
    target.mRvDriverTask = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
