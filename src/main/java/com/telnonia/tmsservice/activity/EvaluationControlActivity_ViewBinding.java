/*
 * Fills EvaluationControlActivity's five view fields from source and gives each of its three
 * clickable rows a listener that calls onViewClicked(View) with the tapped view. The three View
 * fields keep those rows, so unbind() can detach the listeners after the activity's own fields are
 * cleared. unbind() may run only once.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class EvaluationControlActivity_ViewBinding implements Unbinder {
  private EvaluationControlActivity target;

  private View rlBackView;

  private View rlEvaluationByMineView;

  private View rlEvaluationToMineView;

  public EvaluationControlActivity_ViewBinding(final EvaluationControlActivity target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing from source or the view has the wrong type, so
    // a mismatch shows up at bind time.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(rlBackView, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v instead of a fixed id lets the single handler's switch tell the rows apart;
        // all three listeners do the same.
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    rlEvaluationByMineView = Utils.findRequiredView(source, R.id.rl_evaluation_by_mine, "field 'mRlEvaluationByMine' and method 'onViewClicked'");
    target.mRlEvaluationByMine = Utils.castView(rlEvaluationByMineView, R.id.rl_evaluation_by_mine, "field 'mRlEvaluationByMine'", RelativeLayout.class);
    rlEvaluationByMineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    rlEvaluationToMineView = Utils.findRequiredView(source, R.id.rl_evaluation_to_mine, "field 'mRlEvaluationToMine' and method 'onViewClicked'");
    target.mRlEvaluationToMine = Utils.castView(rlEvaluationToMineView, R.id.rl_evaluation_to_mine, "field 'mRlEvaluationToMine'", RelativeLayout.class);
    rlEvaluationToMineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationControlActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mRlEvaluationByMine = null;
    target.mRlEvaluationToMine = null;

    // Each listener captures the activity, so every one is removed before the view reference is
    // dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlEvaluationByMineView.setOnClickListener(null);
    rlEvaluationByMineView = null;
    rlEvaluationToMineView.setOnClickListener(null);
    rlEvaluationToMineView = null;
  }
}
