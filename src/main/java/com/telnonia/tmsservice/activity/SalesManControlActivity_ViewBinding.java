/*
 * Connects SalesManControlActivity to its inflated layout. The constructor fills thirteen view
 * fields from the given root and gives the back and add views a debounced click listener that
 * calls the activity's onViewClicked. ButterKnife.bind in createContentView finds and builds this
 * class, and the Unbinder it returns is this object. The activity calls its unbind when destroyed,
 * which clears the fields and detaches both listeners.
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

public class SalesManControlActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private SalesManControlActivity target;

  /**
   * Kept only so that unbind can remove the listeners from the back and add views.
   */
  private View rlBackView;

  private View tvAddView;

  /**
   * All lookups are required. A missing ID or a view of another type makes the helpers throw, so
   * the layout must contain all thirteen IDs with the declared types.
   */
  public SalesManControlActivity_ViewBinding(final SalesManControlActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mLlDriverCountItem = Utils.findRequiredViewAsType(source, R.id.ll_driver_count_item, "field 'mLlDriverCountItem'", LinearLayout.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // Both listeners route to the same onViewClicked, which switches on the view ID. The
    // debouncing drops a repeat click that comes before the main loop re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvtitle'", TextView.class);
    target.mTvLastStr = Utils.findRequiredViewAsType(source, R.id.tv_last_str, "field 'mTvLastStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    SalesManControlActivity target = this.target;
    // Nulling the target before clearing anything means calling unbind again fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mLlDriverCountItem = null;
    target.ll_empty_view = null;
    target.mRlBack = null;
    target.mTvtitle = null;
    target.mTvLastStr = null;
    target.mTvAdd = null;
    target.mTvDriverCount = null;
    target.mRvDriverControl = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
    target.mIvSearchIcon = null;
    target.mRlSearch = null;

    // Clearing the listeners drops their references back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
