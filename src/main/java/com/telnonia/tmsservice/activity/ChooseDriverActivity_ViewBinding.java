/*
 * Connects ChooseDriverActivity's annotated fields to views in the inflated layout and routes
 * clicks on rl_back to onViewClicked. The constructor looks up each id and fails at bind time if a
 * required view is missing or of the wrong type. unbind clears every field and the click listener.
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

public class ChooseDriverActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which also marks the binding as already cleared.
   */
  private ChooseDriverActivity target;

  /**
   * Kept so unbind can detach the click listener that holds a reference to target.
   */
  private View backView;

  public ChooseDriverActivity_ViewBinding(final ChooseDriverActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvCanDanger = Utils.findRequiredViewAsType(source, R.id.tv_can_danger, "field 'mTvCanDanger'", TextView.class);
    target.mTvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'mTvTaskCount'", TextView.class);
    target.mRlSelectItem = Utils.findRequiredViewAsType(source, R.id.rl_select_item, "field 'mRlSelectItem'", LinearLayout.class);
    target.mRvDriverList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'mRvDriverList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseDriverActivity target = this.target;
    // A second unbind throws. ChooseDriverActivity calls unbind once, from onActivityDestroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mLlStatusBar = null;
    target.mLlEmptyView = null;
    target.mRlBack = null;
    target.mTvDriverName = null;
    target.mTvPhoneNum = null;
    target.mTvCanDanger = null;
    target.mTvTaskCount = null;
    target.mRlSelectItem = null;
    target.mRvDriverList = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
    target.mIvSearchIcon = null;
    target.mRlSearch = null;

    // Removing the listener lets the view stop holding the activity through the anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
