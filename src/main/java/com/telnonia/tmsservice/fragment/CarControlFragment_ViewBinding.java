/*
 * Connects a CarControlFragment to six views found by id under a root view and writes each one
 * into a field of the fragment. unbind later clears those fields. The constructor needs a layout
 * that holds all six ids, because every lookup is required. unbind may run only once.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarControlFragment_ViewBinding implements Unbinder {
  private CarControlFragment target;

  /**
   * Each findRequiredViewAsType call throws an exception naming the quoted field if its id is
   * absent or the view has another type, so a layout change fails here rather than later.
   */
  public CarControlFragment_ViewBinding(CarControlFragment target, View source) {
    this.target = target;

    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.mRvCarControl = Utils.findRequiredViewAsType(source, R.id.rv_car_control, "field 'mRvCarControl'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CarControlFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty_view = null;
    target.mRvCarControl = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
    target.mIvSearchIcon = null;
    target.mRlSearch = null;
  }
}
