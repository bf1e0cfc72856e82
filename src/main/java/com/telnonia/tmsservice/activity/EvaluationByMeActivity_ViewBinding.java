/*
 * Fills EvaluationByMeActivity's five view fields from source and sends back-row clicks to its
 * onViewClicked(), matching the @BindView and @OnClick marks in that activity. unbind() reverses
 * this work and may run only once.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EvaluationByMeActivity_ViewBinding implements Unbinder {
  private EvaluationByMeActivity target;

  private View rlBackView;

  public EvaluationByMeActivity_ViewBinding(final EvaluationByMeActivity target, View source) {
    this.target = target;

    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(rlBackView, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which guards against repeated taps calling finish() again.
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", MagicIndicator.class);
    target.mVpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mVpOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EvaluationByMeActivity target = this.target;
    // Nulling this.target first is what makes a second call throw here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mVpOrder = null;

    // The anonymous listener holds the activity, so removing it lets the activity be collected
    // even if the view is still referenced elsewhere.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
