/*
 * Binds ArrangeCarActivity's layout views to its fields by id and sends taps on back and next step
 * to its onViewClicked. The two clickable views are also kept in fields so unbind can detach their
 * listeners, and unbind clears every bound field and listener.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of ArrangeCarActivity by id and routes back and next step to its
 * onViewClicked; unbind reverses this.
 */
public class ArrangeCarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ArrangeCarActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewRlBack;

  private View viewTvNextStep;

  public ArrangeCarActivity_ViewBinding(final ArrangeCarActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // next step cannot open two driver screens from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClicked'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvArrangeCar = Utils.findRequiredViewAsType(source, R.id.rv_arrange_car, "field 'mRvArrangeCar'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArrangeCarActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvNextStep = null;
    target.mRvArrangeCar = null;
    target.mRefreshLayout = null;
    target.mLlEmptyView = null;

    // The listeners are detached so the views no longer hold references back to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
  }
}
