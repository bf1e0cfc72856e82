/*
 * Binds the ArrangeSuccessActivity layout to the activity's status-bar, back and to-order fields
 * and sends clicks on the last two to onViewClicked. The constructor throws when a required id is
 * absent or has the wrong type. unbind clears the fields and detaches both listeners, and it
 * throws if called twice.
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

public class ArrangeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private ArrangeSuccessActivity target;

  private View viewRlBack;

  private View viewToOrderFragment;

  public ArrangeSuccessActivity_ViewBinding(final ArrangeSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the same lookup, cast and listener setup used for rl_back. The view is kept in
    // viewToOrderFragment so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.to_order_fragment, "field 'mToOrderFragment' and method 'onViewClicked'");
    target.mToOrderFragment = Utils.castView(view, R.id.to_order_fragment, "field 'mToOrderFragment'", TextView.class);
    viewToOrderFragment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ArrangeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mToOrderFragment = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // click handlers.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewToOrderFragment.setOnClickListener(null);
    viewToOrderFragment = null;
  }
}
