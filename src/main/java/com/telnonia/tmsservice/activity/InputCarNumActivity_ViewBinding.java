/*
 * Fills the plate-entry activity's five view fields from the inflated source view, and unbind()
 * clears them. No click listeners are attached here, so there is no listener state to undo.
 * unbind() throws if it is called a second time.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.parkingwang.keyboard.view.InputView;

public class InputCarNumActivity_ViewBinding implements Unbinder {
  private InputCarNumActivity target;

  public InputCarNumActivity_ViewBinding(InputCarNumActivity target, View source) {
    this.target = target;

    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // rl_back is looked up and type-checked but gets no click handler here, so its field is the
    // only thing unbind() has to clear for it.
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.lockTypeButton = Utils.findRequiredViewAsType(source, R.id.btn, "field 'lockTypeButton'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'mInputView'", InputView.class);
  }

  @Override
  public void unbind() {
    InputCarNumActivity target = this.target;
    // Rejects a repeated unbind() before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.lockTypeButton = null;
    target.mTvTitle = null;
    target.mInputView = null;
  }
}
