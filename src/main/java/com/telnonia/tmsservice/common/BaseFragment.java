/*
 * Base for fragments that load data lazily. loadData runs only once the view exists and
 * setUserVisibleHint has marked the fragment visible, from whichever of the two happens last. Like
 * BaseActivity, it keeps its own loading dialog. onDestroyView resets both flags, tears the dialog
 * down, then calls onViewReleased and releaseViews in that order.
 */
package com.telnonia.tmsservice.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

public abstract class BaseFragment extends Fragment {

  /**
   * 标示当前View是否已经创建完毕
   */
  protected boolean viewCreated;
  /**
   * 标示Fragment是否可见
   */
  protected boolean visible;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The inflater and container are not passed on. If visible was set before the view existed,
    // the data loads here.
    View view = createContentView();
    viewCreated = true;
    if (visible) {
      loadData();
    }
    return view;
  }

  protected abstract View createContentView();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Because both flags are reset, a recreated view must be marked visible again before lazyLoad
    // will load.
    visible = false;
    viewCreated = false;

    if (loadingAnimation != null) {
      loadingAnimation.cancel();
      loadingAnimation = null;
    }

    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }

    onViewReleased();
    releaseViews();
  }

  public void onViewReleased() {}

  @Override
  public void onDestroy() {
    super.onDestroy();
    onFragmentDestroyed();
  }

  protected abstract void releaseViews();

  public void onFragmentDestroyed() {}

  public String getToken() {
    return SharedPrefsUtil.getString2(App.getInstance(), "token", null);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // Becoming visible first drops any loading dialog and then tries lazyLoad. Becoming hidden
    // calls onHidden.
    this.visible = isVisibleToUser;
    if (isVisibleToUser) {
      dismissLoading(false);
      lazyLoad();
    } else {
      onHidden();
    }
  }

  protected void onHidden() {

  }

  /**
   * When this runs before the view exists it does nothing, and onCreateView does the load later.
   */
  protected void lazyLoad() {
    // 界面已创建完毕，变为用户可见时则进行加载
    if (viewCreated && visible) {
      loadData();
    }
  }

  protected abstract void loadData();

  /**
   * 对Loading加载框操作
   */
  public Dialog loadingDialog;
  private ImageView loadingImage;
  private Animation loadingAnimation;

  /**
   * 显示dialog
   */
  public void showLoading() {
    // There is no finishing check here, and the dialog is built on getContext(), so the fragment
    // must be attached.
    if (loadingDialog != null) {
      if (loadingDialog.isShowing()) {
        return;
      }
    }

    if (loadingDialog == null) {
      loadingDialog = new Dialog(getContext(), R.style.myDialogStyle);
      Window window = loadingDialog.getWindow();

      View view = View.inflate(getContext(), R.layout.dialog_loading, null);
      loadingImage = view.findViewById(R.id.iv_loading);

      // 加载动画
      loadingAnimation =
          AnimationUtils.loadAnimation(getContext(), R.anim.loading_dialog_progressbar);

      loadingImage.setAnimation(loadingAnimation);
      window.setBackgroundDrawableResource(android.R.color.transparent);

      // 点其他板块透明度
      window.setDimAmount(0f);

      window.setContentView(view);
    } else {
      loadingImage.setAnimation(loadingAnimation);
    }

    loadingDialog.show();
  }

  public void dismissLoading(boolean hasFailureWarn) {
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

    if (hasFailureWarn) {
      // Uses the App context rather than the fragment's, so the toast does not depend on the
      // fragment being attached.
      ToastUtils.showToast(App.getContext(), App.getContext().getString(R.string.warm_not_net));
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
      if (loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      loadingDialog = null;
    }
  }
}
