/*
 * Wires the views of a BaseInfoActivity layout to that activity's fields and sends clicks on six
 * of them to its onViewClicked method. The constructor finds each view by id in the source view,
 * casts it to the field's type and stores it on the target. The clickable views are also kept in
 * private fields so that unbind can later detach their listeners. unbind clears the target's
 * fields and those listeners, and a second call throws.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private BaseInfoActivity target;

  /**
   * Each of the six View fields below holds a clickable view found during binding, kept only so
   * unbind can remove its click listener without a second lookup.
   */
  private View rlBackView;

  private View ivUserIconView;

  private View rlUserIconView;

  private View rlGenderView;

  private View rlChangeEmailView;

  private View rlChangeQqView;

  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout change shows up at binding time rather than as a null later.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Views that are both fields and click targets are found once as a plain View and then cast,
    // so one reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // All six listeners forward to the same onViewClicked, which has to tell the views apart by
    // id; the debouncing base class drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onViewClicked'");
    target.mIvUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_icon, "field 'mRlUserIcon' and method 'onViewClicked'");
    target.mRlUserIcon = Utils.castView(view, R.id.rl_user_icon, "field 'mRlUserIcon'", RelativeLayout.class);
    rlUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'mRlGender' and method 'onViewClicked'");
    target.mRlGender = Utils.castView(view, R.id.rl_gender, "field 'mRlGender'", RelativeLayout.class);
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_email, "field 'mRlChangeEmail' and method 'onViewClicked'");
    target.mRlChangeEmail = Utils.castView(view, R.id.rl_change_email, "field 'mRlChangeEmail'", RelativeLayout.class);
    rlChangeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_qq, "field 'mRlChangeQq' and method 'onViewClicked'");
    target.mRlChangeQq = Utils.castView(view, R.id.rl_change_qq, "field 'mRlChangeQq'", RelativeLayout.class);
    rlChangeQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copy the target into a local before nulling the field, so the clearing below can still reach
    // the activity.
    BaseInfoActivity target = this.target;
    // A null target means unbind already ran, and the listener fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mIvUserIcon = null;
    target.mRlUserIcon = null;
    target.mTvUserPhone = null;
    target.mTvGender = null;
    target.mRlGender = null;
    target.mRlChangeEmail = null;
    target.mRlChangeQq = null;
    target.mTvEmail = null;
    target.mTvQq = null;

    // Listeners are removed as well as references dropped, because each anonymous listener holds
    // the activity and would keep it reachable from the view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    rlUserIconView.setOnClickListener(null);
    rlUserIconView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlChangeEmailView.setOnClickListener(null);
    rlChangeEmailView = null;
    rlChangeQqView.setOnClickListener(null);
    rlChangeQqView = null;
  }
}
