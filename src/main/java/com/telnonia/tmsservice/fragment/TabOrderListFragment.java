/*
 * Shows a tabbed order list once a login token is stored, and otherwise an empty view with a login
 * button. loadData reads the token, and fetchAccountStatus then asks the server for the account
 * status code. The callback stores that code and either posts an event or builds the tabs through
 * initOrRefreshTabs. The carrierNames field acts as the "tabs built" flag: while it is null,
 * initOrRefreshTabs builds the tab strip and pager, and once it is set, it only posts a refresh
 * for the current page. EventBus events for login, reload, order status, search and the
 * invalid-remark dialog drive the same path, and the subscriptions last from onCreate to
 * onFragmentDestroyed.
 */
package com.telnonia.tmsservice.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.LoginByPswActivity;
import com.telnonia.tmsservice.activity.SearchActivtiy;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.NotifyRefrshOrderList;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.AccountFrozenEvent;
import com.telnonia.tmsservice.event.BooleanPair;
import com.telnonia.tmsservice.event.EnabledHolder;
import com.telnonia.tmsservice.event.LevelHolder;
import com.telnonia.tmsservice.event.OrderStatusEvent;
import com.telnonia.tmsservice.event.LoginEvent;
import com.telnonia.tmsservice.event.ReloadEvent;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabOrderListFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.vp_order_list)
    ViewPager mVpOrderList;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    /**
     * Null means the tabs are not built yet; the login and reload handlers set it back to null so
     * the next initOrRefreshTabs call builds the strip and adapter again instead of only posting a
     * refresh.
     */
    private String[] carrierNames;
    /**
     * Login token read from the "mRandom" preference; -1 means none is stored, and any other value
     * is sent as the "key" parameter of the status request.
     */
    private int randomToken;
    /**
     * Makes sure showLoading runs only on the first loadData that finds a token, not on later
     * reloads.
     */
    private boolean tabsLoaded;
    /**
     * Status code from the latest response, also copied to the "status" preference.
     */
    private int orderStatus;
    private View rootView;
    /**
     * Read again from "user_type" on each status fetch, -1 when absent; the values 2 and 3 change
     * how status code 10 is handled.
     */
    private int userType;
    /**
     * Built lazily on the first EnabledHolder event and reused afterwards; releaseViews drops it.
     */
    private Dialog invalidDialog;
    private View invalidDialogView;


    @Override
    protected void releaseViews() {
        // Dismisses an open dialog and drops the reference, so the next showInvalidDialog builds a
        // new one against the current context.
        if (invalidDialog != null) {
            if (invalidDialog.isShowing()) {
                invalidDialog.dismiss();
            }
            invalidDialog = null;
        }

    }

    Unbinder unbinder;

    @Override
    protected View createContentView() {
        // The inflated view is kept across view recreation, but it is bound again every time
        // because onDestroyView unbinds it.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_order_list, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        randomToken = SharedPrefsUtil.getInt2(getContext(), "mRandom", -1);
        // Without a token the content is hidden and the empty view with its login button shows; no
        // request is sent.
        if (randomToken == -1) {
            setContentVisible(false);
        } else {
            setContentVisible(true);
            if (!tabsLoaded) {
                showLoading();
                // Set before the request goes out, so a failed request still does not show the
                // loading indicator again on later calls.
                tabsLoaded = true;
            }
            fetchAccountStatus();
        }
    }

    /**
     * Posts the token to the status URL and parses the reply with Gson into ResponseBean. For
     * example, code 10 with userType 2 only posts BooleanPair(true, false) and leaves the tabs
     * untouched, while code 10 with userType 1, or a code such as 0, shows the content and builds
     * or refreshes the tabs.
     */
    public void fetchAccountStatus() {
        userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
        PostRequest getStatus = OkGo.<String>post(ApiUrls.loginByTokenStatusUrl).params("key", randomToken);
        getStatus.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String data) {
                Logger.debug("OrderListFragment账号状态: " + data);
                ResponseBean responseBean = App.getGson().fromJson(data, ResponseBean.class);
                orderStatus = responseBean.getData().getCode();
                // Saved before the switch, so the value is stored even in the branches that only
                // post an event.
                SharedPrefsUtil.putInt(TabOrderListFragment.this.getContext(), "status",
                        orderStatus);
                switch (orderStatus) {
                    // Codes 1 and 3 only post a AccountFrozenEvent, so the tabs keep whatever
                    // state they had.
                    case 1:
                    case 3:
                        EventBus.getDefault().post(new AccountFrozenEvent());
                        break;
                    case 10:
                        if (userType == 2 || userType == 3) {
                            EventBus.getDefault().post(new BooleanPair(true, false));
                        } else {
                            setContentVisible(true);
                            initOrRefreshTabs();
                        }
                        break;
                    // Every code other than 1, 3 and 10 ends up here.
                    default:
                        setContentVisible(true);
                        initOrRefreshTabs();
                }
            }
        });
    }


    private void setContentVisible(boolean visible) {
        mTablayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mVpOrderList.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The empty view becomes INVISIBLE rather than GONE when content shows, so it keeps its
        // place in the layout.
        mLlEmptyView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The first call after carrierNames is cleared builds the tabs and pager; any later call only
     * asks the current page to reload.
     */
    private void initOrRefreshTabs() {
        if (carrierNames == null) {
            // 使用资源中定义的
            carrierNames = getResources().getStringArray(R.array.orderFragment_carrier);
            // getPageTitle reads from this local as well, so titles and count come from the same
            // array.
            final String[] names = carrierNames;
            // Scrollable mode lets the tabs scroll sideways instead of being squeezed to the
            // screen width.
            mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            for (String name : carrierNames) {
                mTablayout.addTab(mTablayout.newTab().setText(name));
            }


            mVpOrderList.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // Each page is a new OrderFragment that learns its index from the "position"
                    // argument; FragmentPagerAdapter calls getItem only for positions that have no
                    // fragment yet in the child manager.
                    OrderFragment fragment = new OrderFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    fragment.setArguments(bundle);
                    return fragment;
                }

                @Override
                public int getCount() {
                    // The page count comes from the names this adapter was built with, so it does
                    // not change when the carrierNames field is later reset.
                    return names.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return names[position];
                }
            });


            // Links tab taps and page swipes, with the tab titles coming from getPageTitle.
            mTablayout.setupWithViewPager(mVpOrderList);
        } else {
            // For example, with the third page showing this posts NotifyRefrshOrderList(2).
            EventBus.getDefault().post(new NotifyRefrshOrderList(mVpOrderList.getCurrentItem()));
        }
    }


    /**
     * The login text sits in the empty view and opens the password login screen.
     */
    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), LoginByPswActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EnabledHolder enabled) {
        // The flags come from BaseFragment; the dialog appears only for a true value on a visible
        // fragment with a created view.
        if (visible && viewCreated) {
            if (enabled.getValue()) {
                showInvalidDialog();
            }
        }
    }
    private void showInvalidDialog() {
        // Returns early when the dialog is already up, so repeated events do not stack dialogs.
        if (invalidDialog != null && invalidDialog.isShowing()) {
            return;
        }

        if (invalidDialog == null) {
            invalidDialog = new Dialog(getContext(), R.style.myDialogStyle);
            initInvalidDialog();
            Window window = invalidDialog.getWindow();
            // The dialog is built once with the inflated layout and a transparent window
            // background.
            window.setContentView(invalidDialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        invalidDialog.show();

    }

    /**
     * The content text is fixed from a string resource, and confirm only dismisses the dialog.
     */
    private void initInvalidDialog() {
        invalidDialogView = View.inflate(getContext(), R.layout.dialog_close_remark, null);
        View btnConfirm = invalidDialogView.findViewById(R.id.tv_confirm);
        TextView tvContent = ((TextView) invalidDialogView.findViewById(R.id.tv_content));
        tvContent.setText(getString(R.string.invalid_remark));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invalidDialog.dismiss();
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        if (visible && viewCreated) {
            // Clearing the names forces a full rebuild of the tabs without fetching the status
            // again.
            carrierNames = null;
            setContentVisible(true);
            initOrRefreshTabs();
        }
    }

    // 搜索
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LevelHolder bean) {
        // Only type 1 opens the search screen, passing the type along; unlike the other handlers
        // this one does not check visibility.
        int type = bean.getValue();
        if (type == 1) {
            //搜索
            Intent intent = new Intent(getContext(), SearchActivtiy.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ReloadEvent event) {
        if (visible && viewCreated) {
            // Clears the names and then reruns loadData, so the token is read again and the status
            // is fetched before the tabs are rebuilt.
            carrierNames = null;
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OrderStatusEvent bean) {
        // Needs only a created view, not a visible fragment. For example, with page 0 showing and
        // position 2, the pager moves to page 2 and no refresh is posted; with position 0, page 0
        // is told to reload instead.
        if (!viewCreated) {
            return;
        }
        if (carrierNames == null) {
            initOrRefreshTabs();
        }
        if (bean.getPosition() == mVpOrderList.getCurrentItem()) { //刷新当前页面
            EventBus.getDefault().post(new NotifyRefrshOrderList(mVpOrderList.getCurrentItem()));
        } else
            mVpOrderList.setCurrentItem(bean.getPosition());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, not in view setup, means events can arrive while no view exists; the
        // handlers check viewCreated for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }
}
