/*
 * Binds the ArrangeDriverActivity layout to the activity's view fields and sends clicks on the
 * back row and the next-step text to the activity's onViewClicked. The constructor looks up every
 * view by id inside source. It throws if a view is missing or has the wrong type. It also keeps
 * the two clickable views so unbind can detach their listeners later. unbind clears every field it
 * set, and a second call throws.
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

public class ArrangeDriverActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private ArrangeDriverActivity target;

  private View viewRlBack;

  private View viewTvNextStep;

  public ArrangeDriverActivity_ViewBinding(final ArrangeDriverActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // The description names both the field and the click method, so the error thrown for a missing
    // id says what depended on it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener filters rapid repeated taps. It then passes the tapped view, so one
    // onViewClicked can switch on the view's id for both clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCarCount = Utils.findRequiredViewAsType(source, R.id.tv_car_count, "field 'mTvCarCount'", TextView.class);
    target.mTvWaitDriverCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_driver_count, "field 'mTvWaitDriverCount'", TextView.class);
    target.mRvArrangeDriver = Utils.findRequiredViewAsType(source, R.id.rv_arrange_driver, "field 'mRvArrangeDriver'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClicked'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field cleared before anything else. Any later
    // unbind then fails the null check instead of clearing again.
    ArrangeDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvCarCount = null;
    target.mTvWaitDriverCount = null;
    target.mRvArrangeDriver = null;
    target.mRefreshLayout = null;
    target.mTvNextStep = null;
    target.mLlEmptyView = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the kept
    // views no longer point back to it.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
  }
}
