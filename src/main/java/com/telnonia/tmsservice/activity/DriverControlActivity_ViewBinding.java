/*
 * Binds DriverControlActivity's view fields to the inflated layout by id. It routes clicks on the
 * back and add views to onViewClicked through debouncing listeners. unbind nulls those fields,
 * removes the two listeners and refuses a second call.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DriverControlActivity_ViewBinding implements Unbinder {
  private DriverControlActivity target;

  /**
   * Keeps the rl_back view so unbind can remove its click listener.
   */
  private View view7f090225;

  /**
   * Keeps the tv_add view so unbind can remove its click listener.
   */
  private View view7f0902fd;

  public DriverControlActivity_ViewBinding(final DriverControlActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field when the id is not
    // found in source.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mLlDriverCountItem = Utils.findRequiredViewAsType(source, R.id.ll_driver_count_item, "field 'mLlDriverCountItem'", LinearLayout.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    // A single lookup serves both the field and the click binding, so the view found here is the
    // one that gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f090225 = view;
    // The debouncing listener collapses rapid repeat clicks into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDriverCount = Utils.findRequiredViewAsType(source, R.id.tv_driver_count, "field 'mTvDriverCount'", TextView.class);
    target.mRvDriverControl = Utils.findRequiredViewAsType(source, R.id.rv_driver_control, "field 'mRvDriverControl'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DriverControlActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mLlDriverCountItem = null;
    target.ll_empty_view = null;
    target.mRlBack = null;
    target.mTvtitle = null;
    target.mTvAdd = null;
    target.mTvDriverCount = null;
    target.mRvDriverControl = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
    target.mIvSearchIcon = null;
    target.mRlSearch = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
  }
}
