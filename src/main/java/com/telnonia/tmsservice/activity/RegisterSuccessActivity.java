/*
 * Shows the screen after registration with two choices, and both call App.toHomeActivity. The auth
 * choice then also opens CompleteInfoActivtiy, with isFirst and isFromRegister both set to true.
 * The content view binds its fields, sizes the status bar placeholder on KitKat and later, and
 * sets a white status bar with dark icons.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;

public class RegisterSuccessActivity extends BaseActivity {

  @BindView(R.id.ll_status_bar)
  LinearLayout mLlStatusBar;
  @BindView(R.id.tv_not_auth)
  TextView mTvNotAuth;
  @BindView(R.id.tv_auth)
  TextView mTvAuth;

  @Override
  public View createContentView() {
    View view = View.inflate(this, R.layout.activity_register_success, null);
    // Binding comes first because the status bar placeholder is used right after.
    ButterKnife.bind(this, view);
    mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
      params.height = getStatusBarHeight();
      mLlStatusBar.setLayoutParams(params);
    }
    ImmersionBar.with(this)
            .removeSupportAllView()
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init();
    return view;
  }

  @Override
  public void initViews() {

  }

  @OnClick({R.id.tv_not_auth, R.id.tv_auth})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_not_auth:
        App.toHomeActivity();
        break;
      case R.id.tv_auth:
        // The info screen is started after App.toHomeActivity has been called, so it is the last
        // screen opened on this path.
        App.toHomeActivity();
        Intent intent = new Intent(this, CompleteInfoActivtiy.class);
        intent.putExtra("isFirst", true);
        intent.putExtra("isFromRegister", true);
        startActivity(intent);
        break;
    }
  }
}
