/*
 * Shows the order list screen: a login prompt when no key is cached, otherwise a tabbed pager of
 * order pages after the account status is checked with the server. loadData reads the cached
 * "mRandom" key, and checkLoginStatus sends it, stores the returned code under "status", and then
 * either hands off an account or redirect event or builds the tabs. The onMessage handlers react
 * to login, refresh, tab switch, search and invalid-remark events. carriers doubles as a flag:
 * null means initTabs must build the tabs, and non-null means it only asks the current page to
 * refresh.
 */
package com.telnonia.tmsservice.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.b.a.c.d;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.PswLoginActivity;
import com.telnonia.tmsservice.activity.SearchActivtiy;
import com.telnonia.tmsservice.event.AccountStatusEvent;
import com.telnonia.tmsservice.event.InvalidRemarkEvent;
import com.telnonia.tmsservice.event.LoginRedirectEvent;
import com.telnonia.tmsservice.event.LoginSuccessEvent;
import com.telnonia.tmsservice.event.OpenSearchEvent;
import com.telnonia.tmsservice.event.RefreshOrdersEvent;
import com.telnonia.tmsservice.event.SwitchTabEvent;
import com.telnonia.tmsservice.bean.NotifyRefrshOrderList;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.factory.OrderFragmentFactory;
import com.telnonia.tmsservice.custom.BaseLazyFragment;
import com.telnonia.tmsservice.utils.LogUtils;
import com.telnonia.tmsservice.utils.SpUtils;
import com.telnonia.tmsservice.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.j;

public class OrderListFragment extends BaseLazyFragment {

	Unbinder unbinder;
	@BindView(R.id.tv_login)
	TextView mTvLogin;
	@BindView(R.id.ll_empty_view)
	LinearLayout mLlEmptyView;
	@BindView(R.id.tablayout)
	TabLayout mTablayout;
	@BindView(R.id.vp_order_list)
	ViewPager mVpOrderList;
	/**
	 * Tab titles from R.array.orderFragment_carrier; null until initTabs builds the tabs, and set
	 * back to null by the login-success and refresh handlers so the next initTabs call takes its
	 * build branch.
	 */
	private String[] carriers;
	/**
	 * Code from the last status response, also saved under "status".
	 */
	private int status;
	private View rootView;
	private int userType;
	/**
	 * Cached key from "mRandom", -1 when absent; sent as "key" in checkLoginStatus.
	 */
	private int random;
	private Dialog dialog;
	private View dialogView;

	@Override
	protected void releaseDialog() {
		//销毁dialog
		if (dialog != null) {
			// Dismissed before the reference is dropped, so a dialog on screen is not left
			// showing.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}

	@Override
	protected View createView() {
		// Inflated only once and reused; binding runs on every call so the fields point at this
		// root.
		if (rootView == null) {
			rootView = View.inflate(getContext(), R.layout.fragment_order_list, null);
		}
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@j(a = ThreadMode.MAIN)
	public void onMessage(InvalidRemarkEvent event) {
		//展示无效备注dialog
		if (isViewCreated && isVisibleToUser && event.isShow()) {
			showCloseDialog();
		}
	}

	private void showCloseDialog() {
		// A dialog already on screen is left alone; a built but hidden one is shown again without
		// being rebuilt.
		if (dialog == null || !dialog.isShowing()) {
			if (dialog == null) {
				dialog = new Dialog(getContext(), R.style.myDialogStyle);
				initDialogView();
				Window window = dialog.getWindow();
				window.setContentView(dialogView);
				window.setBackgroundDrawableResource(android.R.color.transparent);
			}
			dialog.show();
		}
	}

	private void initDialogView() {
		dialogView = View.inflate(getContext(), R.layout.dialog_close_remark, null);
		((TextView) dialogView.findViewById(R.id.tv_content)).setText(getString(R.string.invalid_remark));
		//确定按钮
		dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only dismisses, so showCloseDialog can reuse the same dialog.
				dialog.dismiss();
			}
		});
	}

	@j(a = ThreadMode.MAIN)
	public void onMessage(LoginSuccessEvent event) {
		if (!isViewCreated || !isVisibleToUser) {
			return;
		}
		//更新UI
		carriers = null;
		setContentVisible(true);
		initTabs();
	}

	@j(a = ThreadMode.MAIN)
	public void onMessage(OpenSearchEvent event) {
		//开启搜索页
		int type = event.getType();
		// Only type 1 opens the search screen, which gets the type as extra "type".
		if (type == 1) {
			Intent intent = new Intent(getContext(), SearchActivtiy.class);
			intent.putExtra("type", type);
			startActivity(intent);
		}
	}

	@j(a = ThreadMode.MAIN)
	public void onMessage(RefreshOrdersEvent event) {
		//清空数据, 重新加载
		if (!isViewCreated || !isVisibleToUser) {
			return;
		}
		carriers = null;
		loadData();
	}

	@j(a = ThreadMode.MAIN)
	public void onMessage(SwitchTabEvent event) {
		// Unlike the other handlers, this runs even when the fragment is not visible, and it
		// builds the tabs first so the target page exists.
		if (!isViewCreated) {
			return;
		}
		if (carriers == null) {
			initTabs();
		}
		//更新当前tab
		if (event.getPosition() == mVpOrderList.getCurrentItem()) {
			c.a().c(new NotifyRefrshOrderList(mVpOrderList.getCurrentItem()));
		} else {
			mVpOrderList.setCurrentItem(event.getPosition());
		}
	}

	@Override
	protected void loadData() {
		// -1 is the default for a missing key; any other value leads to a status check.
		random = SpUtils.getInt(getContext(), "mRandom", -1);
		if (random == -1) {
			//没有缓存, 展示空白登录页
			setContentVisible(false);
		} else {
			//缓存有, 校验登录状态
			setContentVisible(true);
			checkLoginStatus();
		}
	}

	/**
	 * Relies on random having been set by loadData.
	 */
	public void checkLoginStatus() {
		userType = SpUtils.getInt(getContext(), "user_type", -1);
		com.b.a.a_2.b("https://logistics.example/wuliuapi/index.php?service=V1Indexs.WuliuLoginByTokenGetStatus")
				.a("key", random).a(new d() {
			@Override
			public void a(String s, Call call, Response response) {
				// The response can arrive after the activity is gone; this returns before any view
				// or context is used.
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				//空字符串和空数组替换为null
				s = s.replaceAll("\"\"", "null");
				s = s.replaceAll("\\[\\]", "null");
				LogUtils.log("OrderListFragment账号状态: " + s);
				ResponseBean responseBean = App.getGson().fromJson(s, ResponseBean.class);
				status = responseBean.getData().getCode();
				//记录状态
				SpUtils.putInt(getContext(), "status", status);
				// Codes 1 and 3 send AccountStatusEvent without showing tabs; 10 sends
				// LoginRedirectEvent(true, false) for user types 2 and 3 and otherwise behaves
				// like every other code, which shows the tabs.
				switch (status) {
					case 1:
					case 3:
						c.a().c(new AccountStatusEvent());
						break;
					case 10:
						if (userType == 2 || userType == 3) {
							c.a().c(new LoginRedirectEvent(true, false));
						} else {
							setContentVisible(true);
							initTabs();
						}
						break;
					default:
						setContentVisible(true);
						initTabs();
				}
			}

			@Override
			public void a(Call call, Response response, Exception e) {
				super.a(call, response, e);
				// The toast appears only while the fragment is visible and has its view.
				if (OrderListFragment.this != null && isVisibleToUser && isViewCreated) {
					ToastUtils.show(getContext(), getString(R.string.warm_not_net));
				}
			}
		});
	}

	private void setContentVisible(boolean flag) {
		mTablayout.setVisibility(flag ? View.VISIBLE : View.GONE);
		mVpOrderList.setVisibility(flag ? View.VISIBLE : View.GONE);
		// When content is shown, INVISIBLE rather than GONE keeps the empty view's space in the
		// layout.
		mLlEmptyView.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
	}

	private void initTabs() {
		// The build branch sets scrollable tabs, adds one tab per title, and installs an adapter
		// whose pages come from OrderFragmentFactory.createFragment(position).
		if (carriers == null) {
			carriers = getResources().getStringArray(R.array.orderFragment_carrier);
			mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
			for (String title : carriers) {
				mTablayout.addTab(mTablayout.newTab().setText(title));
			}
			mVpOrderList.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
				@Override
				public Fragment getItem(int position) {
					return OrderFragmentFactory.createFragment(position);
				}

				@Override
				public int getCount() {
					// Reads carriers at call time, so the page count follows the current title
					// array.
					return carriers.length;
				}

				@Override
				public CharSequence getPageTitle(int position) {
					return carriers[position];
				}
			});
			mTablayout.setupWithViewPager(mVpOrderList);
		} else {
			c.a().c(new NotifyRefrshOrderList(mVpOrderList.getCurrentItem()));
		}
	}

	@OnClick(R.id.tv_login)
	public void onViewClicked() {
		// 登录
		startActivity(new Intent(getContext(), PswLoginActivity.class));
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes this to c.a().a here and to c.a().b in onDestroy; the handlers check
		// isViewCreated before touching views.
		c.a().a(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		c.a().b(this);
		// Clears the bound view fields and the login click listener.
		unbinder.unbind();
	}
}
