/*
 * Base activity that fixes the setup and teardown order for its subclasses. onCreate registers the
 * activity with App, sets up the immersive bar, installs the view from createContentView and only
 * then calls initViews. onDestroy reverses the registration and the bar, tears down any loading
 * dialog and animation, and finally calls releaseResources. showLoadingDialog builds the loading
 * dialog lazily, and dismissLoadingDialog nulls both the dialog and the animation, so the next
 * show builds them again.
 */
package com.telnonia.tmsservice.custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.utils.ToastUtils;

/**
 * 模板方法模式
 */
public abstract class BaseActivity extends AppCompatActivity {

	private ImageView        loadingImage;
	private Animation        loadingAnimation;
	public  Dialog           loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.addActivity(this);
		ImmersionBar.with(this).init();
		// setContentView has to come before initViews, or a subclass looking up views in initViews
		// would find nothing attached yet.
		setContentView(createContentView());
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.removeActivity(this);
		ImmersionBar.with(this).destroy();
		// Cleared here as well as in dismissLoadingDialog, so an activity destroyed mid-load
		// leaves no running animation or showing dialog behind.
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
		releaseResources();
	}

	@Override
	public void onResume() {
		super.onResume();
		com.c.a.b.b(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.c.a.b.a(this);
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus is null when no view holds focus, so it is checked before its window
		// token is read.
		if (inputMethodManager.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				inputMethodManager
						.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * 显示加载对话框
	 */
	public void showLoadingDialog() {
		// Does nothing if a dialog exists and is already showing, so repeated calls never stack
		// dialogs.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			if (loadingDialog == null) {
				loadingDialog = new Dialog(this, R.style.myDialogStyle);
				Window window = loadingDialog.getWindow();
				@SuppressLint("InflateParams") View loadingView = View.inflate(this, R.layout.dialog_loading, null);
				loadingImage = (ImageView) loadingView.findViewById(R.id.iv_loading);
				loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_dialog_progressbar);
				loadingImage.setAnimation(loadingAnimation);
				window.setBackgroundDrawableResource(android.R.color.transparent);//设置背景透明
				window.setDimAmount(0.0f);//背景不变暗
				window.setContentView(loadingView);
			} else {
				// Reached when the dialog object still exists but is hidden; the saved animation
				// is attached to the image again before showing.
				loadingImage.setAnimation(loadingAnimation);
			}
			loadingDialog.show();
		}
	}

	/**
	 * 隐藏加载对话框
	 *
	 * @param netError 是否提示没有网络
	 */
	public void dismissLoadingDialog(boolean netError) {
		// Both fields are nulled, so the next showLoadingDialog inflates a fresh dialog and
		// reloads the animation.
		if (loadingAnimation != null) {
			loadingAnimation.cancel();
			loadingAnimation = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (netError) {
			ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_not_net));
		}
	}

	/**
	 * 创建内容视图
	 *
	 * @return 内容视图
	 */
	public abstract View createContentView();

	/**
	 * 初始化视图
	 */
	public abstract void initViews();

	/**
	 * 释放资源
	 */
	public abstract void releaseResources();

}
