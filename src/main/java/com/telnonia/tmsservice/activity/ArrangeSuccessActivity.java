/*
 * Screen shown after drivers are arranged. createContentView inflates the layout, binds the views
 * with ButterKnife and sizes the status-bar spacer, and onActivityDestroyed releases that binding.
 * Tapping back or the to-order text does the same thing both times. It posts OrderStatusEvent(1,
 * 0) on the default EventBus and returns to the home activity.
 */
package com.telnonia.tmsservice.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.event.OrderStatusEvent;
import com.telnonia.tmsservice.common.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ArrangeSuccessActivity extends BaseActivity {

  @BindView(R.id.ll_status_bar) LinearLayout mLlStatusBar;
  @BindView(R.id.rl_back) RelativeLayout mRlBack;
  @BindView(R.id.to_order_fragment) TextView mToOrderFragment;
  private Unbinder unbinder;
  @Override
  public void initViews() {

  }

  /**
   * Binding has to run before mLlStatusBar is used, because the field is null until
   * ButterKnife.bind fills it.
   */
  @Override
  public View createContentView() {
    View view = View.inflate(this, R.layout.activity_arrange_success, null);
    unbinder = ButterKnife.bind(this, view);
    // 如果系统在Android 4.4及以上，启用状态栏
    mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
    // 获取状态栏并设置
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 如果系统在Android 4.4及以上，启用状态栏
      // The cast assumes the spacer sits in a LinearLayout. Setting its height to
      // getStatusBarHeight() makes it fill exactly the status bar's height.
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
      params.height = getStatusBarHeight();
      mLlStatusBar.setLayoutParams(params);
    }

    return view;
  }

  @Override
  public void onActivityDestroyed() {
    // Releases the binding made in createContentView. Calling unbind a second time throws
    // IllegalStateException.
    unbinder.unbind();
  }

  @OnClick({R.id.rl_back, R.id.to_order_fragment}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
      // Both ids fall through to the same branch, so back does not simply finish. It also posts
      // the order-status event and jumps home.
      case R.id.to_order_fragment :
        EventBus.getDefault().post(new OrderStatusEvent(1, 0));
        App.toHomeActivity();
        break;
    }
  }
}
