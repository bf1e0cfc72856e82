/*
 * Drives the account ("mine") tab: it shows who is logged in, their account state, money and order
 * totals, per-status order counts and a grid menu of management screens, and routes taps to other
 * screens or to tab-select events. loadData reads the session key "mRandom" from shared
 * preferences and then chains requests: fetchUserType, then fetchAccountStatus, then
 * updateUserHeader and fetchUserInfo, with the role-specific summary fetch started from
 * updateUserHeader. The fields userType, accountStatus, statusMsg, carrierData and randomKey hold
 * the state these replies leave behind, and both the click handlers and the auth dialog branch on
 * them. Login, logout and reload EventBus events re-run loadData or reset the screen to its
 * logged-out look.
 */
package com.telnonia.tmsservice.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.TabReportAdapter;
import com.telnonia.tmsservice.activity.AddOrEditDriverActivity;
import com.telnonia.tmsservice.activity.AddOrEditSalesManActivity;
import com.telnonia.tmsservice.activity.CarControlActivity;
import com.telnonia.tmsservice.activity.CompleteInfoActivtiy;
import com.telnonia.tmsservice.activity.DriverControlActivity;
import com.telnonia.tmsservice.activity.EvaluationControlActivity;
import com.telnonia.tmsservice.activity.InvoiceApplyActivity;
import com.telnonia.tmsservice.activity.LoginByPswActivity;
import com.telnonia.tmsservice.activity.MyTaskListActivtiy;
import com.telnonia.tmsservice.activity.MyWayBillActivity;
import com.telnonia.tmsservice.activity.ReturnBillHistoryActivity;
import com.telnonia.tmsservice.activity.RobHistoryActivity;
import com.telnonia.tmsservice.activity.SalesManControlActivity;
import com.telnonia.tmsservice.activity.XieyiActivity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CarrierInfoBean;
import com.telnonia.tmsservice.bean.DriverInfoBean;
import com.telnonia.tmsservice.bean.LoginUserInfoBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.SalesManInfoBean;
import com.telnonia.tmsservice.bean.TabReportContentInfoBean;
import com.telnonia.tmsservice.bean.UserTypeBean;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.CircleTransform;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.BooleanPair;
import com.telnonia.tmsservice.event.LogoutEvent;
import com.telnonia.tmsservice.event.LoginEvent;
import com.telnonia.tmsservice.event.AccountFrozenEvent;
import com.telnonia.tmsservice.event.OrderStatusEvent;
import com.telnonia.tmsservice.event.ReloadEvent;
import com.telnonia.tmsservice.event.TypeCodeHolder;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class TabMineFragment extends BaseFragment {
    @BindView(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;
    @BindView(R.id.rl_wait_pay)
    RelativeLayout mLlWaitPay;
    @BindView(R.id.ll_wait_arrange)
    RelativeLayout mLlWaitArrange;
    @BindView(R.id.ll_wait_get_goods)
    RelativeLayout mLlWaitGetGoods;
    @BindView(R.id.ll_on_way)
    RelativeLayout mLlOnWay;
    @BindView(R.id.rv_carrier_info)
    RecyclerView mRvCarrieInfo;
    @BindView(R.id.rl_to_order_fragment)
    RelativeLayout mRlToOrderFragment;
    @BindView(R.id.ll_order_tab)
    LinearLayout mLlOrderTab;
    @BindView(R.id.ll_rob_history_tab)
    LinearLayout mLlRobHistoryTab;
    @BindView(R.id.ll_my_task_tab)
    LinearLayout mLlMyTaskTab;
    @BindView(R.id.ll_business_info)
    LinearLayout mLlBusinessInfo;
    @BindView(R.id.tv_account_state)
    TextView mTvAccountState;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_money_count_title)
    TextView mTvMoneyCountTitle;
    @BindView(R.id.tv_money_count)
    TextView mTvMoneyCount;
    @BindView(R.id.tv_month_moeny_count_title)
    TextView mTvMonthMoenyCountTitle;
    @BindView(R.id.tv_month_moeny_count)
    TextView mTvMonthMoenyCount;
    @BindView(R.id.tv_order_count_title)
    TextView mTvOrderCountTitle;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.rl_wait_up_data)
    RelativeLayout mRlWaitUpData;
    @BindView(R.id.rl_wait_confirm)
    RelativeLayout mRlWaitConfirm;
    @BindView(R.id.rl_price_success)
    RelativeLayout mRlPriceSuccess;
    @BindView(R.id.rl_price_fail)
    RelativeLayout mRlPriceFail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_wait_pass)
    RelativeLayout mRlWaitPass;
    @BindView(R.id.rl_pass)
    RelativeLayout mRlPass;
    @BindView(R.id.rl_refuse)
    RelativeLayout mRlRefuse;
    @BindView(R.id.rl_bill_return)
    RelativeLayout mRlBillReturn;
    @BindView(R.id.tv_to_auth)
    TextView mTvToAuth;
    @BindView(R.id.rl_my_task_wait_goods)
    RelativeLayout mRlMyTaskWaitGoods;
    @BindView(R.id.rl_my_task_on_way)
    RelativeLayout mRlMyTaskOnWay;
    /**
     * These badge views are only written through setCountText, which hides a badge whose count is
     * zero.
     */
    @BindView(R.id.iv_wait_arrange_count)
    TextView mTvWaitArrangeCount;
    @BindView(R.id.iv_wait_get_goods_count)
    TextView mTvWaitGetGoodsCount;
    @BindView(R.id.iv_on_way_count)
    TextView mTvOnWayCount;
    @BindView(R.id.iv_wait_pay_count)
    TextView mTvWaitPayCount;
    @BindView(R.id.iv_compelete_count)
    TextView mIvCompeleteCount;
    @BindView(R.id.rl_complete)
    RelativeLayout mRlCompelete;
    @BindView(R.id.iv_my_task_on_way_count)
    TextView mIvMyTaskOnWayCount;
    @BindView(R.id.iv_my_task_wait_count)
    TextView mIvMyTaskWaitCount;
    @BindView(R.id.rl_month_order_count)
    RelativeLayout mRlMonthOrderCount;
    @BindView(R.id.tv_month_order_count)
    TextView mTvMonthOrderCount;
    /**
     * The quote-status counts are set as plain text and stay visible even when the count is zero.
     */
    @BindView(R.id.tv_wait_confirm_count)
    TextView mTvWaitConfirmCount;
    @BindView(R.id.tv_price_success_count)
    TextView mTvPriceSuccessCount;
    @BindView(R.id.tv_price_fail_count)
    TextView mTvPriceFailCount;
    /**
     * Only fetchCarrierInfo writes these return-bill counts; the salesman and driver paths leave
     * them unchanged.
     */
    @BindView(R.id.tv_wait_pass_count)
    TextView mTvWaitPassCount;
    @BindView(R.id.tv_pass_count)
    TextView mTvPassCount;
    @BindView(R.id.tv_refuse_count)
    TextView mTvRefuseCount;
    @BindView(R.id.tv_wait_up_data_count)
    TextView mTvWaitUpDataCount;
    @BindView(R.id.rl_my_way_bill)
    RelativeLayout mRlMyWayBill;
    @BindView(R.id.iv_mine_arraow)
    ImageView mIvMineArraow;
    @BindView(R.id.tv_logist_title)
    TextView mTvLogistTitle;
    @BindView(R.id.rl_to_my_task)
    RelativeLayout mRlToMyTask;
    @BindView(R.id.rl_to_rob_history_fragment)
    RelativeLayout mRlToRobHistoryFragment;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    /**
     * Parallel to fullTitles: index i of one array pairs with index i of the other (five entries
     * each), and the position switch in refreshMenuItems depends on this order.
     */
    private int[] fullIconIds = {R.drawable.car_control_icon_3x, R.drawable.driver_icon,
            R.drawable.salesman_control_3x, R.drawable.evaluate_control, R.drawable.invoice};
    /**
     * Parallel to carrierTitles (four entries each). It is the same list without the salesman
     * entry, so positions 2 and 3 move down by one compared with the full list.
     */
    private int[] carrierIconIds = {R.drawable.car_control_icon_3x, R.drawable.driver_icon,
            R.drawable.evaluate_control, R.drawable.invoice};
    /**
     * The titles are resolved through the App singleton once, when the fragment instance is
     * constructed, and are not looked up again afterwards.
     */
    private String[] fullTitles = {App.getInstance().getString(R.string.car_control),
            App.getInstance().getString(R.string.driver_control),
            App.getInstance().getString(R.string.sales_man_control),
            App.getInstance().getString(R.string.evaluation_control),
            App.getInstance().getString(R.string.customer_invoice_apply)};
    private String[] carrierTitles = {App.getInstance().getString(R.string.car_control),
            App.getInstance().getString(R.string.driver_control),
            App.getInstance().getString(R.string.evaluation_control),
            App.getInstance().getString(R.string.customer_invoice_apply)};

    /**
     * Built once and reused. Later menu rebuilds only refill menuItems and call
     * notifyDataSetChanged.
     */
    private TabReportAdapter menuAdapter;
    private List<TabReportContentInfoBean> menuItems;
    /**
     * -1 until a server reply sets it. Values 2 and 3 select the short menu and their own summary
     * requests, 1 selects the company summary, 0 the unauthenticated display, and -2 triggers
     * AccountFrozenEvent.
     */
    private int userType = -1;
    /**
     * Loaded in updateUserHeader; updateAccountState and fetchCarrierInfo index into it, so they
     * must run after updateUserHeader has set it.
     */
    private String[] statusTexts;
    /**
     * Holds the code from the status request. Click handling and the auth dialog branch on 0, 5,
     * 10, 11, 20 and 25; logout sets it to 10.
     */
    private int accountStatus = -1;
    private Dialog loadingDialog3;
    private Dialog authDialog;
    private String salesmanId;
    /**
     * The message from the status reply; setupAuthDialog appends it to the refusal text.
     */
    private String statusMsg;
    private View authDialogView;
    private String companyId;
    /**
     * Only the company summary reply sets it. Until that reply arrives it is null, and it is
     * passed to CompleteInfoActivtiy as the "data" extra.
     */
    private CarrierInfoBean.DataBeanX.DataBean carrierData;
    /**
     * The session key from preferences. -1 means no session, and every guarded tap then opens the
     * login screen instead.
     */
    private int randomKey;
    /**
     * Set by initRefreshLayout, so the pull-to-refresh listener and footer are installed only
     * once.
     */
    private boolean refreshInitialized;
    /**
     * Makes the header height calculation in loadData run only once.
     */
    private boolean layoutSized;
    /**
     * Never reset, so fetchAccountStatus shows the loading indicator only on its first call in
     * this fragment's lifetime.
     */
    private boolean statusFetched;
    /**
     * Kept across view recreation so the same inflated hierarchy is reused.
     */
    private View fragmentView;
    Unbinder unbinder;

    @Override
    protected View createContentView() {
        // Inflate only the first time. Later calls return the stored view, and ButterKnife is
        // bound to it again.
        if (fragmentView == null) {
            fragmentView = View.inflate(getContext(), R.layout.fragment_mine, null);
        }
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    protected void loadData() {
        // Runs on every load and every pull-to-refresh, so the waybill row follows the stored user
        // type before any request returns.
        updateWayBillVisibility();
        if (!layoutSized) {
            // Sizes the header to a 2.6:1 width-to-height ratio. For example, a 1080 px wide
            // display gives (int)(1080 / 2.6) = 415 px.
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlUserInfo.getLayoutParams();
            //2.6:1
            params.height = (int) (width / 2.6);
            mRlUserInfo.setLayoutParams(params);
            layoutSized = true;
        }
        if (!refreshInitialized) {
            initRefreshLayout();
        }
        // A stored key other than -1 means a session exists: show the logged-in layout and start
        // the request chain. Otherwise show the logged-out layout and send no requests.
        randomKey = SharedPrefsUtil.getInt2(getContext(), "mRandom", -1);
        if (randomKey != -1) {
            updateLoginState(false);
            fetchUserType();
        } else {
            updateLoginState(true);
        }
    }

    private void updateWayBillVisibility() {
        // Stored type 2 hides the waybill row. Every other value, including -1 after logout, shows
        // it.
        int local_userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
        mRlMyWayBill.setVisibility(local_userType == 2 ? View.GONE : View.VISIBLE);
    }

    private void fetchUserType() {
        // First link of the request chain. The reply decides whether fetchAccountStatus runs or
        // the stored type is replaced and broadcast.
        OkGo.<String>post(ApiUrls.loginByTokenUserTypeUrl).params("key", randomKey)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String response) {
                        // Stop the refresh spinner before the finishing check, so it also stops
                        // when the activity is closing.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        // Return before any view or Context use when the host activity is gone or
                        // finishing.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        Logger.debug("MineFragment账号身份: " + response);
                        UserTypeBean bean = App.getGson().fromJson(response, UserTypeBean.class);
                        // Only reply code 0 is handled. Any other code leaves the screen as it
                        // was.
                        if (bean.getData().getCode() == 0) {
                            // The type stored from an earlier reply, compared below with the
                            // server's current type.
                            int local_userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
                            userType = bean.getData().getData().getUser_type();
                            Logger.debug("user_type: " + local_userType);
                            Logger.debug("mUser_type: " + userType);
                            // Rebuild the menu right away, because the server's type decides
                            // whether the five-item or four-item grid applies.
                            refreshMenuItems();
                            if (userType == 0 && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            }
                            // Type -2 only posts AccountFrozenEvent; no further request is made.
                            if (userType == -2) {
                                EventBus.getDefault().post(new AccountFrozenEvent());
                            } else {
                                // Stored type 0 with server type 1 fetches the status directly.
                                // Stored type 0 with any other differing server type stores and
                                // broadcasts the new type instead of fetching. Every remaining
                                // combination, including matching types, fetches the status.
                                if (local_userType == 0 && userType == 1) {
                                    fetchAccountStatus();
                                } else if (local_userType == 0 && local_userType != userType) {
                                    // This stores the server's type, so the next load takes the
                                    // normal path. The server type also reaches other components
                                    // through TypeCodeHolder.
                                    SharedPrefsUtil.putInt(getContext(), "user_type", userType);
                                    EventBus.getDefault().post(new TypeCodeHolder(userType));
                                    if (local_userType == 0 && userType != 0) {
                                        EventBus.getDefault().post(new BooleanPair(false, false));
                                    } else {
                                        EventBus.getDefault().post(new BooleanPair(true, false));
                                    }
                                } else {
                                    fetchAccountStatus();
                                }
                            }
                        }
                    }
                });
    }

    private void refreshMenuItems() {
        // Kept as the same list object that was handed to the adapter on first build. Later
        // rebuilds clear and refill it before notifying the adapter.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        } else {
            menuItems.clear();
        }
        // Types 2 and 3 get the four-item menu; every other value, including -1 and 0, gets the
        // five-item menu.
        if (userType != 2 && userType != 3) {
            for (int i = 0; i < fullTitles.length; i++) {
                TabReportContentInfoBean infoBean = new TabReportContentInfoBean();
                infoBean.setIconId(fullIconIds[i]);
                infoBean.setTitle(fullTitles[i]);
                menuItems.add(infoBean);
            }
        } else {
            for (int i = 0; i < carrierTitles.length; i++) {
                TabReportContentInfoBean infoBean = new TabReportContentInfoBean();
                infoBean.setIconId(carrierIconIds[i]);
                infoBean.setTitle(carrierTitles[i]);
                menuItems.add(infoBean);
            }
        }
        if (menuAdapter == null) {
            // Three columns, so the five-item menu takes two rows and the four-item menu also
            // takes two.
            mRvCarrieInfo.setLayoutManager(new GridLayoutManager(getContext(), 3));
            menuAdapter = new TabReportAdapter(R.layout.item_tab_mine, menuItems);
            menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // randomKey is checked at tap time, so after logout any grid tap opens the
                    // login screen.
                    if (randomKey == -1) {
                        startActivity(new Intent(getContext(), LoginByPswActivity.class));
                        return;
                    }
                    // Full list: 0 car, 1 driver, 2 salesman, 3 evaluation, 4 invoice. Short list
                    // for types 2 and 3: 0 car, 1 driver, 2 evaluation, 3 invoice. That is why
                    // cases 2 and 3 test userType, and case 4 exists only in the full list.
                    switch (position) {
                        case 0:
                            startActivity(new Intent(getContext(), CarControlActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(getContext(), DriverControlActivity.class));
                            break;
                        case 2:
                            if (userType == 2 || userType == 3) {
                                startActivity(new Intent(getContext(), EvaluationControlActivity.class));
                            } else {
                                Intent intent = new Intent(getContext(), SalesManControlActivity.class);
                                startActivity(intent);
                            }
                            break;
                        case 3:
                            if (userType == 2 || userType == 3) {
                                Intent intent = new Intent(getContext(), InvoiceApplyActivity.class);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getContext(), EvaluationControlActivity.class));
                            }
                            break;
                        case 4:
                            Intent intent = new Intent(getContext(), InvoiceApplyActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            });
            mRvCarrieInfo.setAdapter(menuAdapter);
        } else {
            menuAdapter.notifyDataSetChanged();
        }
    }

    public void fetchAccountStatus() {
        // Show the loading indicator only on the first status fetch. Later refreshes rely on the
        // pull-to-refresh spinner.
        if (!statusFetched) {
            showLoading();
            statusFetched = true;
        }
        OkGo.<String>post(ApiUrls.loginByTokenStatusUrl).params("key", randomKey)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String response) {
                        Logger.debug("MineFragment账号状态: " + response);
                        ResponseBean bean = App.getGson().fromJson(response, ResponseBean.class);
                        // The account status is the reply's data code itself, and its message is
                        // kept for the refusal text in the auth dialog.
                        accountStatus = bean.getData().getCode();
                        statusMsg = bean.getData().getMsg();
                        // Stored under "status" so other screens can read the last known state;
                        // logout sets it back to -1.
                        SharedPrefsUtil.putInt(getContext(), "status", accountStatus);
                        // Status 3 posts AccountFrozenEvent and still loads user info. Status 10
                        // updates the header and state without user info for types other than 2
                        // and 3, and only posts BooleanPair(true, false) for types 2 and 3. Every
                        // other status updates the header, loads user info and updates the state
                        // label.
                        if (accountStatus != 3) {
                            if (accountStatus != 10) {
                                // Runs before fetchUserInfo's reply arrives, so the header and the
                                // role summary read ids stored by an earlier user-info fetch.
                                updateUserHeader();
                                if (!statusFetched) {
                                    showLoading();
                                    statusFetched = true;
                                }
                                fetchUserInfo();
                                updateAccountState();
                            } else if (userType != 2 && userType != 3) {
                                updateUserHeader();
                                updateAccountState();
                            } else {
                                EventBus.getDefault().post(new BooleanPair(true, false));
                            }
                        } else {
                            EventBus.getDefault().post(new AccountFrozenEvent());
                            if (!statusFetched) {
                                showLoading();
                                statusFetched = true;
                            }
                            fetchUserInfo();
                        }
                    }
                });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh only: overscroll bounce and content translation are off, and each pull
        // re-runs the whole loadData chain.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        // Load-more is turned off, so the footer set above does not trigger loading.
        mRefreshLayout.setEnableLoadMore(false);
        refreshInitialized = true;
    }

    private void fetchUserInfo() {
        if (!refreshInitialized) {
            showLoading();
        }
        // Needs both a stored user id and a session key; without either it returns without sending
        // a request.
        String userId = SharedPrefsUtil.getString2(getContext(), "user_id", null);
        if (TextUtil.isEmpty(userId) || randomKey == -1) {
            return;
        }
        OkGo.<String>post(ApiUrls.loginByTokenUserInfoUrl).params("key", randomKey)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String response) {
                        Logger.debug("当前用户资料: " + response);
                        LoginUserInfoBean bean = App.getGson().fromJson(response, LoginUserInfoBean.class);
                        if (bean.getData().getCode() == 0) {
                            LoginUserInfoBean.DataBeanX.DataBean data = bean.getData().getData();
                            // The type from this reply overwrites both the field and the stored
                            // "user_type". On the next load, fetchUserType therefore sees matching
                            // types and goes straight to fetchAccountStatus.
                            userType = data.getInfo_role().getUser().getUser_type();
                            SharedPrefsUtil.putInt(getContext(), "user_type", userType);
                            SharedPrefsUtil.putString(getContext(), "ip", data.getCustomer().getIp());
                            SharedPrefsUtil.putString(getContext(), "customer_id", data.getCustomer().getCustomer_id());
                            SharedPrefsUtil.putString(getContext(), "user_id", data.getInfo_role().getUser().getUser_id());
                            SharedPrefsUtil.putString(getContext(), "driver_id", data.getInfo_role().getDriver().getDriver_id());
                            String avatar = bean.getData().getData().getAvatar();
                            SharedPrefsUtil.putString(getContext(), "avatar", avatar);
                            // Loads the avatar URL into a circular image, with the default head
                            // icon shown until it loads.
                            Glide.with(getContext()).load(avatar).placeholder(R.drawable.defalut_head_icon_3x).crossFade().transform(
                                    new BitmapTransformation[]{new CircleTransform(getContext())}).into(mIvUserIcon);
                            // Rebuild the menu, because this reply may have changed userType.
                            refreshMenuItems();
                            // The company id comes from a different part of the reply for each
                            // type: wuliu_user for type 1, salesman for type 2, driver for type 3.
                            // For types 2 and 3, the company name is stored and shown only when
                            // its company info object is present.
                            if (userType == 1) {
                                SharedPrefsUtil.putString(getContext(), "company_id", data.getWuliu_user().getCompany_id());
                                String company_name = data.getInfo_role().getCompany().getCompany_name();
                                SharedPrefsUtil.putString(getContext(), "company_name", company_name);
                                mTvCompanyName.setText(getContext().getResources().getString(R.string.fragment_mine_company_name) + company_name);
                            } else if (userType == 2) {
                                SharedPrefsUtil.putString(getContext(), "company_id", data.getInfo_role().getSalesman().getCompany_id());
                                LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.SalesmanBean.ConpamyInfoBean conpamyInfoBean = data.getInfo_role().getSalesman().getConpamy_info();
                                if (conpamyInfoBean != null) {
                                    SharedPrefsUtil.putString(getContext(), "company_name", conpamyInfoBean.getCompany_name());
                                    mTvCompanyName.setText(getContext().getResources().getString(R.string.fragment_mine_company_name) + conpamyInfoBean.getCompany_name());
                                }
                                SharedPrefsUtil.putString(getContext(), "salesman_id", data.getInfo_role().getSalesman().getSalesman_id());
                            } else if (userType == 3) {
                                SharedPrefsUtil.putString(getContext(), "company_id", data.getInfo_role().getDriver().getCompany_id());
                                SharedPrefsUtil.putString(getContext(), "driver_id", data.getInfo_role().getDriver().getDriver_id());
                                LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.DriverBean.ConpamyInfoBean conpamyInfoBean = data.getInfo_role().getDriver().getConpamy_info();
                                if (conpamyInfoBean != null) {
                                    SharedPrefsUtil.putString(getContext(), "company_name", conpamyInfoBean.getCompany_name());
                                    mTvCompanyName.setText(getContext().getResources().getString(R.string.fragment_mine_company_name) + conpamyInfoBean.getCompany_name());
                                }
                            }
                        }
                    }
                });
    }

    private void updateLoginState(boolean firstLogin) {
        // firstLogin true means the logged-out look: the arrow and user name are hidden and the
        // login prompt is shown. false means the reverse.
        mIvMineArraow.setVisibility(firstLogin ? View.GONE : View.VISIBLE);
        if (firstLogin && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        mTvUserName.setVisibility(firstLogin ? View.GONE : View.VISIBLE);
        if (firstLogin) {
            // INVISIBLE rather than GONE, so the header keeps its layout space.
            mTvCompanyName.setVisibility(View.INVISIBLE);
        }
        mTvLogin.setVisibility(firstLogin ? View.VISIBLE : View.GONE);
        if (firstLogin) {
            refreshMenuItems();
            mTvToAuth.setVisibility(View.GONE);
            mTvAccountState.setVisibility(View.GONE);
            // The totals show a placeholder string. The status badges are hidden through
            // setCountText(0), while the quote counts show the digit 0.
            String invalid = getString(R.string.invalid);
            mTvMoneyCount.setText(invalid);
            mTvOrderCount.setText(invalid);
            mTvMonthMoenyCount.setText(invalid);
            mTvMonthOrderCount.setText(invalid);
            setCountText(mTvWaitPayCount, 0);
            setCountText(mTvWaitArrangeCount, 0);
            setCountText(mTvWaitGetGoodsCount, 0);
            setCountText(mTvOnWayCount, 0);
            mTvWaitConfirmCount.setText(String.valueOf(0));
            mTvPriceSuccessCount.setText(String.valueOf(0));
            mTvPriceFailCount.setText(String.valueOf(0));
            SharedPrefsUtil.putBoolean(getContext(), "setJPushTagSuccess", false);
        }
    }

    private void updateUserHeader() {
        // companyId is read here because fetchCarrierInfo, started below, sends it.
        companyId = SharedPrefsUtil.getString2(getContext(), "company_id", null);
        statusTexts = getContext().getResources().getStringArray(R.array.orderFragment_status);
        String phone = SharedPrefsUtil.getString2(getContext(), "phone", null);
        // Masks each digit that has at least three digits before it and four after it, matched
        // against the original text. For example, "12345678901" becomes "123****8901".
        mTvUserName.setText(getContext().getResources().getString(R.string.fragment_mine_font) + phone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*"));
        String avatar = SharedPrefsUtil.getString2(getContext(), "avatar", null);
        Glide.with(getContext()).load(avatar).placeholder(R.drawable.defalut_head_icon_3x).crossFade().transform(
                new BitmapTransformation[]{new CircleTransform(getContext())}).into(mIvUserIcon);
        // Type 1 fetches the company summary, type 0 only sets the unauthenticated label, and
        // types 2 and 3 show the stored company name and fetch their own summaries. Any other type
        // does nothing more here.
        if (userType == 0 || userType == 1) {
            if (userType == 1) {
                fetchCarrierInfo();
            } else {
                mTvAccountState.setText(R.string.unauthenticated);
            }
        } else if (userType == 2 || userType == 3) {
            String company_name = SharedPrefsUtil.getString2(getContext(), "company_name", "");
            mTvCompanyName.setText(getContext().getResources().getString(R.string.fragment_mine_company_name) + company_name);
            if (userType == 2) {
                fetchSalesmanInfo();
            } else {
                fetchDriverInfo();
            }
        }
    }

    private void updateAccountState() {
        // Type 2 hides the state label, and type 0 hides the company name and shows the
        // authenticate link.
        mTvAccountState.setVisibility(userType == 2 ? View.GONE : View.VISIBLE);
        mTvCompanyName.setVisibility(userType == 0 ? View.INVISIBLE : View.VISIBLE);
        mTvToAuth.setVisibility(userType == 0 ? View.VISIBLE : View.GONE);
        // Status 5 uses statusTexts[0], 25 uses [2], and 0 or 6 use [1]. Any other status leaves
        // the label as earlier code set it.
        if (accountStatus == 5) {
            mTvAccountState.setText(statusTexts[0]);
        } else if (accountStatus == 25) {
            mTvAccountState.setText(statusTexts[2]);
        } else if (accountStatus == 0 || accountStatus == 6) {
            mTvAccountState.setText(statusTexts[1]);
        }
    }

    private void fetchSalesmanInfo() {
        // Reads the salesman id stored by fetchUserInfo; the summary request is sent with whatever
        // value is currently stored.
        salesmanId = SharedPrefsUtil.getString2(getContext(), "salesman_id", null);
        OkGo.<String>post(ApiUrls.salesmanIndexsUrl).params("salesman_id", salesmanId)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String response) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        Logger.debug("业务员主页信息: " + response);
                        SalesManInfoBean bean = App.getGson().fromJson(response, SalesManInfoBean.class);
                        if (bean.getData().getCode() == 0) {
                            SalesManInfoBean.DataBeanX.DataBean data = bean.getData().getData();
                            String all_money = data.getAll_money();
                            // Money strings go through setMoneyText, while order counts get the
                            // unit appended and then go through buildSpannableText for the
                            // two-size styling.
                            setMoneyText(all_money, mTvMoneyCount);
                            String month_money = data.getMonth_money();
                            setMoneyText(month_money, mTvMonthMoenyCount);
                            int all_orders = data.getAll_orders();
                            mTvOrderCount.setText(buildSpannableText(all_orders + getContext().getResources().getString(R.string.order_count_unit)));
                            int month_orders = data.getMonth_orders();
                            mTvMonthOrderCount.setText(buildSpannableText(month_orders + getContext().getResources().getString(R.string.order_count_unit)));
                            int status4 = data.getStatus_4();
                            // Status 4 to 7 counts fill the order badges, which setCountText hides
                            // at zero.
                            setCountText(mTvWaitPayCount, status4);

                            int status5 = data.getStatus_5();
                            setCountText(mTvWaitArrangeCount, status5);

                            int status6 = data.getStatus_6();
                            setCountText(mTvWaitGetGoodsCount, status6);

                            int status7 = data.getStatus_7();
                            setCountText(mTvOnWayCount, status7);

                            int status_q_0 = data.getStatus_q_0();
                            // Quote-status counts are written as plain numbers, so a zero is still
                            // shown.
                            mTvWaitConfirmCount.setText(String.valueOf(status_q_0));

                            int status_q_1 = data.getStatus_q_1();
                            mTvPriceSuccessCount.setText(String.valueOf(status_q_1));

                            int status_q_2 = data.getStatus_q_2();
                            mTvPriceFailCount.setText(String.valueOf(status_q_2));
                        }
                    }
                });
    }

    private void fetchDriverInfo() {
        String driverId = SharedPrefsUtil.getString2(getContext(), "driver_id", null);
        OkGo.<String>post(ApiUrls.driverIndexUrl).params("driver_id", driverId)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String response) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        Logger.debug("司机主页信息: " + response);
                        DriverInfoBean bean = App.getGson().fromJson(response, DriverInfoBean.class);
                        if (bean.getData().getCode() == 0) {
                            DriverInfoBean.DataBeanX.DataBean data = bean.getData().getData();
                            // A null data object ends the handler. The totals are also skipped
                            // when order_count_list is null, even though the values themselves are
                            // read from data.
                            if (data == null) return;
                            if (data.getOrder_count_list() != null) {
                                String all_money = data.getAll_money();
                                setMoneyText(all_money, mTvMoneyCount);
                                String month_money = data.getMonth_money();
                                setMoneyText(month_money, mTvMonthMoenyCount);
                                int all_orders = data.getAll_orders();
                                mTvOrderCount.setText(buildSpannableText(all_orders + getContext().getResources().getString(R.string.order_count_unit)));
                                int month_orders = data.getMonth_orders();
                                mTvMonthOrderCount.setText(buildSpannableText(month_orders + getContext().getResources().getString(R.string.order_count_unit)));
                                int status8 = data.getStatus_8();
                                // Only the driver summary fills the completed-task badge.
                                setCountText(mIvCompeleteCount, status8);

                                int status4 = data.getStatus_4();
                                setCountText(mTvWaitPayCount, status4);

                                int status5 = data.getStatus_5();
                                setCountText(mTvWaitArrangeCount, status5);

                                int status6 = data.getStatus_6();
                                setCountText(mTvWaitGetGoodsCount, status6);

                                int status7 = data.getStatus_7();
                                setCountText(mTvOnWayCount, status7);

                                int status_q_0 = data.getStatus_q_0();
                                mTvWaitConfirmCount.setText(String.valueOf(status_q_0));

                                int status_q_1 = data.getStatus_q_1();
                                mTvPriceSuccessCount.setText(String.valueOf(status_q_1));

                                int status_q_2 = data.getStatus_q_2();
                                mTvPriceFailCount.setText(String.valueOf(status_q_2));
                            }
                        }
                    }

                    // Also stops the spinner here, so it stops even when onDataLoaded returns
                    // early on a non-zero code or null data.
                    @Override
                    public void onRequestEnded() {
                        super.onRequestEnded();
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void setMoneyText(String money, TextView textView) {
        // An empty string or "0" shows "0" followed by the currency unit, without parsing.
        if (TextUtil.isEmpty(money) || "0".equals(money)) {
            textView.setText(buildSpannableText("0" + getString(R.string.rm)));
            return;
        }
        // Parsed as a float and truncated toward zero, so "1234.56" becomes 1234. Text that is not
        // a number throws NumberFormatException.
        int num = (int) Float.valueOf(money).floatValue();
        DecimalFormat decimalFormat = new DecimalFormat("#00.00");
        String numStr;
        // 不足一万的余数
        int balance = num % 10000;
        // At 100000 or more the value is shown in ten-thousands: 123456 gives "12" with the
        // wan_rm_plus unit (remainder 3456 > 0), and 120000 gives "12" with wan_rm. Below that the
        // whole number is shown, for example 99999 with the rm unit.
        if (num >= 100000) {
            numStr = String.valueOf(num / 10000);
            if (balance > 0) {
                numStr = numStr + getString(R.string.wan_rm_plus);
            } else {
                numStr = numStr + getString(R.string.wan_rm);
            }
        } else {
            numStr = num + getString(R.string.rm);
        }
        textView.setText(buildSpannableText(numStr));
    }

    private SpannableString buildSpannableText(String moneyCount) {
        // The split point is where the order unit starts, or else where the ten-thousand unit
        // starts, or else the literal "元".
        int unitIndex = 0;
        if (moneyCount.contains(getString(R.string.order_count_unit))) {
            unitIndex = moneyCount.indexOf(getString(R.string.order_count_unit));
        } else {
            unitIndex = moneyCount.indexOf(moneyCount.contains(getString(R.string.wan_rm)) ? getString(R.string.wan_rm) : "元");
        }
        int headTextSize = 0;
        int tailTextSize = 0;
        // Strings shorter than 8 characters use 20dp for the number and 14dp for the unit; longer
        // ones shrink to 16dp and 10dp. For example, "12345元" (6 characters) uses the larger pair.
        if (moneyCount.length() < 8) {
            headTextSize = getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
            tailTextSize = getResources().getDimensionPixelSize(R.dimen.dimen_14dp);
        } else {
            headTextSize = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
            tailTextSize = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        }
        SpannableString spannableString = new SpannableString(moneyCount);
        // The number part [0, unitIndex) and the unit part [unitIndex, end) each get their own
        // absolute size.
        spannableString.setSpan(new AbsoluteSizeSpan(headTextSize), 0,
                unitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(tailTextSize), unitIndex,
                moneyCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void fetchCarrierInfo() {
        // Uses companyId as read in updateUserHeader, which calls this method.
        OkGo.<String>post(ApiUrls.companyIndexsUrl).params("company_id", companyId)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String response) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        Logger.debug("承运商主页信息: " + response);
                        CarrierInfoBean bean = App.getGson().fromJson(response, CarrierInfoBean.class);
                        // The reply is used only when ret is 200 and the data code is 0; otherwise
                        // the screen is left unchanged.
                        if (bean.getRet() != 200) return;
                        if (bean.getData().getCode() == 0) {
                            carrierData = bean.getData().getData();
                            String company_name = carrierData.getCompany_name();
                            mTvCompanyName.setText(getContext().getResources().getString(R.string.fragment_mine_company_name) + company_name);
                            int status = carrierData.getStatus();
                            // The company status is used directly as an index into statusTexts.
                            mTvAccountState.setText(statusTexts[status]);
                            CarrierInfoBean.DataBeanX.DataBean.OrderCountListBean orderCountListBean = carrierData.getOrder_count_list();
                            if (orderCountListBean != null) {
                                String all_money = orderCountListBean.getAll_money();
                                setMoneyText(all_money, mTvMoneyCount);
                                String month_money = orderCountListBean.getMonth_money();
                                setMoneyText(month_money, mTvMonthMoenyCount);
                                String all_orders = orderCountListBean.getAll_orders() + getContext().getResources().getString(R.string.order_count_unit);
                                mTvOrderCount.setText(buildSpannableText(all_orders));
                                String month_orders = orderCountListBean.getMonth_orders() + getContext().getResources().getString(R.string.order_count_unit);
                                mTvMonthOrderCount.setText(buildSpannableText(month_orders));
                                int status4 = orderCountListBean.getStatus_4();
                                setCountText(mTvWaitPayCount, status4);

                                int status5 = orderCountListBean.getStatus_5();
                                setCountText(mTvWaitArrangeCount, status5);

                                int status6 = orderCountListBean.getStatus_6();
                                setCountText(mTvWaitGetGoodsCount, status6);

                                int status7 = orderCountListBean.getStatus_7();
                                setCountText(mTvOnWayCount, status7);

                                int status_q_0 = orderCountListBean.getStatus_q_0();
                                mTvWaitConfirmCount.setText(String.valueOf(status_q_0));

                                int status_q_1 = orderCountListBean.getStatus_q_1();
                                mTvPriceSuccessCount.setText(String.valueOf(status_q_1));

                                int status_q_2 = orderCountListBean.getStatus_q_2();
                                mTvPriceFailCount.setText(String.valueOf(status_q_2));

                                int status_rb_all = orderCountListBean.getStatus_rb_all();    //全部的
                                int status_rb_0 = orderCountListBean.getStatus_rb_0();    //待审核
                                mTvWaitPassCount.setText(String.valueOf(status_rb_0));
                                int status_rb_1 = orderCountListBean.getStatus_rb_1();    //已通过
                                mTvPassCount.setText(String.valueOf(status_rb_1));
                                int status_rb_2 = orderCountListBean.getStatus_rb_2();    //已拒绝
                                mTvRefuseCount.setText(String.valueOf(status_rb_2));
                                // Status rb_9 fills the wait-upload count.
                                int status_rb_9 = orderCountListBean.getStatus_rb_9();
                                mTvWaitUpDataCount.setText(String.valueOf(status_rb_9));
                            }
                        }
                    }

                    @Override
                    public void onRequestEnded() {
                        super.onRequestEnded();
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void setCountText(TextView tvCount, int status) {
        // Zero hides the badge and a positive value shows its number. A negative value keeps the
        // view visible without changing its text.
        tvCount.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        if (status > 0) {
            tvCount.setText(String.valueOf(status));
        }
    }

    @OnClick({R.id.rl_user_info, R.id.ll_wait_arrange, R.id.rl_wait_up_data, R.id.tv_account_state,
            R.id.rl_price_success, R.id.rl_price_fail, R.id.rl_wait_confirm, R.id.ll_on_way,
            R.id.ll_wait_get_goods, R.id.rl_wait_pass, R.id.rl_bill_return, R.id.rl_wait_pay,
            R.id.rl_my_way_bill, R.id.rl_pass, R.id.rl_refuse, R.id.rl_to_my_task, R.id.rl_to_order_fragment,
            R.id.rl_to_rob_history_fragment, R.id.rl_my_task_wait_goods, R.id.rl_my_task_on_way, R.id.rl_complete,
            R.id.tvYhxy,R.id.tvYszc})
    public void onViewClicked(View view) {
        // The two agreement links are handled before the session check, so they open even when
        // logged out, with type 1 or 2 selecting the document.
        if(view.getId()==R.id.tvYhxy){
            startActivity(new Intent(getContext(), XieyiActivity.class).putExtra("type",1));
            return;
        }
        if(view.getId()==R.id.tvYszc){
            startActivity(new Intent(getContext(), XieyiActivity.class).putExtra("type",2));
            return;
        }
        // Every other tap needs a session; without one it opens the login screen.
        if (randomKey == -1) {
            startActivity(new Intent(getContext(), LoginByPswActivity.class));
            return;
        }
        //状态为10时，除用户信息和运单外都显示认证dialog
        if (accountStatus == 10 && view.getId() != R.id.rl_user_info && view.getId() != R.id.rl_my_way_bill) {
            showAuthDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_user_info:
                // Status 20 or 25 opens the auth dialog. Otherwise the target depends on the type:
                // types 0 and 1 open CompleteInfoActivtiy, with "onlylook" and the company data
                // for status 0, "isFirst" for type 0, and the company data for status 11. Type 2
                // opens the salesman editor and type 3 the driver editor.
                if (accountStatus == 20 || accountStatus == 25) {
                    showAuthDialog();
                } else {
                    if (userType == 0 || userType == 1) {
                        Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                        if (accountStatus == 0) {
                            intent.putExtra("onlylook", true);
                            intent.putExtra("data", carrierData);
                        } else if (userType == 0) {
                            intent.putExtra("isFirst", true);
                        } else if (accountStatus == 11 || accountStatus == 20) {
                            intent.putExtra("data", carrierData);
                        }
                        startActivity(intent);
                    } else if (userType == 2) {
                        Intent intent = new Intent(getContext(), AddOrEditSalesManActivity.class);
                        intent.putExtra("from_mineFragment", true);
                        startActivity(intent);
                    } else if (userType == 3) {
                        Intent intent = new Intent(getContext(), AddOrEditDriverActivity.class);
                        intent.putExtra("isDriver", true);
                        startActivity(intent);
                    }
                }
                break;
            // Order-status taps do not start activities. They post OrderStatusEvent(1, n), where n
            // is 0 for the order tab link, 1 wait pay, 2 wait arrange, 3 wait get goods and 4 on
            // way.
            case R.id.rl_wait_pay:
                postTabSelect(1);
                break;
            case R.id.ll_wait_arrange:
                postTabSelect(2);
                break;
            case R.id.ll_wait_get_goods:
                postTabSelect(3);
                break;
            case R.id.ll_on_way:
                postTabSelect(4);
                break;
            // MyTaskListActivtiy receives "position" 1, 2 or 3 for wait goods, on way and
            // complete. The plain my-task link sends no position.
            case R.id.rl_my_task_wait_goods:
                Intent intent5 = new Intent(getContext(), MyTaskListActivtiy.class);
                intent5.putExtra("position", 1);
                startActivity(intent5);
                break;
            case R.id.rl_my_task_on_way:
                Intent intent6 = new Intent(getContext(), MyTaskListActivtiy.class);
                intent6.putExtra("position", 2);
                startActivity(intent6);
                break;
            case R.id.rl_complete:
                Intent intent_complete = new Intent(getContext(), MyTaskListActivtiy.class);
                intent_complete.putExtra("position", 3);
                startActivity(intent_complete);
                break;
            // ReturnBillHistoryActivity positions: 0 bill return, 1 wait upload, 2 wait pass, 3
            // refuse, 4 pass.
            case R.id.rl_wait_up_data:
                Intent intent0 = new Intent(getContext(), ReturnBillHistoryActivity.class);
                intent0.putExtra("position", 1);
                startActivity(intent0);
                break;
            // RobHistoryActivity positions: 1 wait confirm, 2 price success, 3 price fail. The rob
            // history link sends none.
            case R.id.rl_wait_confirm:
                Intent intent1 = new Intent(getContext(), RobHistoryActivity.class);
                intent1.putExtra("position", 1);
                startActivity(intent1);
                break;
            case R.id.rl_price_success:
                Intent intent2 = new Intent(getContext(), RobHistoryActivity.class);
                intent2.putExtra("position", 2);
                startActivity(intent2);
                break;
            case R.id.rl_price_fail:
                Intent intent3 = new Intent(getContext(), RobHistoryActivity.class);
                intent3.putExtra("position", 3);
                startActivity(intent3);
                break;
            case R.id.rl_wait_pass:
                Intent intent_wait_pass = new Intent(getContext(), ReturnBillHistoryActivity.class);
                intent_wait_pass.putExtra("position", 2);
                startActivity(intent_wait_pass);
                break;
            case R.id.rl_pass:
                Intent intent_pass = new Intent(getContext(), ReturnBillHistoryActivity.class);
                intent_pass.putExtra("position", 4);
                startActivity(intent_pass);
                break;
            case R.id.rl_refuse:
                Intent intent_refuse = new Intent(getContext(), ReturnBillHistoryActivity.class);
                intent_refuse.putExtra("position", 3);
                startActivity(intent_refuse);
                break;
            case R.id.rl_bill_return:
                Intent intent4 = new Intent(getContext(), ReturnBillHistoryActivity.class);
                intent4.putExtra("position", 0);
                startActivity(intent4);
                break;
            case R.id.rl_my_way_bill:
                startActivity(new Intent(getContext(), MyWayBillActivity.class));
                break;
            case R.id.rl_to_my_task:
                startActivity(new Intent(getContext(), MyTaskListActivtiy.class));
                break;
            case R.id.rl_to_order_fragment:
                postTabSelect(0);
                break;
            case R.id.rl_to_rob_history_fragment:
                startActivity(new Intent(getContext(), RobHistoryActivity.class));
                break;
            case R.id.tv_account_state:
                // Status 0 opens the role's own profile screen, read-only company info for types
                // other than 2 and 3. Status 5 opens the driver editor, 20 or 25 the auth dialog,
                // and 10 first-time completion. Any other status does nothing.
                if (accountStatus == 0) {
                    if (userType == 2) {
                        Intent intent = new Intent(getContext(), AddOrEditSalesManActivity.class);
                        intent.putExtra("from_minefragment", true);
                        startActivity(intent);
                    } else if (userType == 3) {
                        Intent intent = new Intent(getContext(), AddOrEditDriverActivity.class);
                        intent.putExtra("isDriver", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                        intent.putExtra("onlylook", true);
                        intent.putExtra("data", carrierData);
                        startActivity(intent);
                    }
                } else if (accountStatus == 5) {
                    Intent intent = new Intent(getContext(), AddOrEditDriverActivity.class);
                    intent.putExtra("isDriver", true);
                    startActivity(intent);
                } else if (accountStatus == 20 || accountStatus == 25) {
                    showAuthDialog();
                } else if (accountStatus == 10) {
                    Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                    intent.putExtra("isFirst", true);
                    startActivity(intent);
                } else if (accountStatus == 11 || accountStatus == 20) {
                    Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                    intent.putExtra("data", carrierData);
                    startActivity(intent);
                }
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        // visible and viewCreated come from BaseFragment. A login while the tab is hidden or has
        // no view skips the reload here.
        if (visible && viewCreated) {
            loadData();
        }
    }

    /**************退出登录**************/
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent bean) {
        // Clearing comes first, so updateLoginState(true) runs with randomKey already -1 and later
        // taps go to login.
        clearLoginData();
        updateLoginState(true);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ReloadEvent msg) {
        // Same guard as the login handler: reload only while the tab is shown and its view exists.
        if (visible && viewCreated) {
            loadData();
        }
    }

    private void showAuthDialog() {
        // Does nothing while the dialog is already showing. The Dialog object is reused, but its
        // content view is rebuilt on each show so the text follows the current accountStatus and
        // statusMsg.
        if (authDialog != null && authDialog.isShowing()) return;
        if (authDialog == null) {
            authDialog = new Dialog(getContext(), R.style.myDialogStyle);
        }
        setupAuthDialog();
        Window window = authDialog.getWindow();
        window.setContentView(authDialogView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        authDialog.show();
    }

    private void setupAuthDialog() {
        authDialogView = View.inflate(getContext(), R.layout.dialog_authentication, null);
        TextView tvCancel = authDialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = authDialogView.findViewById(R.id.tv_confirm);
        // Status 10 shows the unauthenticated warning. Any other status shows the refusal text
        // followed by the server's message, with a re-authenticate button label.
        String contentText = accountStatus == 10 ?
                getString(R.string.warm_unauthenticated) : (getString(R.string.refuse_case) + statusMsg);
        tvConfirm.setText(getString(accountStatus == 10 ?
                R.string.goto_authentication : R.string.goto_authentication_again));
        TextView tvContent = authDialogView.findViewById(R.id.tv_content);
        tvContent.setText(contentText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 10 opens first-time completion, 25 the driver editor, and 20 the company
                // editor with carrierData. Any other status only closes the dialog.
                if (accountStatus == 10) {
                    Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                    intent.putExtra("isFirst", true);
                    startActivity(intent);
                } else if (accountStatus == 25) {
                    Intent intent = new Intent(getContext(), AddOrEditDriverActivity.class);
                    intent.putExtra("isDriver", true);
                    startActivity(intent);
                } else if (accountStatus == 20) {
                    Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                    intent.putExtra("data", carrierData);
                    startActivity(intent);
                }
                authDialog.dismiss();
            }
        });
    }

    private void clearLoginData() {
        // Resets the avatar to the default icon with the same circular transform used for loaded
        // avatars.
        Glide.with(getContext()).load(Integer.valueOf(R.drawable.defalut_head_icon_3x)).crossFade().transform(
                new BitmapTransformation[]{new CircleTransform(getContext())}).into(mIvUserIcon);
        randomKey = -1;
        // After logout the in-memory state reads as type 0 with status 10 until the next
        // successful load replaces it.
        userType = 0;
        accountStatus = 10;
        // Clears every stored session value, including the "mRandom" key that loadData checks and
        // the per-screen history keys, so the next load starts logged out.
        SharedPrefsUtil.putString(getContext(), "jiguang_id", null);
        SharedPrefsUtil.putString(getContext(), "token", null);
        SharedPrefsUtil.putString(getContext(), "customer_id", null);
        SharedPrefsUtil.putString(getContext(), "company_id", null);
        SharedPrefsUtil.putString(getContext(), "company_name", null);
        SharedPrefsUtil.putString(getContext(), "ip", null);
        SharedPrefsUtil.putString(getContext(), "user_id", null);
        SharedPrefsUtil.putString(getContext(), "driver_id", null);
        SharedPrefsUtil.putInt(getContext(), "user_type", -1);
        SharedPrefsUtil.putString(getContext(), "avatar", null);
        SharedPrefsUtil.putString(getContext(), "salesman_id", null);
        SharedPrefsUtil.putInt(getContext(), "mRandom", -1);
        SharedPrefsUtil.putInt(getContext(), "status", -1);
        SharedPrefsUtil.putString(getContext(), "driver_id", null);
        SharedPrefsUtil.putString(getContext(), "password", null);
        SharedPrefsUtil.putString(getContext(), "orderHistoryKey", null);
        SharedPrefsUtil.putString(getContext(), "billHistoryKey", null);
        SharedPrefsUtil.putString(getContext(), "robHistoryKey", null);
        SharedPrefsUtil.putString(getContext(), "myTaskKey", null);
        SharedPrefsUtil.putString(getContext(), "returnBill", null);
        // Clears the shared OkGo common headers and sets the emptied set back, so later requests
        // do not carry the previous session's headers.
        HttpHeaders cacheManager = OkGo.getInstance().getCommonHeaders();
        cacheManager.clear();
        OkGo.getInstance().addCommonHeaders(cacheManager);
        // The stored type is now -1, so this makes the waybill row visible again.
        updateWayBillVisibility();
    }

    private void postTabSelect(int targetTab) {
        // The first argument is always 1; only the target tab index varies.
        EventBus.getDefault().post(new OrderStatusEvent(1, targetTab));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate is paired with unregistration in onDestroy. Events can
        // therefore arrive while the view is gone, which is why the refresh handlers check
        // viewCreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate. The view binding is released at
        // the same point.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void releaseViews() {
        // Dismisses any open dialog and drops the reference when the views go away. showAuthDialog
        // creates a new Dialog the next time it is needed.
        if (loadingDialog3 != null) {
            if (loadingDialog3.isShowing()) {
                loadingDialog3.dismiss();
            }
            loadingDialog3 = null;
        }
        if (authDialog != null) {
            if (authDialog.isShowing()) {
                authDialog.dismiss();
            }
            authDialog = null;
        }
    }
}
