/*
 * Hosts the bill check tabs and shows them only when a stored random key exists and the server's
 * account status for that key allows it. loadData reads the key and then either shows the login
 * empty view or posts a status request. The callback stores the returned code and, depending on
 * that code and the user type, posts an EventBus event or builds the tabs. Reload, login and
 * logout events rerun parts of this path. tabTitles doubles as a flag: null means the tabs must be
 * rebuilt, non-null means the current page is told to refresh. The fragment registers on the bus
 * in onCreate and unregisters in onDestroy.
 */
package com.telnonia.tmsservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.LoginByPswActivity;
import com.telnonia.tmsservice.activity.SearchActivtiy;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.NotifyRefrshCheckBillList;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.AccountFrozenEvent;
import com.telnonia.tmsservice.event.BooleanPair;
import com.telnonia.tmsservice.event.LevelHolder;
import com.telnonia.tmsservice.event.LogoutEvent;
import com.telnonia.tmsservice.event.ReloadEvent;
import com.telnonia.tmsservice.event.LoginEvent;
import com.telnonia.tmsservice.d.TabFragmentFactory;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class TabBillCheckListFragment extends BaseFragment {


    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.vp_bill_check)
    ViewPager mVpBillCheck;

    private String[] tabTitles;
    /**
     * Holds the "mRandom" preference, which is -1 when absent; it is sent as the key of the status
     * request.
     */
    private int randomKey;
    private int userType;
    /**
     * Holds the last status code from the server, also saved to preferences under "code"; it stays
     * -1 until a response arrives.
     */
    private int checkCode = -1;
    private View rootView;
    //是否已经初始化
    private boolean initialized;
    Unbinder unbinder;

    @Override
    protected void releaseViews() {
        // rootView is reused by createContentView, so it is detached from its old parent here so
        // that it can be added again later.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    protected View createContentView() {
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_bill_check_list, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ReloadEvent message) {
        if (visible && viewCreated) {
            // Clearing tabTitles makes setupTabs rebuild the tabs after the status check instead
            // of only notifying the current page.
            tabTitles = null;
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent message) {
        if (visible && viewCreated) {
            // After a login the status request is skipped and freshly built tabs are shown at
            // once.
            tabTitles = null;
            setContentVisible(true);
            setupTabs();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LevelHolder message) {
        int type = message.getValue();
        // Only a value of 2 opens the search screen, and that value is passed on as the "type"
        // extra.
        if (type == 2) {
            Intent intent = new Intent(getContext(), SearchActivtiy.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent message) {
        if (viewCreated && visible)
            loadData();
    }

    @Override
    protected void loadData() {
        randomKey = SharedPrefsUtil.getInt2(getContext(), "mRandom", -1);
        if (randomKey == -1) {//随机数key不存在，显示空白view
            setContentVisible(false);
        } else {//随机数存在，判断状态是否有误
            setContentVisible(true);
            requestCheckStatus();
        }
    }

    //查询当前账号状态
    public void requestCheckStatus() {
        // The loading indicator is shown only for the first status request of this fragment.
        if (!initialized) {
            showLoading();
            initialized = true;
        }
        userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
        OkGo.<String>post(ApiUrls.loginByTokenStatusUrl)
                .params("key", randomKey)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String s) {
                        Logger.debug("BillCheckListFragment当前账号状态: " + s);
                        ResponseBean bean = App.getGson().fromJson(s, ResponseBean.class);
                        checkCode = bean.getData().getCode();
                        SharedPrefsUtil.putInt(getContext(), "code", checkCode);//存状态
                        switch (checkCode) {
                            // Codes 1 and 3 post AccountFrozenEvent, and no tabs are set up.
                            case 1:
                            case 3:
                                org.greenrobot.eventbus.EventBus.getDefault().post(new AccountFrozenEvent());
                                break;
                            // Code 10 sends users of type 2 or 3 a BooleanPair(true, false) event
                            // without building tabs; all other users get the tabs, as in the
                            // default case.
                            case 10:
                                if (userType == 2 || userType == 3) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanPair(true, false));
                                } else {
                                    setContentVisible(true);
                                    setupTabs();
                                }
                                break;
                            default:
                                setContentVisible(true);
                                setupTabs();
                                break;
                        }
                    }
                });
    }

    private void setupTabs() {
        // On the first call, or after tabTitles was cleared, this builds one tab per string in the
        // resource array and a pager whose pages come from TabFragmentFactory by position.
        if (tabTitles == null) {
            tabTitles = this.getResources().getStringArray(R.array.billCheckListFragment);
            // Old tabs and listeners are removed first so that a rebuild does not leave
            // duplicates.
            mTablayout.removeAllTabs();
            mTablayout.clearOnTabSelectedListeners();
            for (String title : tabTitles) {
                mTablayout.addTab(mTablayout.newTab().setText(title));
            }
            mVpBillCheck.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return TabFragmentFactory.create(position);
                }

                @Override
                public int getCount() {
                    // Reads the field at call time, so the page count follows the current title
                    // array.
                    return tabTitles.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabTitles[position];
                }

            });
            // Links tab selection with pager swipes; the tab labels come from getPageTitle.
            mTablayout.setupWithViewPager(mVpBillCheck);
        } else {
            // When the tabs are already built, the current page index is broadcast so that page
            // can reload its data.
            org.greenrobot.eventbus.EventBus.getDefault().post(new NotifyRefrshCheckBillList(mVpBillCheck.getCurrentItem()));
        }
    }

    /**
     * Tabs and pager are shown together, and the login empty view is shown only when they are
     * hidden.
     */
    private void setContentVisible(boolean can) {
        mTablayout.setVisibility(can ? View.VISIBLE : View.GONE);
        mVpBillCheck.setVisibility(can ? View.VISIBLE : View.GONE);
        mLlEmptyView.setVisibility(can ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        //登录
        startActivity(new Intent(getContext(), LoginByPswActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // ButterKnife bindings are released only here, once the fragment itself is destroyed;
        // releaseViews only detaches the view.
        unbinder.unbind();
    }
}
