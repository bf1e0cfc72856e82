/*
 * Base for the app's screens. onCreate sets up the ImmersionBar status bar, sets the content view
 * the subclass builds, and only then calls initViews, so views can be looked up there. Each
 * activity owns one loading dialog, built lazily by showLoading and torn down by dismissLoading,
 * cancelLoading or onDestroy. There are also helpers for the stored token, the status bar height
 * and hiding the keyboard.
 */
package com.telnonia.tmsservice.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

/**
 * Every screen registers with App on create and unregisters on destroy, and is tracked by MobclickAgent on
 * resume and pause.
 */
public abstract class BaseActivity extends AppCompatActivity {
  /**
   * 对Loading加载框操作
   */
  public Dialog loadingDialog;
  private ImageView loadingImage;
  private Animation loadingAnimation;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    App.addActivity(this);

    initImmersionBar();

    // initViews runs after this, so the views of the created content already exist when it is
    // called.
    setContentView(createContentView());

    initViews();


  }

  /**
   * Public and not final, so a screen can override it to set the bar up its own way.
   */
  public void initImmersionBar() {
    ImmersionBar.with(this).init();
  }


  public abstract View createContentView();

  public abstract void initViews();

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    App.removeActivity(this);

    ImmersionBar.with(this).destroy();

    // Cancels the animation and dismisses a dialog that is still showing before the window goes
    // away. onActivityDestroyed runs last as a hook for subclasses.
    if (loadingAnimation != null) {
      loadingAnimation.cancel();
      loadingAnimation = null;
    }

    if (loadingDialog != null) {
      if (loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      loadingDialog = null;
    }

    onActivityDestroyed();
  }

  public void onActivityDestroyed() {}

  /**
   * Returns the saved token, or null when none is stored.
   */
  public String getToken2() {
    return SharedPrefsUtil.getString2(App.getInstance(), "token", null);
  }

  /**
   * 获取到手机状态栏的高度
   *
   * @return 状态栏高度
   */
  public int getStatusBarHeight() {
    int result = 0;
    // Looks the system dimension up by name. When it is not found the identifier is 0, and the
    // method returns 0.
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * 隐藏输入法面板
   */
  public void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    // Hides the keyboard only when the input method is active and a focused view with a window
    // token exists; otherwise it does nothing.
    if (imm.isActive()) {
      if (getCurrentFocus() != null) {
        if (getCurrentFocus().getWindowToken() != null) {
          imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    }
  }

  /**
   * 显示dialog
   */
  public void showLoading() {
    // A dialog already showing is left alone, and nothing is shown once the activity is finishing.
    if (loadingDialog != null) {
      if (loadingDialog.isShowing()) {
        return;
      }
    }
    if (isFinishing()) {
      return;
    }

    // The dialog, image and animation are built once and reused until dismissLoading or
    // cancelLoading set the dialog back to null. After that, the next call builds them again.
    if (loadingDialog == null) {
      loadingDialog = new Dialog(this, R.style.myDialogStyle);

      Window window = loadingDialog.getWindow();

      View view = View.inflate(this, R.layout.dialog_loading, null);

      loadingImage = view.findViewById(R.id.iv_loading);

      // 加载动画
      loadingAnimation =
          AnimationUtils.loadAnimation(this, R.anim.loading_dialog_progressbar);

      loadingImage.setAnimation(loadingAnimation);

      // A transparent background and zero dim leave only the spinning image visible over the
      // screen.
      window.setBackgroundDrawableResource(android.R.color.transparent);
      // 点其他板块透明度
      window.setDimAmount(0f);

      window.setContentView(view);
    } else {
      // Reattaches the stored animation to the reused image before showing it again.
      loadingImage.setAnimation(loadingAnimation);
    }

    loadingDialog.show();
  }

  /**
   * Cancels the animation and drops the dialog, so the next showLoading builds a fresh one. With
   * hasFailureWarn true it also shows the no-network toast string.
   */
  public void dismissLoading(boolean hasFailureWarn) {
    if (loadingAnimation != null) {
      loadingAnimation.cancel();
      loadingAnimation = null;
    }

    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }

    if (hasFailureWarn) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_not_net));
    }
  }

  /**
   * 取消转圈
   */
  public void cancelLoading() {
    // Same teardown as dismissLoading, without any toast.
    if (loadingAnimation != null) {
      loadingAnimation.cancel();
      loadingAnimation = null;
    }

    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }
}
