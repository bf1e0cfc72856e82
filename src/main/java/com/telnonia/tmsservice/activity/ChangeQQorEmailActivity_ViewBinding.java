/*
 * Connects ChangeQQorEmailActivity's fields to the views in the inflated layout and sends taps on
 * the back and complete views to onViewClicked. unbind clears the fields, detaches both listeners,
 * and refuses to run twice.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class ChangeQQorEmailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as already cleared.
   */
  private ChangeQQorEmailActivity target;

  private View backView;

  /**
   * Kept so that unbind can detach the complete view's listener.
   */
  private View completeView;

  public ChangeQQorEmailActivity_ViewBinding(final ChangeQQorEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compelete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_compelete, "field 'mTvComplete'", TextView.class);
    completeView = view;
    // Debouncing keeps a double tap from finishing with a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtChangeInfo = Utils.findRequiredViewAsType(source, R.id.et_change_info, "field 'mEtChangeInfo'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeQQorEmailActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvComplete = null;
    target.mEtChangeInfo = null;
    target.mTvTitle = null;

    // Removing the listeners stops later taps from calling into the destroyed activity.
    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
