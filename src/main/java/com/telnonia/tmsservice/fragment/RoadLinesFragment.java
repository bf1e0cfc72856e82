/*
 * Shows a paged list of orders for one route type in a pull-to-refresh RecyclerView and lets the
 * user send a price quote for a chosen order. loadRoadLines posts the page number, a page size of
 * 15 and a query_json filter built from roadType and four status flags, plus the stored user and
 * company ids; a page 1 reply replaces the shared orders list and later pages append to it.
 * EventBus messages drive reloads and, through ColorHolder, the quote flow. checkAccountStatus
 * asks the server for an account code and picks the quote dialog, a notice dialog, an
 * authentication prompt or a login redirect. The quote dialog runs a 60-second countdown on the
 * handler that dismisses it at zero, and its dismiss listener resets the count and hides the soft
 * keyboard.
 */
package com.telnonia.tmsservice.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.RoadLinesAdapter;
import com.telnonia.tmsservice.activity.AddOrEditDriverActivity;
import com.telnonia.tmsservice.activity.CompleteInfoActivtiy;
import com.telnonia.tmsservice.activity.CustomRouteActivity;
import com.telnonia.tmsservice.activity.LoginByPswActivity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CarrierInfoBean;
import com.telnonia.tmsservice.bean.CustomRouteBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.RoadLinesBean;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.LogoutEvent;
import com.telnonia.tmsservice.event.LoginEvent;
import com.telnonia.tmsservice.event.QuoteSentEvent;
import com.telnonia.tmsservice.event.IndexHolder;
import com.telnonia.tmsservice.event.ColorHolder;
import com.telnonia.tmsservice.event.BooleanPair;
import com.telnonia.tmsservice.event.RoadLinesRefreshEvent;
import com.telnonia.tmsservice.event.PriorityHolder;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lzy.okgo.OkGo;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 路线
 */
public class RoadLinesFragment extends BaseFragment {

    /**
     * Created by ButterKnife.bind in createContentView, replaced on each new bind, and released in
     * onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_custom_route)
    TextView mTvCustomRoute;
    @BindView(R.id.tv_empty_route)
    TextView mTvEmptyRoute;

    /**
     * Read from the "position" argument in onCreate and sent as "type" in query_json; a missing
     * key gives 0.
     */
    private int roadType;
    /**
     * These four 0/1 flags are derived from queryStatus in the IndexHolder handler, so at most one
     * of them is 1. For example, queryStatus 2 gives isAccept 1 and the other three 0, and a value
     * outside 1 to 4 clears all four.
     */
    private int isGet;
    private int isAccept;
    private int isSuccess;
    private int isCancel;
    /**
     * A 1-based page index: every reload path resets it to 1 and load-more increments it before
     * requesting.
     */
    public int page = 1;

    @BindView(R.id.rv_fragment_lines)
    RecyclerView mRvFragmentLines;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    private RoadLinesAdapter adapter;

    /**
     * The list shared with the adapter. It is created on the first non-empty page 1 and afterwards
     * is cleared and refilled in place, so the adapter keeps working on the same list object.
     */
    private ArrayList<RoadLinesBean.DataBeanX.DataBean.OrderListBean> orders;

    private Dialog sendPriceDialog;
    private View sendPriceView;
    /**
     * Index into orders taken from ColorHolder; initSendPriceDialog and submitPrice both read the
     * order at this index.
     */
    private int orderPosition;
    private EditText priceEdit;
    private View rootView;
    /**
     * Taken from the chosen order: 0 shows the expected price as given, any other value multiplies
     * it by the order's total weight.
     */
    private int priceType;
    private View authView;
    private Dialog authDialog;
    /**
     * The last code returned by the status request, also stored under "status". The dialogs read
     * it to choose their text and what their confirm button does.
     */
    private int accountStatus;
    private int userType;
    private View examineView;
    private Dialog examineDialog;
    private int queryStatus;
    /**
     * Set once a custom-route reply arrives and cleared only by RoadLinesRefreshEvent, so
     * loadCustomRoutes is not repeated on every empty first page.
     */
    private boolean customRouteLoaded;
    /**
     * Bound to the looper of the thread that constructs the fragment; it runs countdownTask and is
     * set to null in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left on the quote dialog; reset to 60 when the dialog is dismissed and when the
     * count reaches zero.
     */
    private int countdown = 60;
    private TextView sendButton;
    /**
     * Guards the one-time list setup in loadData, so later calls only reload.
     */
    private boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and unregistration in onDestroy, so subscriptions span the
        // whole fragment lifetime rather than only the view's.
        org.greenrobot.eventbus.EventBus.getDefault().register(RoadLinesFragment.this);
        roadType = getArguments().getInt("position");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending countdown ticks are removed before the handler reference is dropped, so no tick
        // runs after destruction.
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
            handler = null;
        }

        if (countdownTask != null) {
            countdownTask = null;
        }

        unbinder.unbind();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(RoadLinesFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PriorityHolder holder) {
        if (visible && viewCreated && mRefreshLayout != null) {
            adapter.notifyItemChanged(holder.getValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(QuoteSentEvent event) {
        if (visible && viewCreated) {
            page = 1;
            loadRoadLines();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        if (visible && viewCreated && mRefreshLayout != null) {
            page = 1;
            loadRoadLines();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent event) {
        // Unlike the other events, LogoutEvent reloads page 1 even while the fragment is not visible.
        if (viewCreated && mRefreshLayout != null) {
            page = 1;
            loadRoadLines();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RoadLinesRefreshEvent event) {
        // Clearing the flag lets the custom-route texts be fetched again if page 1 comes back
        // empty.
        if (visible && viewCreated) {
            customRouteLoaded = false;
            page = 1;
            loadRoadLines();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessage(IndexHolder holder) {
        // Runs whenever the view exists, visible or not. Load-more is re-enabled because a short
        // page under the previous filter may have turned it off.
        if (viewCreated) {
            mRefreshLayout.setEnableLoadMore(true);

            queryStatus = holder.getValue();
            isGet = (queryStatus == 1) ? 1 : 0;
            isAccept = (queryStatus == 2) ? 1 : 0;
            isSuccess = (queryStatus == 3) ? 1 : 0;
            isCancel = (queryStatus == 4) ? 1 : 0;
            page = 1;

            showLoading();

            loadRoadLines();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessage(ColorHolder holder) {
        if (visible && viewCreated) {
            // Records which order was tapped; the quote dialog later reads this index into orders.
            orderPosition = holder.getValue();

            checkAccountStatus();
        }
    }

    /**
     * A stored "mRandom" of -1 means there is no login key, so the login screen opens and no
     * request is made. Otherwise the key is posted to the status URL and the returned code chooses
     * the next step. userType is read before the request because the code 10 branch needs it.
     */
    public void checkAccountStatus() {
        int mRandom = SharedPrefsUtil.getInt2(getContext(), "mRandom", -1);
        if (-1 == mRandom) {
            startActivity(new Intent(getContext(), LoginByPswActivity.class));
            return;
        }

        userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);

        showLoading();

        OkGo.<String>post(ApiUrls.loginByTokenStatusUrl)
                .params("key", mRandom)
                .execute(new RequestCallback(RoadLinesFragment.this) {
                    @Override
                    public void onDataLoaded(String s) {
                        Logger.debug("RoadLinesFragment当前账号状态: " + s);
                        ResponseBean responseBean = App.getGson().fromJson(s, ResponseBean.class);
                        accountStatus = responseBean.getData().getCode();
                        SharedPrefsUtil.putInt(getContext(), "status", accountStatus);
                        // Code 0 opens the quote dialog; 4, 5, 6, 11, 20 and 25 open the notice
                        // dialog; 10 posts BooleanPair(true, false) for user types 2 and 3 and
                        // opens the auth dialog for any other type; 14 and 15 show a toast, post
                        // BooleanPair(true, false) and open login. With no default case, any other
                        // code is only stored.
                        switch (accountStatus) {
                            case 0:
                                showSendPriceDialog();
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 11:
                            case 20:
                            case 25:
                                showExamineDialog();
                                break;
                            case 10:
                                if (2 == userType || 3 == userType) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanPair(true, false));
                                    break;
                                } else {
                                    showAuthDialog();
                                    break;
                                }
                            case 14:
                            case 15:
                                ToastUtils.showToast(App.getContext(), getString(R.string.unbind_login));
                                org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanPair(true, false));
                                startActivity(new Intent(getContext(), LoginByPswActivity.class));
                                break;
                        }
                    }
                });
    }

    /**
     * The dialog is built once and reused, and a second call while it is showing does nothing. Its
     * text is chosen from accountStatus at first build and kept on later shows.
     */
    private void showExamineDialog() {
        if (null != examineDialog && examineDialog.isShowing()) {
            return;
        }

        if (null == examineDialog) {
            examineDialog = new Dialog(getContext(), R.style.myDialogStyle);
            initExamineDialog();

            Window window = examineDialog.getWindow();
            window.setContentView(examineView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        examineDialog.show();
    }

    private void initExamineDialog() {
        examineView = View.inflate(getContext(), R.layout.dialog_examine, null);

        //文本
        String content = null;

        // Each of the six codes that lead here maps to one of three texts: 5 and 11, 20 and 25, or
        // 4 and 6.
        if (5 == accountStatus || 11 == accountStatus) {
            content = getString(R.string.warm_examine);
        } else if (20 == accountStatus || 25 == accountStatus) {
            content = getString(R.string.auth_reject);
        } else if (4 == accountStatus || 6 == accountStatus) {
            content = getString(R.string.master_status_error);
        }

        TextView tv_content = examineView.findViewById(R.id.tv_content);
        tv_content.setText(content);

        //关闭
        ImageView iv_close = examineView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                examineDialog.dismiss();
            }
        });
    }

    /**
     * Same build-once pattern as the notice dialog; checkAccountStatus reaches it only with code
     * 10 and a user type other than 2 or 3.
     */
    private void showAuthDialog() {
        if (null != authDialog && authDialog.isShowing()) {
            return;
        }

        if (null == authDialog) {
            authDialog = new Dialog(getContext(), R.style.myDialogStyle);
            initAuthDialog();

            Window window = authDialog.getWindow();
            window.setContentView(authView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        authDialog.show();
    }

    private void initAuthDialog() {
        authView = View.inflate(getContext(), R.layout.dialog_authentication, null);

        TextView tv_cancel = authView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = authView.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        });

        // The branch is chosen by accountStatus at click time: 10 opens CompleteInfoActivtiy as a
        // first entry, 20 fetches the company record and opens CompleteInfoActivtiy with it only
        // on reply code 0, and 25 opens AddOrEditDriverActivity in driver mode.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (10 == accountStatus) {// 认证
                    Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                    intent.putExtra("isFirst", true);
                    startActivity(intent);

                } else if (20 == accountStatus) {// 修改信息
                    // 查询公司信息
                    String companyId = SharedPrefsUtil.getString2(getContext(), "company_id", null);
                    OkGo.<String>post(ApiUrls.companyIndexsUrl)
                            .params("company_id", companyId)
                            .execute(new RequestCallback(RoadLinesFragment.this) {
                                @Override
                                public void onDataLoaded(String s) {
                                    Logger.debug("RoadLinesFragment承运商信息: " + s);
                                    CarrierInfoBean carrierInfo = App.getGson().fromJson(s, CarrierInfoBean.class);
                                    int code = carrierInfo.getData().getCode();
                                    if (0 == code) {
                                        CarrierInfoBean.DataBeanX.DataBean data = carrierInfo.getData().getData();

                                        Intent intent1 = new Intent(getContext(), CompleteInfoActivtiy.class);
                                        intent1.putExtra("data", data);
                                        startActivity(intent1);
                                    }
                                }
                            });

                } else if (25 == accountStatus) {
                    Intent intent = new Intent(getContext(), AddOrEditDriverActivity.class);
                    intent.putExtra("isDriver", true);
                    startActivity(intent);
                }
                // Dismissal happens in every branch, including 20, where the activity opens later
                // from the request callback.
                authDialog.dismiss();
            }
        });
    }

    /**
     * The Dialog object is reused, but its content view is rebuilt on each show so the expected
     * price and input match the current orderPosition. The dismiss listener is attached only when
     * the dialog is first created.
     */
    public void showSendPriceDialog() {
        if (null != sendPriceDialog && sendPriceDialog.isShowing()) {
            return;
        }

        if (null == sendPriceDialog) {
            sendPriceDialog = new Dialog(getContext(), R.style.myDialogStyle);
            sendPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Resetting the count and removing queued ticks makes the next opening start
                    // again from 60.
                    countdown = 60;

                    if (null != handler) {
                        handler.removeCallbacks(countdownTask);
                    }

                    // The keyboard is hidden from a Timer thread 10 ms after dismissal, using the
                    // root view's window token.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            WeakReference<RoadLinesFragment> mWeakReference = new WeakReference<>(RoadLinesFragment.this);
                            RoadLinesFragment roadLinesFragment = mWeakReference.get();
                            InputMethodManager imm = (InputMethodManager) roadLinesFragment.rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(roadLinesFragment.rootView.getApplicationWindowToken(), 0);
                            }
                        }
                    }, 10);
                }
            });
        }

        initSendPriceDialog();

        Window window = sendPriceDialog.getWindow();
        window.setContentView(sendPriceView);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The first tick runs as soon as the main thread is free and lowers the count to 59. Later
        // ticks run every 1000 ms, and the tick that reaches 0 dismisses the dialog, about 59
        // seconds after the first.
        handler.post(countdownTask);

        //显示软键盘
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(priceEdit, 0);
            }
        }, 200);

        sendPriceDialog.show();
    }

    private void initSendPriceDialog() {
        // A fresh view is inflated on every call, so the listeners below close over this view's
        // fields and priceEdit and sendButton point to the newest ones.
        sendPriceView = View.inflate(getContext(), R.layout.dialog_send_price, null);

        TextView tv_expect_price = sendPriceView.findViewById(R.id.tv_expect_price);
        priceEdit = sendPriceView.findViewById(R.id.et_my_price);
        sendButton = sendPriceView.findViewById(R.id.tv_send_price);
        TextView tv_cancel = sendPriceView.findViewById(R.id.tv_cancel);
        TextView tv_expect_unit = sendPriceView.findViewById(R.id.tv_expect_unit);
        TextView tv_my_price_unit = sendPriceView.findViewById(R.id.tv_my_price_unit);

        RoadLinesBean.DataBeanX.DataBean.OrderListBean order = orders.get(orderPosition);
        priceType = order.getPrice_type();

        //预期价格
        String expect_price = order.getExpect_price();
        // "--" is shown literally after the currency sign; any other value must parse as a double.
        if ("--".equals(expect_price)) {
            tv_expect_price.setText(getString(R.string.rmb) + "" + expect_price);
        } else {
            double price = Double.valueOf(expect_price);
            double total_weight = order.getTotal_weight();

            DecimalFormat decimalFormat = new DecimalFormat("#######0.00");

            // For example, expect_price "12.5" with total_weight 3 and priceType 1 gives 37.5,
            // displayed as 37.50; with priceType 0 the display is 12.50. The pattern always gives
            // two decimals and no grouping separators.
            String expectPrice = (priceType == 0) ? (String.valueOf(price)) : String.valueOf(new BigDecimal(price * total_weight));
            tv_expect_price.setText(getString(R.string.rmb) + "" + decimalFormat.format(Double.valueOf(expectPrice)));//保留两位小数
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPriceDialog.dismiss();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is refused with a toast when the trimmed input is empty or does not
                // parse as a number, and only valid input reaches submitPrice.
                String input = priceEdit.getText().toString().trim();
                if (TextUtil.isEmpty(input)) {
                    ToastUtils.showToast(App.getContext(), getString(R.string.input_price));
                    return;
                }

                DecimalFormat decimalFormat = new DecimalFormat("#######0.00");
                String format;
                try {
                    format = decimalFormat.format(Double.valueOf(input));
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(App.getContext(), getString(R.string.input_price));
                    return;
                }
                // The pattern always yields two decimals and at least one integer digit, so more
                // than 11 characters means more than 8 integer digits. For example, 12345678.00
                // (11 characters) passes, while 123456789.00 (12 characters) is refused. The input
                // must parse as a number for Double.valueOf to return.
                if (format.length() > 11) {
                    ToastUtils.showToast(App.getContext(), getString(R.string.too_many_money));
                    return;
                }

                submitPrice();
            }
        });
    }

    /**
     * The input already passed the click checks, so it is parsed again and formatted to two
     * decimals, for example "88" becomes "88.00". It is sent with the stored user id and ip, the
     * chosen order's id, and is_total fixed at 1.
     */
    private void submitPrice() {
        String userId = SharedPrefsUtil.getString2(getContext(), "user_id", null);
        String ip = SharedPrefsUtil.getString2(getContext(), "ip", null);
        String order_id = orders.get(orderPosition).getOrder_id();
        String input = priceEdit.getText().toString().trim();

        DecimalFormat decimalFormat = new DecimalFormat("#######0.00");
        String price = decimalFormat.format(Double.valueOf(input));

        OkGo.<String>post(ApiUrls.companyScrambleOrdersQuoteUrl)
                .params("user_id", userId)
                .params("order_id", order_id)
                .params("price", price)
                .params("ip", ip)
                .params("is_total", 1)
                .execute(new RequestCallback(RoadLinesFragment.this) {
                    @Override
                    public void onDataLoaded(String s) {
                        Logger.debug("发送报价: " + s);
                        ResponseBean responseBean = App.getGson().fromJson(s, ResponseBean.class);
                        int code = responseBean.getData().getCode();
                        // Code 0 shows a success toast and reloads page 1; any other code shows
                        // the server's message. The dialog is dismissed in both cases, which also
                        // resets the countdown through its listener.
                        if (0 == code) {
                            ToastUtils.showToast(App.getContext(), getString(R.string.price_accept));
                            page = 1;
                            loadRoadLines();
                        } else {
                            String msg = responseBean.getData().getMsg();
                            ToastUtils.showToast(App.getContext(), msg);
                        }

                        sendPriceDialog.dismiss();
                    }
                });
    }

    @Override
    protected void releaseViews() {
        if (sendPriceDialog != null) {
            if (sendPriceDialog.isShowing()) {
                sendPriceDialog.dismiss();
            }
            sendPriceDialog = null;
        }

        if (null != authDialog) {
            if (authDialog.isShowing()) {
                authDialog.dismiss();
            }
            authDialog = null;
        }

        if (examineDialog != null) {
            if (examineDialog.isShowing()) {
                examineDialog.dismiss();
            }
            examineDialog = null;
        }
    }

    @Override
    protected View createContentView() {
        // The root view is inflated once and reused when the fragment's view is recreated, while
        // ButterKnife is bound again on each call.
        if (null == rootView) {
            rootView = View.inflate(getContext(), R.layout.fragment_lines, null);
        }
        unbinder = ButterKnife.bind(RoadLinesFragment.this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        // Refresh settings, listeners and the layout manager are set only on the first call. Every
        // call then loads the current value of page, which is not reset here.
        if (!initialized) {
            showLoading();

            mRefreshLayout.setDragRate(0.5F);
            mRefreshLayout.setEnableOverScrollBounce(false);
            mRefreshLayout.setEnableHeaderTranslationContent(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
            mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
                @Override
                public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                    page = 1;
                    loadRoadLines();
                    // A refresh re-enables load-more because an earlier short page may have
                    // disabled it.
                    if (!mRefreshLayout.isEnableLoadMore()) {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                }
            });

            mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
                @Override
                public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                    // page is incremented before the request, so the reply is appended as the next
                    // page.
                    page++;
                    loadRoadLines();
                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            };

            mRvFragmentLines.setLayoutManager(linearLayoutManager);

            // A change duration of 0 makes notifyItemChanged redraw a row without the default
            // change animation.
            mRvFragmentLines.getItemAnimator().setChangeDuration(0);

            initialized = true;
        }

        loadRoadLines();
    }

    private void loadRoadLines() {
        // For example, page 2 with roadType 1 and queryStatus 3 sends page "2", pagesize "15" and
        // query_json with type 1, is_success 1 and is_get, is_accept and is_cancel 0. user_id and
        // company_id are added only when they are stored and non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagesize", "15");

        Map<String, Object> query_json = new HashMap<>();
        query_json.put("type", roadType);
        query_json.put("is_get", isGet);
        query_json.put("is_accept", isAccept);
        query_json.put("is_success", isSuccess);
        query_json.put("is_cancel", isCancel);
        params.put("query_json", App.getGson().toJson(query_json));

        String userId = SharedPrefsUtil.getString2(App.getContext(), "user_id", null);
        if (!TextUtil.isEmpty(userId)) {
            params.put("user_id", userId);
        }

        String companyId = SharedPrefsUtil.getString2(App.getContext(), "company_id", null);
        if (!TextUtil.isEmpty(companyId)) {
            params.put("company_id", companyId);
        }

        Logger.debug("query_json: " + params);

        OkGo.<String>post(ApiUrls.companyScrambleOrdersUrl)
                .params(params)
                .execute(new RequestCallback(RoadLinesFragment.this) {
                    @Override
                    public void onDataLoaded(String s) {
                        Logger.debug("路线: " + s);

                        // Whichever spinner is active is stopped first, even when the reply code
                        // is not 0.
                        if (null != mRefreshLayout) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            } else if (mRefreshLayout.isLoading()) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }

                        RoadLinesBean roadLinesBean = App.getGson().fromJson(s, RoadLinesBean.class);
                        int code = roadLinesBean.getData().getCode();
                        if (0 == code) {
                            List<RoadLinesBean.DataBeanX.DataBean.OrderListBean> order_list = roadLinesBean.getData().getData().getOrder_list();

                            //不满15条则不能加载更多了
                            if (order_list == null || order_list.size() < 15) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }

                            // An empty page 1 shows the empty view and returns without touching
                            // orders, which keeps its old contents behind the hidden list.
                            if (page == 1) {
                                if (null == order_list || order_list.size() <= 0) {
                                    // The custom route lookup runs only once until RoadLinesRefreshEvent clears
                                    // the flag, so repeated empty reloads do not query it again.
                                    if (!customRouteLoaded) {
                                        try {
                                            loadCustomRoutes();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Logger.debug("Exception: 检查是否有定制的线路");
                                        }
                                    }

                                    ll_empty_view.setVisibility(View.VISIBLE);
                                    mRvFragmentLines.setVisibility(View.GONE);
                                    return;
                                }

                                ll_empty_view.setVisibility(View.GONE);
                                mRvFragmentLines.setVisibility(View.VISIBLE);

                                if (null == orders) {
                                    orders = new ArrayList<>();
                                    orders.addAll(order_list);

                                    adapter = new RoadLinesAdapter(getContext(), orders);
                                    mRvFragmentLines.setAdapter(adapter);
                                } else {
                                    orders.clear();
                                    orders.addAll(order_list);
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                if (null != order_list) {
                                    orders.addAll(order_list);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.tv_custom_route)
    public void onViewClicked() {
        int mUserType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
        if (-1 == mUserType) {
            startActivity(new Intent(getContext(), LoginByPswActivity.class));
            return;
        }else if(0 == mUserType){
            Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
            intent.putExtra("isFirst", true);
            startActivity(intent);
            return;
        }

        startActivity(new Intent(getContext(), CustomRouteActivity.class));
    }

    private void loadCustomRoutes() {
        // User types 1, 2 and 3 choose the company, salesman or driver lookup URL and send the
        // matching stored id.
        int userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);

        Map<String, String> params = new HashMap<>();
        String url = null;
        if (1 == userType) {
            String companyId = SharedPrefsUtil.getString2(getContext(), "company_id", null);
            url = ApiUrls.companySelectCustomizeUrl;
            params.put("company_id", companyId);
        } else if (2 == userType) {
            String salesmanId = SharedPrefsUtil.getString2(getContext(), "salesman_id", null);
            url = ApiUrls.salesmanSelectCustomizeUrl;
            params.put("salesman_id", salesmanId);
        } else if (3 == userType) {
            String driverId = SharedPrefsUtil.getString2(getContext(), "driver_id", null);
            url = ApiUrls.driverSelectCustomizeUrl;
            params.put("driver_id", driverId);
        }

        Logger.debug("url: " + url);

        OkGo.<String>post(url)
                .params(params)
                .execute(new RequestCallback(RoadLinesFragment.this) {
                    @Override
                    public void onDataLoaded(String s) {
                        // The flag is set on any reply, whatever its code, so the lookup is not
                        // repeated.
                        customRouteLoaded = true;
                        Logger.debug("定制线路的信息(为了查线路数量): " + s);
                        CustomRouteBean customRouteBean = App.getGson().fromJson(s, CustomRouteBean.class);
                        if (customRouteBean.getData().getCode() == 0) {
                            CustomRouteBean.DataBeanX.DataBean customRouteBeanData = customRouteBean.getData().getData();

                            List<CustomRouteBean.DataBeanX.DataBean.FromBean> from = customRouteBeanData.getFrom();
                            List<CustomRouteBean.DataBeanX.DataBean.ToBean> to = customRouteBeanData.getTo();
                            // noRoutes holds only when both the from and to lists are null or
                            // empty. It then selects the "never set a route" text with a "set now"
                            // button; otherwise it selects the "no matching route" text with an
                            // "update" button.
                            boolean noRoutes = (null == from || from.size() == 0) && (null == to || to.size() == 0);

                            mTvEmptyRoute.setText(noRoutes ? getString(R.string.warm_never_route) :
                                    getString(R.string.warm_no_route));

                            mTvCustomRoute.setText(noRoutes ? getString(R.string.setting_now) :
                                    getString(R.string.upData_setting));
                        }
                    }
                });
    }

    //报价弹窗的倒计时，结束后关闭弹窗
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            WeakReference<RoadLinesFragment> mWeakReference = new WeakReference<>(RoadLinesFragment.this);
            RoadLinesFragment roadLinesFragment = mWeakReference.get();
            // Each tick lowers the count and labels the send button with what is left, for example
            // "(59s)" after the first tick.
            roadLinesFragment.countdown--;
            sendButton.setText(getString(R.string.send) + "(" + String.valueOf(roadLinesFragment.countdown) + "s)");
            // At zero the count returns to 60, the dialog is dismissed and no further tick is
            // queued; otherwise the next tick is posted 1000 ms later.
            if (roadLinesFragment.countdown <= 0) {
                roadLinesFragment.countdown = 60;

                sendPriceDialog.dismiss();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
}
