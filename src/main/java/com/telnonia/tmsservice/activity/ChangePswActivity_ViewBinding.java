/*
 * Connects ChangePswActivity's view fields to the views in the inflated layout and sends taps on
 * the back and submit views to onViewClicked. The constructor looks up each required view by id,
 * and a missing or mistyped view fails there. unbind undoes every step.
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

public class ChangePswActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as already cleared.
   */
  private ChangePswActivity target;

  /**
   * Kept so that unbind can detach the back view's click listener.
   */
  private View backView;

  private View registView;

  /**
   * The source is the root inflated by createContentView; every view is looked up inside it.
   */
  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, which blocks a double back tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPswTitle = Utils.findRequiredViewAsType(source, R.id.tv_paw_title, "field 'mTvPswTitle'", TextView.class);
    target.mEtSetPaw = Utils.findRequiredViewAsType(source, R.id.et_set_paw, "field 'mEtSetPaw'", EditText.class);
    target.mEtSetPawAgain = Utils.findRequiredViewAsType(source, R.id.et_set_paw_again, "field 'mEtSetPawAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'mTvRegist' and method 'onViewClicked'");
    target.mTvRegist = Utils.castView(view, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
    registView = view;
    // The same debouncing guards submit against sending two requests from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtOldPaw = Utils.findRequiredViewAsType(source, R.id.et_old_paw, "field 'mEtOldPaw'", EditText.class);
    target.mLlOldPsw = Utils.findRequiredViewAsType(source, R.id.ll_old_psw, "field 'mLlOldPsw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangePswActivity target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views once it is
    // destroyed.
    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mTvPswTitle = null;
    target.mEtSetPaw = null;
    target.mEtSetPawAgain = null;
    target.mTvRegist = null;
    target.mEtOldPaw = null;
    target.mLlOldPsw = null;

    // Detaching the listeners stops them from calling back into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    registView.setOnClickListener(null);
    registView = null;
  }
}
