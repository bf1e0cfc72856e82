/*
 * Shows the bill-check tabs, or an empty view with a login link, depending on whether a session
 * key is stored. refreshData reads the key from "mRandom"; when it is present, a status request
 * keyed by it is sent, and the returned code either posts a redirect or account-status event or
 * shows the tabs. setupTabs builds the tabs and pager once, using a non-null tabTitles as the
 * built flag; later calls only post a refresh for the current page. The fragment is registered on
 * EventBus from onCreate to onDestroy, and three of its four handlers act only while it is
 * prepared and visible.
 */
package com.telnonia.tmsservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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
import com.telnonia.tmsservice.event.LoginRedirectEvent;
import com.telnonia.tmsservice.event.LoginSuccessEvent;
import com.telnonia.tmsservice.event.OpenSearchEvent;
import com.telnonia.tmsservice.event.RefreshOrdersEvent;
import com.telnonia.tmsservice.event.RefreshStatusEvent;
import com.telnonia.tmsservice.bean.NotifyRefrshCheckBillList;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.factory.BillCheckPageFactory;
import com.telnonia.tmsservice.custom.BaseLazyFragment;
import com.telnonia.tmsservice.utils.LogUtils;
import com.telnonia.tmsservice.utils.SpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对账单Fragment
 */
public class BillCheckListFragment extends BaseLazyFragment {
    @BindView(R.id.tv_login) TextView mTvLogin;
    @BindView(R.id.ll_empty_view) LinearLayout mLlEmptyView;
    @BindView(R.id.tablayout) TabLayout mTablayout;
    @BindView(R.id.vp_bill_check) ViewPager mVpBillCheck;
    /**
     * Stays -1 until a status response with data arrives; after that it holds the response code,
     * which is also stored under "code".
     */
    private int accountStatus=-1;
    private View rootView;
    Unbinder unbinder;

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), PswLoginActivity.class));
    }

    /**
     * Reloaded from the "mRandom" preference on each refreshData; -1 means no session is stored.
     */
    private int sessionKey;
    /**
     * Doubles as a flag: null makes setupTabs rebuild the tabs and adapter, non-null makes it post
     * a page refresh instead.
     */
    private String[] tabTitles;
    /**
     * Read from "user_type" before each status request; values 2 and 3 turn status code 10 into a
     * redirect rather than showing the tabs.
     */
    private int userType;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceStatem) {
        super.onCreate(savedInstanceStatem);
        // 注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑事件
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void releaseView() {
        // Detaches the cached root view from its current parent so the same instance can be
        // attached again when createView returns it.
        if(rootView!=null){
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    protected View createView() {
        // The root view is inflated only once and then reused, but binding runs on every call and
        // replaces the unbinder.
        if(rootView==null)
            rootView =View.inflate(getContext(), R.layout.fragment_bill_check_list,null);
         unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 刷新订单重置tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshOrdersEvent event){
        if (isPrepared) {
            if (isVisibleToUser) {
                // Clearing tabTitles forces a rebuild, though refreshData only reaches setupTabs
                // when a key exists and the status code leads to showing the tabs.
                tabTitles=null;
                refreshData();
            }
        }
    }
    /**
     * 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginSuccessEvent event){
        if (isPrepared) {
            if (isVisibleToUser) {
                // Shows content and rebuilds the tabs directly, without re-reading the session key
                // or asking for account status.
                tabTitles=null;
                setContentVisible(true);
                setupTabs();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OpenSearchEvent event) {
        int type = event.getType();
        // Only type 2 opens search, passing the type on as the "type" extra; this handler runs
        // even when the fragment is hidden or not prepared.
        if(type==2){
            Intent intent = new Intent(getContext(), SearchActivtiy.class);
            intent.putExtra("type",type);
            startActivity(intent);
        }

    }
    /**
     * 刷新账号状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshStatusEvent event) {
        if (isVisibleToUser) {
            // Unlike RefreshOrdersEvent, this keeps tabTitles, so once tabs exist the status path
            // only posts a refresh for the current page.
            if (isPrepared) {
                refreshData();
            }
        }
    }

    @Override
    protected void refreshData() {
        sessionKey = SpUtils.getInt(getContext(), "mRandom", -1);
        // With no stored key the getter returns the default -1, so the empty view is shown and no
        // request is sent.
        if (sessionKey == -1) {
            setContentVisible(false);
        } else {
            setContentVisible(true);
            requestLoginStatus();
        }
    }

    public void requestLoginStatus() {
        userType = SpUtils.getInt(getContext(), "user_type", -1);
        com.b.a.a_2.b("https://api.logistics.example/wuliuapi/index.php?service=V1Indexs.WuliuLoginByTokenGetStatus")
                .a("key", sessionKey)
                .a(new d() {
                    @Override
                    public void a(String str, Call call, Response response) {
                        // The response can arrive after the host activity is gone; returning here
                        // avoids touching resources or views then.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // 将空字符串和空数组替换为 null
                        str = str.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                        LogUtils.log("BillCheckListFragment当前账号状态: " + str);
                        ResponseBean responseBean = App.getGson().fromJson(str, ResponseBean.class);
                        // Stops here if the response has no data object.
                        if (responseBean.getData() == null) {
                            return;
                        }
                        // Persisted under "code" in preferences as well as kept in the field.
                        accountStatus = responseBean.getData().getCode();
                        SpUtils.putInt(getContext(), "code", accountStatus);
                        switch (accountStatus) {
                            // For user types other than 2 and 3, code 10 shows the tabs; for 2 and
                            // 3 the tab view is left as it is.
                            case 10:
                                // 用户类型为2或3时发送跳转事件
                                if ((userType == 2) || (userType == 3)) {
                                    EventBus.getDefault().post(new LoginRedirectEvent(true, false));
                                } else {
                                    setContentVisible(true);
                                    setupTabs();
                                }
                                break;
                            // Codes 1 and 3 only post AccountStatusEvent and leave content
                            // visibility unchanged.
                            case 1:
                            case 3:
                                EventBus.getDefault().post(new AccountStatusEvent());
                                break;
                            // Any other code, for example 0 or 2, shows the content and builds or
                            // refreshes the tabs.
                            default:
                                setContentVisible(true);
                                setupTabs();
                                break;
                        }
                    }
                });
    }
    private void setupTabs() {
        if(tabTitles==null){
            tabTitles = getResources().getStringArray(R.array.billCheckListFragment);
            // Old tabs and listeners are cleared first, so a rebuild after tabTitles is reset does
            // not duplicate tabs or keep stale listeners.
            mTablayout.removeAllTabs();
            mTablayout.clearOnTabSelectedListeners();
            for (String tabName : tabTitles) {
                mTablayout.addTab(mTablayout.newTab().setText(tabName));
            }
            // A new adapter is made on each build; pages come from BillCheckPageFactory by
            // position, and the count and titles follow tabTitles.
            mVpBillCheck.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return BillCheckPageFactory.createFragment(position);
                }

                @Override
                public int getCount() {
                    return tabTitles.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabTitles[position];
                }
            });
            // setupWithViewPager repopulates the tabs from the adapter's page titles and keeps tab
            // selection and pager position in step.
            mTablayout.setupWithViewPager(mVpBillCheck);
        }else{
            //界面已加载过时，只通知当前选中页刷新数据
            EventBus.getDefault().post(new NotifyRefrshCheckBillList(mVpBillCheck.getCurrentItem()));
        }

    }

    /**
     * Tabs and pager always share one visibility, and the empty view always takes the opposite.
     */
    private void setContentVisible(boolean visible) {
        mTablayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mVpBillCheck.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLlEmptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
