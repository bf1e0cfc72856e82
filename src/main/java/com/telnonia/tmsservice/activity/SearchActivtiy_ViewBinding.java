/*
 * Connects SearchActivtiy's fields and click handler to views in its inflated layout, as used by
 * ButterKnife.bind. The constructor looks up each required id in the source view, stores it in the
 * matching activity field, and attaches a debouncing click listener that forwards to
 * onViewClicked(View) for the four clickable views. Those four views are also kept here so that
 * unbind can detach their listeners and null every activity field.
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

public class SearchActivtiy_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SearchActivtiy target;

  /**
   * Clickable views are held so that unbind can remove their listeners.
   */
  private View rlBackView;

  private View tvSearchView;

  private View llClearHistoryView;

  private View ivDelInputView;

  public SearchActivtiy_ViewBinding(final SearchActivtiy target, View source) {
    this.target = target;

    // Fails with the quoted description if the id is missing from the layout.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'mRlSearchHistory'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_history, "field 'mLlClearHistory' and method 'onViewClicked'");
    target.mLlClearHistory = Utils.castView(view, R.id.ll_clear_history, "field 'mLlClearHistory'", LinearLayout.class);
    llClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_input, "field 'mIvDelInput' and method 'onViewClicked'");
    target.mIvDelInput = Utils.castView(view, R.id.iv_del_input, "field 'mIvDelInput'", ImageView.class);
    ivDelInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvSearchHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivtiy target = this.target;
    // A second call throws, so the activity must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mRlSearchHistory = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mLlClearHistory = null;
    target.mIvDelInput = null;
    target.mIvSearchIcon = null;
    target.mRvSearchHistory = null;

    // Detaching listeners stops clicks from reaching a destroyed activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llClearHistoryView.setOnClickListener(null);
    llClearHistoryView = null;
    ivDelInputView.setOnClickListener(null);
    ivDelInputView = null;
  }
}
