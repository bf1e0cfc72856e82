/*
 * Drives the account page: it shows whether anyone is signed in, the user's masked phone, avatar,
 * company name and account-status text, the money and order totals, and per-status order badges,
 * and it turns taps into activity launches or tab-switch events. refreshData reads the stored
 * login key, then chains network calls: user type, then account status, then company, salesman or
 * driver figures plus the user profile. Each response handler first checks that the host activity
 * is still alive before it touches views. The fields userType, accountStatus, loginKey,
 * refuseReason and carrierInfo are written by those callbacks and read later by the click handler
 * and the authentication dialog. The @Subscribe methods reload or reset the page on login, status
 * and order events.
 */
package com.telnonia.tmsservice.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a.a.d.d.a.d;
import com.a.a.g_2;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.AddOrEditDriverActivity;
import com.telnonia.tmsservice.activity.AddOrEditSalesManActivity;
import com.telnonia.tmsservice.activity.CarControlActivity;
import com.telnonia.tmsservice.activity.CompleteInfoActivtiy;
import com.telnonia.tmsservice.activity.DriverControlActivity;
import com.telnonia.tmsservice.activity.InvoiceApplyActivity;
import com.telnonia.tmsservice.activity.MyTaskListActivtiy;
import com.telnonia.tmsservice.activity.PswLoginActivity;
import com.telnonia.tmsservice.activity.RobHistoryActivity;
import com.telnonia.tmsservice.activity.SalesManControlActivity;
import com.telnonia.tmsservice.event.RefreshStatusEvent;
import com.telnonia.tmsservice.event.LoginSuccessEvent;
import com.telnonia.tmsservice.event.LoginRedirectEvent;
import com.telnonia.tmsservice.event.UserTypeChangeEvent;
import com.telnonia.tmsservice.event.SwitchTabEvent;
import com.telnonia.tmsservice.event.AccountStatusEvent;
import com.telnonia.tmsservice.event.RefreshOrdersEvent;
import com.telnonia.tmsservice.bean.CarrierInfoBean;
import com.telnonia.tmsservice.bean.DriverInfoBean;
import com.telnonia.tmsservice.bean.LoginUserInfoBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.SalesManInfoBean;
import com.telnonia.tmsservice.bean.UserTypeBean;
import com.telnonia.tmsservice.custom.BaseLazyFragment;
import com.telnonia.tmsservice.custom.CircleTransform;
import com.telnonia.tmsservice.utils.LogUtils;
import com.telnonia.tmsservice.utils.SpUtils;
import com.telnonia.tmsservice.utils.StringUtils;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseLazyFragment {
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.iv_mine_arraow)
    ImageView mIvMineArraow;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_account_state)
    TextView mTvAccountState;
    @BindView(R.id.tv_to_auth)
    TextView mTvToAuth;
    @BindView(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;
    @BindView(R.id.rl_to_order_fragment)
    RelativeLayout mRlToOrderFragment;
    @BindView(R.id.tv_money_count)
    TextView mTvMoneyCount;
    @BindView(R.id.tv_money_count_title)
    TextView mTvMoneyCountTitle;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_order_count_title)
    TextView mTvOrderCountTitle;
    @BindView(R.id.tv_month_moeny_count)
    TextView mTvMonthMoenyCount;
    @BindView(R.id.tv_month_moeny_count_title)
    TextView mTvMonthMoenyCountTitle;
    @BindView(R.id.tv_month_order_count)
    TextView mTvMonthOrderCount;
    @BindView(R.id.tv_logist_title)
    TextView mTvLogistTitle;
    @BindView(R.id.iv_wait_arrange_count)
    TextView mTvWaitArrangeCount;
    @BindView(R.id.iv_wait_pay_count)
    TextView mTvWaitPayCount;
    @BindView(R.id.iv_wait_get_goods_count)
    TextView mTvWaitGetGoodsCount;
    @BindView(R.id.iv_on_way_count)
    TextView mTvOnWayCount;
    @BindView(R.id.rl_month_order_count)
    RelativeLayout mRlMonthOrderCount;
    @BindView(R.id.ll_order_tab)
    LinearLayout mLlOrderTab;
    @BindView(R.id.ll_wait_arrange)
    RelativeLayout mLlWaitArrange;
    @BindView(R.id.rl_wait_pay)
    RelativeLayout mLlWaitPay;
    @BindView(R.id.ll_wait_get_goods)
    RelativeLayout mLlWaitGetGoods;
    @BindView(R.id.ll_on_way)
    RelativeLayout mLlOnWay;
    @BindView(R.id.iv_invoice)
    ImageView mIvInvoice;
    @BindView(R.id.rl_invoice_apply)
    RelativeLayout mRlInvoiceApply;
    @BindView(R.id.ll_business_info)
    LinearLayout mLlBusinessInfo;
    @BindView(R.id.rl_to_my_task)
    RelativeLayout mRlToMyTask;
    @BindView(R.id.iv_my_task_wait_count)
    TextView mIvMyTaskWaitCount;
    @BindView(R.id.rl_my_task_wait_goods)
    RelativeLayout mRlMyTaskWaitGoods;
    @BindView(R.id.iv_my_task_on_way_count)
    TextView mIvMyTaskOnWayCount;
    @BindView(R.id.rl_my_task_on_way)
    RelativeLayout mRlMyTaskOnWay;
    @BindView(R.id.iv_compelete_count)
    TextView mIvCompeleteCount;
    @BindView(R.id.rl_compelete)
    RelativeLayout mRlCompelete;
    @BindView(R.id.ll_my_task_tab)
    LinearLayout mLlMyTaskTab;
    @BindView(R.id.rl_to_rob_history_fragment)
    RelativeLayout mRlToRobHistoryFragment;
    @BindView(R.id.tv_wait_confirm_count)
    TextView mTvWaitConfirmCount;
    @BindView(R.id.rl_wait_confirm)
    RelativeLayout mRlWaitConfirm;
    @BindView(R.id.tv_price_success_count)
    TextView mTvPriceSuccessCount;
    @BindView(R.id.rl_price_success)
    RelativeLayout mRlPriceSuccess;
    @BindView(R.id.tv_price_fail_count)
    TextView mTvPriceFailCount;
    @BindView(R.id.rl_price_fail)
    RelativeLayout mRlPriceFail;
    @BindView(R.id.ll_rob_history_tab)
    LinearLayout mLlRobHistoryTab;
    @BindView(R.id.rl_to_car_control)
    RelativeLayout mRlToCarControl;
    @BindView(R.id.rl_driver_control)
    RelativeLayout mRlDriverControl;
    @BindView(R.id.rl_sail_man_control)
    RelativeLayout mRlSailManControl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Read from the "company_id" preference in showUserInfo and sent by loadCompanyInfo, so
     * showUserInfo must run before that request is built.
     */
    private String companyId;
    /**
     * Filled from the orderFragment_status string array in showUserInfo. updateAccountState reads
     * indexes 0 to 2, and loadCompanyInfo uses the server's status number as an index. It stays
     * null until showUserInfo has run.
     */
    private String[] statusTexts;
    /**
     * Starts at -1, becomes 0 in resetLocalSession, and is otherwise overwritten by loadUserType
     * and loadUserInfo. Values 0, 1, 2 and 3 choose the branches in showUserInfo,
     * updateAccountState and onViewClicked; a server value of -2 triggers an AccountStatusEvent.
     */
    private int userType = -1;
    /**
     * Starts at -1, is set to 10 by resetLocalSession, and is otherwise the response code from
     * checkAccountStatus. onViewClicked and the auth dialog compare it against fixed codes to
     * decide what each tap opens.
     */
    private int accountStatus = -1;
    /**
     * Message text from the status response. The auth dialog appends it after the refuse_case
     * string whenever accountStatus is not 10.
     */
    private String refuseReason;
    private String salesmanId;
    /**
     * Copy of the "mRandom" preference; -1 means nobody is signed in. The three token lookups send
     * it as the "key" parameter, and onViewClicked sends every tap to the login screen while it is
     * -1.
     */
    private int loginKey;
    /**
     * Cached so that a second createView call reuses the inflated layout instead of inflating it
     * again.
     */
    private View rootView;
    Unbinder unbinder;
    private Dialog loadingDialog;
    private View authDialogView;
    private Dialog authDialog;
    /**
     * Set once the header height has been computed, so later refreshes skip the WindowManager
     * measurement.
     */
    private boolean sizeApplied;
    /**
     * Guards initRefreshLayout so that the refresh listener and footer are installed only once,
     * however many times refreshData runs.
     */
    private boolean refreshInited;
    /**
     * Last company record returned by loadCompanyInfo. It is passed as the "data" extra to
     * CompleteInfoActivtiy, so it stays null until that call succeeds with ret 200 and code 0.
     */
    private CarrierInfoBean.DataBeanX.DataBean carrierInfo;

    /**
     * Dismisses each dialog only if it is showing, then drops the reference. Because authDialog
     * becomes null, the next showAuthDialog builds a new Dialog.
     */
    @Override
    protected void dismissDialogs() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        if (authDialog != null) {
            if (authDialog.isShowing()) {
                authDialog.dismiss();
            }
            authDialog = null;
        }
    }

    /**
     * Inflates the layout only on the first call but binds on every call, so the returned view and
     * the bound fields always refer to the same cached rootView.
     */
    @Override
    protected View createView() {
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_mine, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Reloads only when the base-class flags say the page is visible and its view exists;
     * otherwise the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginSuccessEvent event) {
        if (isVisibleToUser && isViewCreated) {
            refreshData();
        }
    }

    /**
     * Runs regardless of visibility: it wipes the stored session and switches the page to its
     * logged-out display with placeholder totals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshStatusEvent event) {
        resetLocalSession();
        updateLoginState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshOrdersEvent event) {
        if (isVisibleToUser && isViewCreated) {
            refreshData();
        }
    }

    /**
     * Returns the page and the stored preferences to the signed-out state. Writing -1 to "mRandom"
     * makes the next refreshData take the logged-out branch. Clearing "user_id" makes loadUserInfo
     * skip its request until a new login stores one.
     */
    private void resetLocalSession() {
        // 重置会话
        g_2.b(getContext()).a(R.drawable.defalut_head_icon_3x)
                .a().a(new d[]{new CircleTransform(getContext())}).a(mIvUserIcon);
        // loginKey -1 makes onViewClicked route every tap to PswLoginActivity. userType 0 and
        // accountStatus 10 replace any values left from the previous account.
        loginKey = -1;
        userType = 0;
        accountStatus = 10;
        SpUtils.put(getContext(), "token", null);
        SpUtils.put(getContext(), "customer_id", null);
        SpUtils.put(getContext(), "company_id", null);
        SpUtils.put(getContext(), "company_name", null);
        SpUtils.put(getContext(), "ip", null);
        SpUtils.put(getContext(), "user_id", null);
        SpUtils.put(getContext(), "driver_id", null);
        SpUtils.put(getContext(), "user_type", -1);
        SpUtils.put(getContext(), "avatar", null);
        SpUtils.put(getContext(), "salesman_id", null);
        SpUtils.put(getContext(), "mRandom", -1);
        SpUtils.put(getContext(), "status", -1);
        SpUtils.put(getContext(), "driver_id", null);
        SpUtils.put(getContext(), "password", null);
        SpUtils.put(getContext(), "orderHistoryKey", null);
        SpUtils.put(getContext(), "billHistoryKey", null);
        SpUtils.put(getContext(), "robHistoryKey", null);
        SpUtils.put(getContext(), "myTaskKey", null);

        com.b.a.g.a_2 cache = com.b.a.a_2.a().i();
        cache.a();
        com.b.a.a_2.a().a(cache);
    }

    /**
     * Entry point for a full reload. The pull-to-refresh listener and the LoginSuccessEvent and
     * RefreshOrdersEvent handlers also call it. Each run restarts the whole chain of network calls
     * from the user-type lookup.
     */
    @Override
    protected void refreshData() {
        // Sizes the user-info header once from the screen width. For example, a width of 1080 px
        // gives 1080 / 2.6 = 415.38, which the int cast truncates to 415 px.
        if (!sizeApplied) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlUserInfo.getLayoutParams();
            layoutParams.height = (int) (screenWidth / 2.6);
            mRlUserInfo.setLayoutParams(layoutParams);
            sizeApplied = true;
        }
        if (!refreshInited) {
            initRefreshLayout();
        }
        // A missing preference yields the -1 default, which selects the logged-out display and
        // skips all network calls.
        loginKey = SpUtils.get(getContext(), "mRandom", -1);
        if (loginKey != -1) {
            // The signed-in layout is shown before any data arrives. The texts and badges are
            // filled later by the callbacks that loadUserType starts.
            updateLoginState(false);
            loadUserType();
        } else {
            updateLoginState(true);
        }
    }

    /**
     * Asks the server for the account's user type using loginKey. It then either raises an event
     * or continues to checkAccountStatus, depending on how the server type compares with the type
     * stored in preferences.
     */
    private void loadUserType() {
        com.b.a.h.d request = com.b.a.a_2.b("https://api.logistics.example/wuliuapi/index.php?service=V1Indexs.WuliuLoginByTokenGetUserType")
                .a("key", loginKey);
        request.a(new com.b.a.c.d() {
            @Override
            public void a(String s, Call call, Response response) {
                // This p()/n() check on the refresh layout runs before the activity guard, so it
                // happens on every successful response, even after the page has gone.
                if (mRefreshLayout != null && mRefreshLayout.p()) {
                    mRefreshLayout.n();
                }
                // Responses can arrive after the host activity is gone or finishing. Returning
                // here keeps the rest of the handler from touching views or the context.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Turns every empty string and every empty array in the raw JSON into null before
                // Gson parses it. For example, {"avatar":"","list":[]} becomes
                // {"avatar":null,"list":null}, so those fields parse as null.
                String result = s.replaceAll("\"\"", "null");
                result = result.replaceAll("\\[\\]", "null");
                LogUtils.log("MineFragment账号身份: " + result);
                UserTypeBean bean = App.getGson().fromJson(result, UserTypeBean.class);
                if (bean.getData().getCode() == 0) {
                    // The type saved by an earlier login or lookup; -1 if none was saved. The
                    // branches below compare it with the fresh server value.
                    int current_user_typpe = SpUtils.get(getContext(), "user_type", -1);
                    userType = bean.getData().getData().getUser_type();
                    LogUtils.log("user_type: " + current_user_typpe);
                    LogUtils.log("mUser_type: " + userType);

                    // The salesman-management row is hidden for types 2 and 3 and shown for every
                    // other type.
                    mRlSailManControl.setVisibility(userType != 2 && userType != 3 ? View.VISIBLE : View.GONE);
                    if (userType == 0 && mRefreshLayout.p()) {
                        mRefreshLayout.n();
                    }


                    // The branches are tested in order. A server type of -2 only raises an
                    // AccountStatusEvent. A stored 0 with a new 1 goes straight to the status
                    // check. A stored 0 with any other different type saves the new type and
                    // raises a UserTypeChangeEvent and a LoginRedirectEvent. Any other
                    // combination, including a changed type when the stored value was not 0, goes
                    // to the status check.
                    if (userType == -2) {
                        EventBus.getDefault().c(new AccountStatusEvent());

                    } else if (current_user_typpe == 0 && userType == 1) {
                        checkAccountStatus();
                    } else if (current_user_typpe == 0 && current_user_typpe != userType) {
                        // Trace: stored 0 and server 2 saves 2 to "user_type", then raises
                        // UserTypeChangeEvent(2) and LoginRedirectEvent(false, false). The status
                        // check is not run on this path.
                        SpUtils.put(getContext(), "user_type", userType);
                        EventBus.getDefault().c(new UserTypeChangeEvent(userType));
                        if (current_user_typpe == 0 && userType != 0) {
                            EventBus.getDefault().c(new LoginRedirectEvent(false, false));
                        } else {
                            EventBus.getDefault().c(new LoginRedirectEvent(true, false));
                        }
                    } else {
                        checkAccountStatus();
                    }
                }
            }

            @Override
            public void a(Call call, Response response, Exception e) {
                super.a(call, response, e);
                if (mRefreshLayout != null && mRefreshLayout.p()) {
                    mRefreshLayout.n();
                }
                if (MineFragment.this != null && isViewCreated && isVisibleToUser) {
                    ToastUtils.show(App.getAppContext(), getString(R.string.warm_not_net));
                }
            }
        });
    }

    /**
     * Reads the account-status code and message for loginKey. It stores them in accountStatus and
     * refuseReason, saves the code as the "status" preference, and then picks what to load next
     * from the code.
     */
    public void checkAccountStatus() {
        com.b.a.h.d request = com.b.a.a_2.b("https://api.logistics.example/wuliuapi/index.php?service=V1Indexs.WuliuLoginByTokenGetStatus")
                .a("key", loginKey);
        request.a(new com.b.a.c.d() {
            @Override
            public void a(String s, Call call, Response response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                String result = s.replaceAll("\"\"", "null");
                result = result.replaceAll("\\[\\]", "null");
                LogUtils.log("MineFragment账号状态: " + result);
                ResponseBean bean = App.getGson().fromJson(result, ResponseBean.class);
                accountStatus = bean.getData().getCode();
                refuseReason = bean.getData().getMsg();
                SpUtils.put(getContext(), "status", accountStatus);
                // Code 10 with type 2 or 3 raises LoginRedirectEvent(true, false). Code 10 with
                // any other type shows the cached info without fetching the profile. Code 3 raises
                // an AccountStatusEvent and refreshes only the profile, leaving the page texts
                // untouched. Any other code shows the cached info, refreshes the profile and sets
                // the status text.
                switch (accountStatus) {
                    case 10:
                        if (userType == 3 || userType == 2) {
                            EventBus.getDefault().c(new LoginRedirectEvent(true, false));
                        } else {
                            // 初始化界面
                            showUserInfo();
                            updateAccountState();
                        }
                        break;
                    case 3:
                        EventBus.getDefault().c(new AccountStatusEvent());
                        loadUserInfo();
                        break;
                    default:
                        // showUserInfo must come before updateAccountState because it loads
                        // statusTexts, which updateAccountState indexes. It reads values that
                        // loadUserInfo saved on an earlier run, since this run's profile response
                        // arrives later.
                        showUserInfo();
                        loadUserInfo();
                        updateAccountState();
                        break;
                }
            }
        });
    }

    /**
     * The listener installed here calls refreshData, so a pull gesture reruns the whole lookup
     * chain. The g, c and a(false) calls are left as they stand.
     */
    private void initRefreshLayout() {
        mRefreshLayout.g(false);
        mRefreshLayout.c(false);
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.d.c() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                refreshData();
            }
        });
        BallPulseFooter footer = new BallPulseFooter(getContext());
        mRefreshLayout.a(footer.a(com.scwang.smartrefresh.layout.b.c.Translate));
        mRefreshLayout.a(false);
        refreshInited = true;
    }

    /**
     * Does nothing unless a "user_id" is stored and loginKey is set. Right after
     * resetLocalSession, therefore, no profile request is made.
     */
    private void loadUserInfo() {
        String userId = SpUtils.get(getContext(), "user_id", null);
        if (!StringUtils.isEmpty(userId) && loginKey != -1) {
            com.b.a.h.d request = com.b.a.a_2.b("https://api.logistics.example/wuliuapi/index.php?service=V1Indexs.WuliuLoginByTokenGetUserInfo")
                    .a("key", loginKey);
            request.a(new com.b.a.c.d() {
                @Override
                public void a(String s, Call call, Response response) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    String result = s.replaceAll("\"\"", "null");
                    result = result.replaceAll("\\[\\]", "null");
                    LogUtils.log("当前用户资料: " + result);
                    LoginUserInfoBean bean = App.getGson().fromJson(result, LoginUserInfoBean.class);
                    if (bean.getData().getCode() == 0) {
                        LoginUserInfoBean.DataBeanX.DataBean data = bean.getData().getData();
                        // The profile's user type overwrites both the field and the "user_type"
                        // preference. The ip, customer, user and driver ids are saved as well, so
                        // later screens and the next showUserInfo read these values.
                        userType = data.getInfo_role().getUser().getUser_type();
                        SpUtils.put(getContext(), "user_type", userType);
                        SpUtils.put(getContext(), "ip", data.getCustomer().getIp());
                        SpUtils.put(getContext(), "customer_id", data.getCustomer().getCustomer_id());
                        SpUtils.put(getContext(), "user_id", data.getInfo_role().getUser().getUser_id());
                        SpUtils.put(getContext(), "driver_id", data.getInfo_role().getDriver().getDriver_id());
                        String avatar = bean.getData().getData().getAvatar();
                        SpUtils.put(getContext(), "avatar", avatar);
                        g_2.b(getContext()).a(avatar).b(R.drawable.defalut_head_icon_3x)
                                .a().a(new d[]{new CircleTransform(getContext())}).a(mIvUserIcon);

                        // Type 1 gets the invoice drawable and every other type the orange
                        // variant; invoice is used as the fallback image.
                        g_2.b(getContext()).a(userType == 1 ? R.drawable.invoice : R.drawable.invoice_orange)
                                .b(R.drawable.invoice).a().a(mIvInvoice);

                        // The company id comes from a different part of the profile for each role:
                        // wuliu_user for type 1, the salesman record for type 2 and the driver
                        // record for type 3. For types 2 and 3 the company name is saved and shown
                        // only when conpamy_info is non-null; only type 2 stores a salesman_id.
                        if (userType == 1) {
                            SpUtils.put(getContext(), "company_id", data.getWuliu_user().getCompany_id());
                            String companyName = data.getInfo_role().getCompany().getCompany_name();
                            SpUtils.put(getContext(), "company_name", companyName);
                            mTvCompanyName.setText(getContext().getResources().getString(R.string.fragment_mine_company_name) + companyName);
                        } else if (userType == 2) {
                            SpUtils.put(getContext(), "company_id", data.getInfo_role().getSalesman().getCompany_id());
                            LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.SalesmanBean.ConpamyInfoBean conpamy_info = data.getInfo_role().getSalesman().getConpamy_info();
                            if (conpamy_info != null) {
                                SpUtils.put(getContext(), "company_name", conpamy_info.getCompany_name());
                                mTvCompanyName.setText(getContext().getResources().getString(R.string.fragment_mine_company_name) + conpamy_info.getCompany_name());
                            }
                            SpUtils.put(getContext(), "salesman_id", data.getInfo_role().getSalesman().getSalesman_id());
                        } else if (userType == 3) {
                            SpUtils.put(getContext(), "company_id", data.getInfo_role().getDriver().getCompany_id());
                            SpUtils.put(getContext(), "driver_id", data.getInfo_role().getDriver().getDriver_id());
                            LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.DriverBean.ConpamyInfoBean conpamy_info = data.getInfo_role().getDriver().getConpamy_info();
                            if (conpamy_info != null) {
                                SpUtils.put(getContext(), "company_name", conpamy_info.getCompany_name());
                                mTvCompanyName.setText(getContext().getResources().getString(R.string.fragment_mine_company_name) + conpamy_info.getCompany_name());
                            }
                        }
                    }
                }

                @Override
                public void a(Call call, Response response, Exception e) {
                    super.a(call, response, e);
                    if (mRefreshLayout != null && mRefreshLayout.p()) {
                        mRefreshLayout.n();
                    }
                }
            });
        }
    }

    /**
     * true shows the logged-out display, false the logged-in one. With false only visibilities
     * change; the texts and counts are filled in later by the network callbacks.
     */
    private void updateLoginState(boolean status) {
        mIvMineArraow.setVisibility(status ? View.GONE : View.VISIBLE);
        if (status && mRefreshLayout.p()) {
            mRefreshLayout.n();
        }
        mTvUserName.setVisibility(status ? View.GONE : View.VISIBLE);
        if (status) {
            // INVISIBLE rather than GONE, so the company line keeps its space in the header.
            mTvCompanyName.setVisibility(View.INVISIBLE);
        }
        mTvLogin.setVisibility(status ? View.VISIBLE : View.GONE);
        if (status) {
            g_2.b(getContext()).a(R.drawable.invoice).a().a(mIvInvoice);
            mTvToAuth.setVisibility(View.GONE);
            mTvAccountState.setVisibility(View.GONE);
            mRlSailManControl.setVisibility(View.VISIBLE);

            // Every total shows the "invalid" placeholder string. setStatusCount with 0 hides each
            // order badge, while the three bid counts show a literal "0".
            String invalid = getString(R.string.invalid);
            mTvMoneyCount.setText(invalid);
            mTvOrderCount.setText(invalid);
            mTvMonthMoenyCount.setText(invalid);
            mTvMonthOrderCount.setText(invalid);
            setStatusCount(mTvWaitPayCount, 0);
            setStatusCount(mTvWaitArrangeCount, 0);
            setStatusCount(mTvWaitGetGoodsCount, 0);
            setStatusCount(mTvOnWayCount, 0);
            mTvWaitConfirmCount.setText(String.valueOf(0));
            mTvPriceSuccessCount.setText(String.valueOf(0));
            mTvPriceFailCount.setText(String.valueOf(0));
        }
    }

    /**
     * Fills the header from stored preferences, then starts the request that fits the current
     * role. Type 1 fetches company data; types 2 and 3 fetch salesman or driver figures. Any other
     * type only gets the name and avatar.
     */
    private void showUserInfo() {
        companyId = SpUtils.get(getContext(), "company_id", null);
        statusTexts = getContext().getResources().getStringArray(R.array.orderFragment_status);
        String phone = SpUtils.get(getContext(), "phone", null);
        // The regex replaces each digit that has three digits before it and four after it. For
        // example, 13812345678 becomes 138****5678, because only the digits at indexes 3 to 6
        // match.
        mTvUserName.setText(getContext().getResources().getString(R.string.fragment_mine_font) + phone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*"));
        String avatar = SpUtils.get(getContext(), "avatar", null);
        g_2.b(getContext()).a(avatar).b(R.drawable.defalut_head_icon_3x).
                a().a(new d[]{new CircleTransform(getContext())}).a(mIvUserIcon);
        // Type 0 just shows the unauthenticated label. Type 1 takes its status text and totals
        // from loadCompanyInfo.
        if (userType == 0 || userType == 1) {
            if (userType == 1) {
                loadCompanyInfo();
            } else {
                mTvAccountState.setText(R.string.unauthenticated);
            }
        } else if (userType == 2 || userType == 3) {

            // Types 2 and 3 show the stored company name, or an empty name if none is stored,
            // because loadUserInfo saves it only when conpamy_info was present.
            String comName = SpUtils.get(getContext(), "company_name", "");
            mTvCompanyName.setText(getContext().getResources().getString(R.string.fragment_mine_company_name) + comName);

            if (userType == 2) {
                loadSalesmanInfo();
            } else {
                loadDriverInfo();
            }
        }
    }

    /**
     * Hides the status text for salesmen (type 2). For type 0 it makes the company line invisible
     * and shows the "to auth" link instead. Status codes 5, 25, 0 and 6 map to statusTexts entries
     * 0, 2, 1 and 1; any other code leaves the current text unchanged.
     */
    private void updateAccountState() {
        mTvAccountState.setVisibility(userType == 2 ? View.GONE : View.VISIBLE);
        mTvCompanyName.setVisibility(userType == 0 ? View.INVISIBLE : View.VISIBLE);
        mTvToAuth.setVisibility(userType == 0 ? View.VISIBLE : View.GONE);
        if (accountStatus == 5) {
            mTvAccountState.setText(statusTexts[0]);
        } else if (accountStatus == 25) {
            mTvAccountState.setText(statusTexts[2]);
        } else if (accountStatus == 0 ||
                accountStatus == 6) {
            mTvAccountState.setText(statusTexts[1]);
        }
    }

    /**
     * Loads the salesman's totals using the "salesman_id" saved by an earlier profile load. The
     * four order badges are filled from status_4 to status_7, and the three bid counts from
     * status_q_0 to status_q_2.
     */
    private void loadSalesmanInfo() {
        // 业务员
        salesmanId = SpUtils.get(getContext(), "salesman_id", null);
        com.b.a.h.d request = com.b.a.a_2.b("https://api.logistics.example/wuliuapi/index.php?service=V1Salesman.Indexs")
                .a("salesman_id", salesmanId);
        request.a(new com.b.a.c.d() {
            @Override
            public void a(String s, Call call, Response response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (mRefreshLayout.p()) {
                    mRefreshLayout.n();
                }
                String result = s.replaceAll("\"\"", "null");
                result = result.replaceAll("\\[\\]", "null");
                LogUtils.log("业务员主页信息: " + result);
                SalesManInfoBean bean = App.getGson().fromJson(result, SalesManInfoBean.class);
                if (bean.getData().getCode() == 0) {
                    SalesManInfoBean.DataBeanX.DataBean data = bean.getData().getData();
                    String allMoney = data.getAll_money();
                    setMoneyText(allMoney, mTvMoneyCount);
                    String monthMoney = data.getMonth_money();
                    setMoneyText(monthMoney, mTvMonthMoenyCount);
                    int countAll = data.getAll_orders();
                    // The count and the unit string are joined first, so formatCountText can split
                    // at the unit. For example, 12 followed by the unit gets the large size on
                    // "12" and the small size from index 2 onward.
                    mTvOrderCount.setText(formatCountText(countAll + getContext().getResources().getString(R.string.order_count_unit)));
                    int countMonth = data.getMonth_orders();
                    mTvMonthOrderCount.setText(formatCountText(countMonth + getContext().getResources().getString(R.string.order_count_unit)));

                    int waitPayCount = data.getStatus_4();
                    setStatusCount(mTvWaitPayCount, waitPayCount);
                    int waitArrageCount = data.getStatus_5();
                    setStatusCount(mTvWaitArrangeCount, waitArrageCount);
                    int waitOnWayCount = data.getStatus_6();
                    setStatusCount(mTvWaitGetGoodsCount, waitOnWayCount);
                    int onWayCount = data.getStatus_7();
                    setStatusCount(mTvOnWayCount, onWayCount);

                    // The bid counts are set as plain text, unlike the badges above, so zero is
                    // shown as "0" instead of hiding the view.
                    int waitConfirmCount = data.getStatus_q_0();
                    mTvWaitConfirmCount.setText(String.valueOf(waitConfirmCount));
                    int confirmSuccessCount = data.getStatus_q_1();
                    mTvPriceSuccessCount.setText(String.valueOf(confirmSuccessCount));
                    int confirmFailCount = data.getStatus_q_2();
                    mTvPriceFailCount.setText(String.valueOf(confirmFailCount));

                }
            }

            @Override
            public void a(Call call, Response response, Exception e) {
                super.a(call, response, e);
                if (mRefreshLayout != null && mRefreshLayout.p()) {
                    mRefreshLayout.n();
                }
            }
        });
    }

    /**
     * Same layout filling as loadSalesmanInfo, keyed by the stored "driver_id". It also fills the
     * completed-task badge from status_8.
     */
    private void loadDriverInfo() {
        String driverId = SpUtils.get(getContext(), "driver_id", null);
        com.b.a.h.d request = com.b.a.a_2.b("https://api.logistics.example/wuliuapi/index.php?service=V1Driver.Index")
                .a("driver_id", driverId);
        request.a(new com.b.a.c.d() {
            @Override
            public void a(String s, Call call, Response response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (mRefreshLayout.p()) {
                    mRefreshLayout.n();
                }
                String result = s.replaceAll("\"\"", "null");
                result = result.replaceAll("\\[\\]", "null");
                LogUtils.log("司机主页信息: " + result);
                DriverInfoBean bean = App.getGson().fromJson(result, DriverInfoBean.class);
                if (bean.getData().getCode() == 0) {
                    DriverInfoBean.DataBeanX.DataBean data = bean.getData().getData();
                    // The page is filled only when data and its order_count_list are both
                    // non-null; otherwise the previous values stay on screen.
                    if (data != null && data.getOrder_count_list() != null) {
                        String allMoney = data.getAll_money();
                        setMoneyText(allMoney, mTvMoneyCount);
                        String monthMoney = data.getMonth_money();
                        setMoneyText(monthMoney, mTvMonthMoenyCount);
                        int countAll = data.getAll_orders();
                        mTvOrderCount.setText(formatCountText(countAll + getContext().getResources().getString(R.string.order_count_unit)));
                        int countMonth = data.getMonth_orders();
                        mTvMonthOrderCount.setText(formatCountText(countMonth + getContext().getResources().getString(R.string.order_count_unit)));
                        int niceCount = data.getStatus_8();
                        setStatusCount(mIvCompeleteCount, niceCount);
                        int waitPayCount = data.getStatus_4();
                        setStatusCount(mTvWaitPayCount, waitPayCount);
                        int waitArrageCount = data.getStatus_5();
                        setStatusCount(mTvWaitArrangeCount, waitArrageCount);
                        int waitOnWayCount = data.getStatus_6();
                        setStatusCount(mTvWaitGetGoodsCount, waitOnWayCount);
                        int onWayCount = data.getStatus_7();
                        setStatusCount(mTvOnWayCount, onWayCount);

                        int waitConfirmCount = data.getStatus_q_0();
                        mTvWaitConfirmCount.setText(String.valueOf(waitConfirmCount));
                        int confirmSuccessCount = data.getStatus_q_1();
                        mTvPriceSuccessCount.setText(String.valueOf(confirmSuccessCount));
                        int confirmFailCount = data.getStatus_q_2();
                        mTvPriceFailCount.setText(String.valueOf(confirmFailCount));

                    }
                }
            }

            @Override
            public void a(Call call, Response response, Exception e) {
                super.a(call, response, e);
                if (mRefreshLayout != null && mRefreshLayout.p()) {
                    mRefreshLayout.n();
                }
            }
        });
    }

    /**
     * Formats a money string for a total. Null, empty or "0" gives "0" followed by the rm unit.
     * Otherwise the value is parsed as a float and truncated to an int, so "1234.56" becomes 1234
     * followed by rm. A non-numeric string makes Float.valueOf throw NumberFormatException, which
     * is not caught here.
     */
    private void setMoneyText(String allMoney, TextView target) {
        if (!StringUtils.isEmpty(allMoney) && !"0".equals(allMoney)) {
            int moneyCount = (int) Float.valueOf(allMoney).floatValue();
            DecimalFormat format = new DecimalFormat("##.00");
            // 金额
            int value = moneyCount % 100;
            String moneyValue;
            // Amounts of 100000 or more are shown in whole ten-thousands. For example, 123456
            // gives 12, and because 123456 % 100 = 56 is above 0, the wan_rm_plus suffix is used.
            // 120000 gives 12 with wan_rm, since 120000 % 100 = 0.
            if (moneyCount >= 100000) {
                moneyValue = String.valueOf(moneyCount / 10000);
                moneyValue = value > 0 ? moneyValue + getString(R.string.wan_rm_plus) : moneyValue + getString(R.string.wan_rm);
            } else {
                moneyValue = moneyCount + getString(R.string.rm);
            }
            target.setText(formatCountText(moneyValue));
        } else {
            target.setText(formatCountText("0" + getString(R.string.rm)));
        }
    }

    /**
     * Splits the text at its unit and gives the part before it a large size and the rest a small
     * size. It looks for the order unit first, then wan_rm, then the literal "元".
     */
    private SpannableString formatCountText(String moneyValue) {
        int indexCharatcer = 0;
        if (moneyValue.contains(getString(R.string.order_count_unit))) {
            indexCharatcer = moneyValue.indexOf(getString(R.string.order_count_unit));
        } else {
            String wan_rm = getString(R.string.wan_rm);
            if (moneyValue.contains(wan_rm)) {
                indexCharatcer = moneyValue.indexOf(wan_rm);
            } else {
                indexCharatcer = moneyValue.indexOf("元");
            }
        }
        int bigSize = 0;
        int smallSize = 0;
        // Texts shorter than 8 characters use 20dp for the number and 14dp for the unit; longer
        // ones use 16dp and 10dp so they fit.
        if (moneyValue.length() < 8) {
            bigSize = getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
            smallSize = getResources().getDimensionPixelSize(R.dimen.dimen_14dp);
        } else {
            bigSize = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
            smallSize = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        }
        SpannableString spannableString = new SpannableString(moneyValue);
        spannableString.setSpan(new AbsoluteSizeSpan(bigSize), 0, indexCharatcer, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(smallSize), indexCharatcer, moneyValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Fetches the carrier record for the companyId loaded by showUserInfo. It accepts the reply
     * only when ret is 200 and the inner code is 0.
     */
    private void loadCompanyInfo() {
        com.b.a.h.d request = com.b.a.a_2.b("https://api.logistics.example/wuliuapi/index.php?service=V1Company.Indexs")
                .a("company_id", companyId);
        request.a(new com.b.a.c.d() {
            @Override
            public void a(String s, Call call, Response response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (mRefreshLayout.p()) {
                    mRefreshLayout.n();
                }
                String result = s.replaceAll("\"\"", "null");
                result = result.replaceAll("\\[\\]", "null");
                LogUtils.log("承运商信息: " + result);
                CarrierInfoBean bean = App.getGson().fromJson(result, CarrierInfoBean.class);
                if (bean.getRet() == 200 && bean.getData().getCode() == 0) {
                    // Kept so that onViewClicked and the auth dialog can pass the record to
                    // CompleteInfoActivtiy.
                    carrierInfo = bean.getData().getData();
                    String company_name = carrierInfo.getCompany_name();
                    mTvCompanyName.setText(getContext().getResources().getString(R.string.fragment_mine_company_name) + company_name);

                    int status = carrierInfo.getStatus();
                    // The server's status number is used directly as the index into statusTexts.
                    mTvAccountState.setText(statusTexts[status]);

                    CarrierInfoBean.DataBeanX.DataBean.OrderCountListBean bean1 = carrierInfo.getOrder_count_list();
                    // For carriers the totals and counts come from the nested order_count_list.
                    // When it is null, only the company name and status text are updated.
                    if (bean1 != null) {
                        String allMoney = bean1.getAll_money();
                        setMoneyText(allMoney, mTvMoneyCount);

                        String monthMoney = bean1.getMonth_money();
                        setMoneyText(monthMoney, mTvMonthMoenyCount);

                        String countAll = bean1.getAll_orders() + getContext().getResources().getString(R.string.order_count_unit);
                        mTvOrderCount.setText(formatCountText(countAll));
                        String countMonth = bean1.getMonth_orders() + getContext().getResources().getString(R.string.order_count_unit);
                        mTvMonthOrderCount.setText(formatCountText(countMonth));

                        int waitPayCount = bean1.getStatus_4();
                        setStatusCount(mTvWaitPayCount, waitPayCount);
                        int waitArrageCount = bean1.getStatus_5();
                        setStatusCount(mTvWaitArrangeCount, waitArrageCount);
                        int waitOnWayCount = bean1.getStatus_6();
                        setStatusCount(mTvWaitGetGoodsCount, waitOnWayCount);
                        int onWayCount = bean1.getStatus_7();
                        setStatusCount(mTvOnWayCount, onWayCount);

                        int waitConfirmCount = bean1.getStatus_q_0();
                        mTvWaitConfirmCount.setText(String.valueOf(waitConfirmCount));
                        int confirmSuccessCount = bean1.getStatus_q_1();
                        mTvPriceSuccessCount.setText(String.valueOf(confirmSuccessCount));
                        int confirmFailCount = bean1.getStatus_q_2();
                        mTvPriceFailCount.setText(String.valueOf(confirmFailCount));
                    }
                }
            }

            @Override
            public void a(Call call, Response response, Exception e) {
                super.a(call, response, e);
                if (mRefreshLayout != null && mRefreshLayout.p()) {
                    mRefreshLayout.n();
                }
            }
        });
    }

    /**
     * A count of 0 hides the badge, and a positive count shows it with the number. A negative
     * count leaves it visible with whatever text it had before.
     */
    private void setStatusCount(TextView target, int counnt) {
        target.setVisibility(counnt == 0 ? View.GONE : View.VISIBLE);
        if (counnt > 0) {
            target.setText(String.valueOf(counnt));
        }
    }

    /**
     * One handler serves every tappable row. The checks run in this order: not signed in, then
     * code 10, then the per-view switch, so each case below assumes a signed-in user.
     */
    @OnClick({R.id.rl_user_info, R.id.tv_account_state, R.id.rl_to_order_fragment, R.id.rl_wait_pay,
            R.id.ll_wait_arrange, R.id.ll_wait_get_goods, R.id.ll_on_way, R.id.rl_invoice_apply, R.id.rl_to_my_task, R.id.rl_my_task_wait_goods,
            R.id.rl_my_task_on_way, R.id.rl_compelete, R.id.rl_to_rob_history_fragment, R.id.rl_wait_confirm, R.id.rl_price_success, R.id.rl_price_fail,
            R.id.rl_to_car_control, R.id.rl_driver_control, R.id.rl_sail_man_control})
    public void onViewClicked(View view) {
        // 判断是否登录
        if (loginKey == -1) {
            Intent loginIntent = new Intent(getContext(), PswLoginActivity.class);
            startActivity(loginIntent);
            return;
        } else {
            // With accountStatus 10, every row except the user-info header opens the auth dialog
            // instead of its target.
            if (accountStatus == 10 && view.getId() != R.id.rl_user_info) {
                showAuthDialog();
                return;
            }
        }

        switch (view.getId()) {
            case R.id.rl_user_info:
                // 编辑资料
                if (accountStatus == 20
                        || accountStatus == 25) {
                    showAuthDialog();
                    return;
                }
                // For types 0 and 1 the extras depend on the status. Code 0 opens the form
                // read-only with carrierInfo. Type 0 otherwise opens it as a first-time form. Type
                // 1 attaches carrierInfo only for codes 11 and 20.
                if (userType == 0 || userType == 1) {
                    Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                    if (accountStatus == 0) {
                        intent.putExtra("onlylook", true);
                        intent.putExtra("data", carrierInfo);
                    } else if (userType == 0) {
                        intent.putExtra("isFirst", true);
                    } else {
                        if (accountStatus == 11 ||
                                accountStatus == 20) {
                            intent.putExtra("data", carrierInfo);
                        }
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
                break;
            case R.id.tv_account_state:
                // 账户状态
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
                        intent.putExtra("data", carrierInfo);
                        startActivity(intent);
                    }
                } else if (accountStatus == 5) {
                    Intent intent = new Intent(getContext(), AddOrEditDriverActivity.class);
                    intent.putExtra("isDriver", true);
                    startActivity(intent);
                } else if (accountStatus == 20
                        || accountStatus == 25) {
                    showAuthDialog();
                } else if (accountStatus == 10) {
                    Intent intent2 = new Intent(getContext(), CompleteInfoActivtiy.class);
                    intent2.putExtra("isFirst", true);
                    startActivity(intent2);
                } else if (accountStatus == 11 ||
                        accountStatus == 20) {
                    Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                    intent.putExtra("data", carrierInfo);
                    startActivity(intent);
                }
                break;
            // The order rows raise SwitchTabEvent with indexes 0 to 4: all orders, waiting for
            // payment, waiting for arrangement, waiting for pickup, and in delivery.
            case R.id.rl_to_order_fragment:
                // 全部订单
                postTabEvent(0);
                break;
            case R.id.rl_wait_pay:
                // 待支付
                postTabEvent(1);
                break;
            case R.id.ll_wait_arrange:
                //待安排
                postTabEvent(2);
                break;
            case R.id.ll_wait_get_goods:
                // 待提货
                postTabEvent(3);
                break;
            case R.id.ll_on_way:
                //配送中
                postTabEvent(4);
                break;
            case R.id.rl_to_my_task:
                // 我的任务
                Intent intent0 = new Intent(getContext(), MyTaskListActivtiy.class);
                startActivity(intent0);
                break;
            case R.id.rl_my_task_wait_goods:
                // 我的任务-待提货
                Intent intent1 = new Intent(getContext(), MyTaskListActivtiy.class);
                // Positions 1, 2 and 3 ask MyTaskListActivtiy for the pickup, delivery and
                // completed lists; the plain row sends no position.
                intent1.putExtra("position", 1);
                startActivity(intent1);
                break;
            case R.id.rl_my_task_on_way:
                // 我的任务-配送中
                Intent intent2 = new Intent(getContext(), MyTaskListActivtiy.class);
                intent2.putExtra("position", 2);
                startActivity(intent2);
                break;
            case R.id.rl_compelete:
                // 我的任务-已完成
                Intent intent3 = new Intent(getContext(), MyTaskListActivtiy.class);
                intent3.putExtra("position", 3);
                startActivity(intent3);
                break;
            case R.id.rl_to_rob_history_fragment:
                // 抢单历史
                Intent intent4 = new Intent(getContext(), RobHistoryActivity.class);
                startActivity(intent4);
                break;
            case R.id.rl_wait_confirm:
                // 抢单记录-待确认
                Intent intent5 = new Intent(getContext(), RobHistoryActivity.class);
                // The same 1 to 3 position scheme selects the pending, successful and failed bid
                // lists in RobHistoryActivity.
                intent5.putExtra("position", 1);
                startActivity(intent5);
                break;
            case R.id.rl_price_success:
                // 抢单记录-抢单成功
                Intent intent6 = new Intent(getContext(), RobHistoryActivity.class);
                intent6.putExtra("position", 2);
                startActivity(intent6);
                break;
            case R.id.rl_price_fail:
                // 抢单记录-抢单失败
                Intent intent7 = new Intent(getContext(), RobHistoryActivity.class);
                intent7.putExtra("position", 3);
                startActivity(intent7);
                break;
            case R.id.rl_to_car_control:
                // 车辆管理
                Intent intent8 = new Intent(getContext(), CarControlActivity.class);
                startActivity(intent8);
                break;
            case R.id.rl_driver_control:
                // 司机管理
                Intent intent9 = new Intent(getContext(), DriverControlActivity.class);
                startActivity(intent9);
                break;
            case R.id.rl_sail_man_control:
                // 业务员管理
                Intent intent10 = new Intent(getContext(), SalesManControlActivity.class);
                startActivity(intent10);
                break;
            case R.id.rl_invoice_apply:
                // 申请发票
                Intent intent11 = new Intent(getContext(), InvoiceApplyActivity.class);
                startActivity(intent11);
                break;
        }
    }

    /**
     * Shows nothing if the dialog is already on screen. Otherwise it reuses the Dialog object but
     * rebuilds its content through initAuthDialog, so the text matches the current accountStatus
     * and refuseReason.
     */
    private void showAuthDialog() {
        if (authDialog == null || !authDialog.isShowing()) {
            if (authDialog == null) {
                authDialog = new Dialog(getContext(), R.style.myDialogStyle);
            }
            initAuthDialog();
            Window window = authDialog.getWindow();
            window.setContentView(authDialogView);
            // The transparent window background lets the inflated layout's own shape show without
            // the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            authDialog.show();
        }
    }

    /**
     * Inflates a new dialog view on every call. Code 10 gets the unauthenticated warning and the
     * goto_authentication label; any other code gets the refusal text with refuseReason and the
     * goto_authentication_again label.
     */
    private void initAuthDialog() {
        authDialogView = View.inflate(getContext(), R.layout.dialog_authentication, null);
        TextView lbtn = (TextView) authDialogView.findViewById(R.id.tv_cancel);
        TextView rbtn = (TextView) authDialogView.findViewById(R.id.tv_confirm);
        String content = accountStatus == 10 ?
                getString(R.string.warm_unauthenticated) : getString(R.string.refuse_case) + refuseReason;
        rbtn.setText(accountStatus == 10 ?
                getString(R.string.goto_authentication) : getString(R.string.goto_authentication_again));
        TextView contentView = (TextView) authDialogView.findViewById(R.id.tv_content);
        contentView.setText(content);
        lbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        });
        rbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button opens the first-time form for code 10, the driver editor for
                // 25, and the carrier form with carrierInfo for 20. Any other code only closes the
                // dialog.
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
                    intent.putExtra("data", carrierInfo);
                    startActivity(intent);
                }
                authDialog.dismiss();
            }
        });
    }

    /**
     * The first SwitchTabEvent argument is always 1 here; only the index passed in varies.
     */
    private void postTabEvent(int currentFragmentIndex) {
        EventBus.getDefault().c(new SwitchTabEvent(1, currentFragmentIndex));
    }

    /**
     * Handing the fragment to the default EventBus in onCreate, with the matching b call in
     * onDestroy, ties event delivery to the fragment's lifetime rather than to each view creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().b(this);
        // Releases the ButterKnife binding made in createView, after which the bound view fields
        // should no longer be used.
        unbinder.unbind();
    }
}
