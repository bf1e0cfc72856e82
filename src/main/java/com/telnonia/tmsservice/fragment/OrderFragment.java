/*
 * Shows one tab of an order list, fetched page by page from a server endpoint chosen by the stored
 * user type, and carries out order actions requested through EventBus events. loadData runs a
 * one-time setup of the refresh layout, then refreshOrders checks the user type and calls
 * requestOrderList, whose callback fills orderList and its adapter. The delete and give-up events
 * share one confirmation dialog: each handler first stores orderId, isDeleteAction and, for
 * deletion, removePosition, and the confirm click reads those fields. The return-bill event either
 * opens the stored picture or starts photo capture; the captured file is uploaded in
 * onActivityResult, submitted by submitReturnBill, and a posted VisibleHolder then reloads the
 * list. releaseViews tears down dialogs and timers.
 */
package com.telnonia.tmsservice.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.OrderInfoAdapter2;
import com.telnonia.tmsservice.adapter.RobHistoryAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.NotifyRefrshOrderList;
import com.telnonia.tmsservice.bean.NotifyToUpDataReturnBill;
import com.telnonia.tmsservice.bean.OrderInfoBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.RobHistoryBean;
import com.telnonia.tmsservice.bean.UpDataPicBean;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.MessageHolder;
import com.telnonia.tmsservice.event.NamedSelection;
import com.telnonia.tmsservice.event.NamedToggle;
import com.telnonia.tmsservice.event.IdentityCheckEvent;
import com.telnonia.tmsservice.event.DeleteOrderEvent;
import com.telnonia.tmsservice.event.VisibleHolder;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.TakePhotoUtil;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each instance serves one tab, chosen by the "position" argument. Every instance receives every
 * event, so most handlers act only when this tab's view exists and it is visible.
 */
public class OrderFragment extends BaseFragment {
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    Unbinder unbinder;
    /**
     * Tab index from the arguments. Tab 0 requests status "all"; any other tab n requests status n
     * + 3, so tab 1 asks for "4".
     */
    private int position;// 0--全部
    /**
     * Rows shown by OrderInfoAdapter2. The list is created with the adapter on the first non-empty
     * first page, and afterwards it is cleared and refilled in place, so the adapter keeps the
     * same list object. Event handlers index into it by the positions their events carry.
     */
    private ArrayList<OrderInfoBean.DataBeanX.DataBean.OrderListBean> orderList;
    private OrderInfoAdapter2 orderAdapter;

    /**
     * 1-based page sent with each request. It resets to 1 on pull-to-refresh and on reload events,
     * rises on load-more, and is stepped back in onRequestEnded while the layout still reports
     * loading.
     */
    private int pageNumber = 1;
    private View rootView;
    /**
     * Target of the pending delete or give-up, set by the event handler before the dialog is shown
     * and read by the confirm click; the return-bill handler also sets it for the upload.
     */
    private String orderId;
    /**
     * True selects the delete request and message, false the give-up request and message.
     */
    private boolean isDeleteAction;
    /**
     * Row removed after a successful delete; the give-up callback recomputes it by matching
     * orderId.
     */
    private int removePosition;
    /**
     * Read from preferences together with ip when either is empty as a delete or give-up event
     * arrives; the return-bill handler overwrites it with the order's user id.
     */
    private String userId;
    private String ip;
    /**
     * Read once from preferences for user type 2; it stays null if nothing is stored, so the read
     * is retried on the next refresh.
     */
    private String salesmanId;
    private PopupWindow popupWindow;
    private Dialog cancelDialog;
    private View cancelDialogView;
    private Dialog historyDialog;
    private Dialog remarkDialog;
    private View remarkDialogView;

    /**
     * Reread from preferences by every refreshOrders call. requestOrderList and the give-up
     * request read this field, not preferences.
     */
    private int userType = -1;
    private String companyId;
    /**
     * URL returned by the photo upload and sent by submitReturnBill.
     */
    private String billPicUrl;
    /**
     * Inflated again by every loadPriceHistory call, so each history dialog gets a fresh view.
     */
    private View historyView;
    private RecyclerView historyRecyclerView;
    private Timer timer;
    private TimerTask timerTask;
    private LinearLayoutManager layoutManager;
    /**
     * Makes the setup in loadData run only once, so listeners and the layout manager are installed
     * a single time.
     */
    private boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, including while no view exists.
        EventBus.getDefault().register(this);
        // The arguments bundle must be set before creation; with no bundle, getArguments returns
        // null and this line throws.
        position = getArguments().getInt("position");
        companyId = SharedPrefsUtil.getString2(getContext(), "company_id", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected View createContentView() {
        // The root view is inflated once and kept across view recreations, while ButterKnife binds
        // it again each time, so unbinder holds the latest binding.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_order, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void releaseViews() {
        // Dismisses each showing popup or dialog and drops the reference, so the show methods
        // build new ones on next use. The timer task is cancelled before the timer.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }

        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = null;
        }

        if (remarkDialog != null) {
            if (remarkDialog.isShowing()) {
                remarkDialog.dismiss();
            }
            remarkDialog = null;
        }

        if (historyDialog != null) {
            if (historyDialog.isShowing()) {
                historyDialog.dismiss();
            }
            historyDialog = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 查看或上传回单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NotifyToUpDataReturnBill messageEvent) {
        // Only the created, visible tab acts. The event position indexes orderList, so it must
        // still match the current row order.
        if (viewCreated && visible) {
            OrderInfoBean.DataBeanX.DataBean.OrderListBean orderListBean = orderList.get(messageEvent.getPosition());
            int returnBillStatus = orderListBean.getReturnbill_status();

            Logger.debug("returnbill_status: " + returnBillStatus);
            // Status 0 or 1 opens the stored bill picture read-only. Any other status stores
            // orderId and userId for the later upload and starts capture.
            if (returnBillStatus == 0 || returnBillStatus == 1) {
                OrderInfoBean.DataBeanX.DataBean.OrderListBean.ReturnBillInfoBean return_bill_info = orderListBean.getReturn_bill_info();

                Logger.debug("return_bill_info: " + (return_bill_info != null));
                // With no bill info nothing opens; openPhotoViewer also ignores an empty path.
                if (return_bill_info != null)
                    openPhotoViewer(return_bill_info.getBill_pics(), 2000, "查看回单");
            } else {
                orderId = orderListBean.getOrder_id();
                userId = orderListBean.getUser_id();
                // Request code 3 routes the result to the upload branch of onActivityResult; 400
                // and 400 are passed as the width and height extras.
                startTakePhoto(3, 400, 400);
            }
        }
    }

    /**
     * 查看报价历史
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageHolder messageHolder) {
        if (viewCreated && visible) {
            // The event value is the order number used as order_sn in the history query.
            showPriceHistory(messageHolder.getValue());
        }
    }

    private void showPriceHistory(String orderSn) {
        // Returns early while the dialog is already showing, so repeated events send no further
        // requests. The Dialog object is reused, but it is shown only from the request callback,
        // after the list adapter is set.
        if (historyDialog != null && historyDialog.isShowing()) {
            return;
        }
        if (historyDialog == null) {
            historyDialog = new Dialog(getContext(), R.style.myDialogStyle);
        }
        Window window = historyDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0.8f);
        // Must run before setContentView, because it assigns historyView synchronously before the
        // request is sent.
        loadPriceHistory(orderSn);
        window.setContentView(historyView);
    }

    /**
     * Builds the query {order_sn, status "all"} and picks the list URL from the stored user type:
     * 2 uses the salesman URL, 3 the driver URL, and anything else, including -1, the company URL.
     */
    private void loadPriceHistory(String orderSn) {
        historyView = View.inflate(getContext(), R.layout.dialog_quotation_history, null);
        historyView.findViewById(R.id.rl_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyDialog.dismiss();
            }
        });
        historyRecyclerView = (RecyclerView) historyView.findViewById(R.id.rv_price_history);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        // This local shadows the userType field, so the choice uses the stored value at call time.
        int userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("order_sn", orderSn);
        queryMap.put("status", "all");

        String apiUrl = ApiUrls.companyListQuotesUrl;
        if (userType == 2) {
            apiUrl = ApiUrls.salesmanListQuotesUrl;
        } else if (userType == 3) {
            apiUrl = ApiUrls.driverListQuotesUrl;
        }
        String queryJson = App.getGson().toJson(queryMap);

        Logger.debug("query_json: " + queryJson);

        showLoading();
        // One page of up to 1000 entries is requested; the dialog has no paging.
        OkGo.<String>post(apiUrl)
                .params("page", 1)
                .params("pagesize", 1000)
                .params("query_json", queryJson)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String s) {
                        // Only the first occurrence of the R.string.regular text is replaced with
                        // R.string.nothing before parsing. For a body "AxBx" where x is that text,
                        // the result is "A" + nothing + "Bx".
                        String regular = getString(R.string.regular);
                        if (s.contains(regular)) {
                            int index = s.indexOf(getString(R.string.regular));
                            String substring0 = s.substring(0, index);
                            String substring1 = s.substring(index + regular.length(), s.length());
                            s = substring0 + getResources().getString(R.string.nothing) + substring1;
                        }

                        Logger.debug("报价记录列表: " + s);
                        RobHistoryBean robHistoryBean = App.getGson().fromJson(s, RobHistoryBean.class);
                        // Code 0 attaches a new adapter and shows the dialog. Any other code only
                        // shows the server message, so the dialog stays hidden.
                        if (robHistoryBean.getData().getCode() == 0) {
                            List<RobHistoryBean.DataBeanX.DataBean.ListBean> list = robHistoryBean.getData().getData().getList();
                            historyRecyclerView.setAdapter(new RobHistoryAdapter(list));
                            historyDialog.show();
                        } else {
                            ToastUtils.show(getActivity().getApplicationContext(), robHistoryBean.getData().getMsg());
                        }
                    }

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NotifyRefrshOrderList messageEvent) {
        // This handler skips the viewCreated and visible checks. The tab whose position matches
        // the event marks itself visible and reloads page 1 through loadData, which also runs the
        // one-time setup on its first call.
        int currentItemPosition = messageEvent.getCurrentItemPosition();
        Bundle arguments = getArguments();
        int position = arguments.getInt("position");
        if (currentItemPosition == position) {
            visible = true;
            pageNumber = 1;
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VisibleHolder visibleHolder) {
        // Tab 0 reloads even when it is not visible; other tabs reload only when visible. A false
        // value does nothing. The reload calls requestOrderList directly, so it skips the
        // user-type check in refreshOrders and uses the userType already stored in the field.
        if (viewCreated && (visible || this.position == 0)) {
            if (visibleHolder.getValue()) {
                pageNumber = 1;
                requestOrderList();
            }
        }
    }

    /**
     * 删除订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeleteOrderEvent messageEvent) {
        // Deletion takes both the row index and the order id from the event and records them for
        // the confirm click.
        if (viewCreated && visible && messageEvent.getSelected()) {
            isDeleteAction = true;
            removePosition = messageEvent.getPosition();
            orderId = messageEvent.getOrderId();

            // Both values are reloaded together if either is empty; they stay null if preferences
            // hold nothing.
            if (TextUtil.isEmpty(ip) || TextUtil.isEmpty(userId)) {
                ip = SharedPrefsUtil.getString2(getContext(), "ip", null);
                userId = SharedPrefsUtil.getString2(getContext(), "user_id", null);
            }
            showCancelDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NamedSelection messageEvent) {
        // The event name is the remark text shown in the dialog.
        if (viewCreated && visible && messageEvent.getSelected()) {
            createRemarkView(messageEvent.getName());
        }
    }

    private void createRemarkView(String message) {
        if (remarkDialog != null && remarkDialog.isShowing()) {
            return;
        }
        // The remark dialog is built once, and its text is set from each event's message.
        if (remarkDialog == null) {
            remarkDialog = new Dialog(getContext(), R.style.myDialogStyle);
            createCloseRemarkViewHelper(message);
            Window window = remarkDialog.getWindow();
            window.setContentView(remarkDialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        ((TextView) remarkDialogView.findViewById(R.id.tv_content)).setText(message);
        remarkDialog.show();
    }

    /**
     * Inflates the remark view and wires confirm to dismiss the dialog; the caller sets the view
     * as the window content.
     */
    private void createCloseRemarkViewHelper(String message) {
        remarkDialogView = View.inflate(getContext(), R.layout.dialog_close_remark, null);
        TextView tvContent = (TextView) remarkDialogView.findViewById(R.id.tv_content);
        tvContent.setText(message);
        remarkDialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkDialog.dismiss();
            }
        });
    }

    /**
     * 放弃订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NamedToggle messageEvent) {
        // For give-up, the event name carries the order id. removePosition is not set here,
        // because the success callback finds the row by orderId.
        if (viewCreated && visible && messageEvent.getSelected()) {
            isDeleteAction = false;
            orderId = messageEvent.getName();
            if (TextUtil.isEmpty(ip) || TextUtil.isEmpty(userId)) {
                ip = SharedPrefsUtil.getString2(getContext(), "ip", null);
                userId = SharedPrefsUtil.getString2(getContext(), "user_id", null);
            }
            showCancelDialog();
        }
    }

    /**
     * Returns early while the dialog is showing, so a second event cannot replace the pending
     * target on screen.
     */
    public void showCancelDialog() {
        if (cancelDialog != null && cancelDialog.isShowing()) {
            return;
        }
        // The confirmation dialog and its view are built once and then reused. Later calls update
        // its message and show it.
        if (cancelDialog == null) {
            cancelDialog = new Dialog(getContext(), R.style.myDialogStyle);
            createCancelDialog();
            Window window = cancelDialog.getWindow();
            window.setContentView(cancelDialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        ((TextView) cancelDialogView.findViewById(R.id.tv_content)).setText(isDeleteAction ? getResources().getString(R.string.delete_order) : getResources().getString(R.string.cancel_order));
        cancelDialog.show();
    }

    /**
     * The confirm handler reads isDeleteAction, orderId, userId and ip when clicked, not when
     * built, so it acts on the latest event even though the view is built once.
     */
    private void createCancelDialog() {
        cancelDialogView = View.inflate(getContext(), R.layout.dialog_no_title, null);
        TextView contentTv = (TextView) cancelDialogView.findViewById(R.id.tv_content);
        contentTv.setText(isDeleteAction ? getResources().getString(R.string.delete_order) : getResources().getString(R.string.cancel_order));
        cancelDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        cancelDialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeleteAction) {
                    int userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
                    // Worked mapping: type 1 gives the company URL, 2 the salesman URL, 3 the
                    // driver URL, and -1 the salesman URL.
                    String url = ApiUrls.companyDelOrderUrl;
                    if (userType == 1) {
                        url = ApiUrls.companyDelOrderUrl;
                    } else {
                        url = ApiUrls.salesmanDelOrderUrl;
                    }

                    // Type 3 overrides the choice made just above, so types other than 1 use
                    // salesmanDelOrderUrl only when they are not 3.
                    if (userType == 3) {
                        url = ApiUrls.driverDelOrderUrl;
                    }

                    OkGo.<String>post(url)
                            .params("order_id", orderId)
                            .params("user_id", userId)
                            .params("ip", ip)
                            .execute(new RequestCallback(OrderFragment.this) {
                                @Override
                                public void onDataLoaded(String s) {
                                    Logger.debug("删除订单: " + s);

                                    // On code 0 the row is removed. If the list becomes empty, the
                                    // empty view replaces the recycler view without notifying the
                                    // adapter; otherwise the whole adapter is redrawn.
                                    ResponseBean responseBean = App.getGson().fromJson(s, ResponseBean.class);
                                    if (responseBean.getData().getCode() == 0) {
                                        // Relies on removePosition still pointing at this order
                                        // when the response arrives.
                                        orderList.remove(removePosition);
                                        if (orderList.size() == 0) {
                                            if (mLlEmptyView.getVisibility() == View.GONE) {
                                                mLlEmptyView.setVisibility(View.VISIBLE);
                                                mRvOrder.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (mLlEmptyView.getVisibility() == View.VISIBLE) {
                                                mLlEmptyView.setVisibility(View.GONE);
                                                mRvOrder.setVisibility(View.VISIBLE);
                                            }
                                            orderAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        ToastUtils.show(App.getContext(), responseBean.getData().getMsg());
                                    }
                                }
                            });
                } else {
                    // Give-up uses the userType field from the last refreshOrders: 1 gives the
                    // company URL, any other value the salesman URL.
                    String url = ApiUrls.companyGiveupOrderUrl;
                    if (userType == 1) {
                        url = ApiUrls.companyGiveupOrderUrl;
                    } else {
                        url = ApiUrls.salesmanGiveupOrderUrl;
                    }
                    OkGo.<String>post(url)
                            .params("order_id", orderId)
                            .params("close_remark", getString(R.string.give_up_order_remark))//备注
                            .params("reason", 1)
                            .params("user_id", userId)
                            .params("ip", ip)
                            .execute(new RequestCallback(OrderFragment.this) {
                                @Override
                                public void onDataLoaded(String s) {
                                    Logger.debug("放弃订单: " + s);

                                    ResponseBean responseBean = App.getGson().fromJson(s, ResponseBean.class);
                                    if (responseBean.getData().getCode() == 0) {
                                        // The loop keeps the last index whose order id matches.
                                        for (int i = 0; i < orderList.size(); i++) {
                                            if (orderId.equals(orderList.get(i).getOrder_id())) removePosition = i;
                                        }
                                        orderList.remove(removePosition);
                                        if (orderList.size() == 0) {
                                            if (mLlEmptyView.getVisibility() == View.GONE) {
                                                mLlEmptyView.setVisibility(View.VISIBLE);
                                                mRvOrder.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (mLlEmptyView.getVisibility() == View.VISIBLE) {
                                                mLlEmptyView.setVisibility(View.GONE);
                                                mRvOrder.setVisibility(View.VISIBLE);
                                            }
                                            orderAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        ToastUtils.show(App.getContext(), responseBean.getData().getMsg());
                                    }
                                }
                            });
                }
                // Dismissed as soon as the request is sent; the list changes only when the
                // response callback runs.
                cancelDialog.dismiss();
            }
        });
    }

    @Override
    protected void loadData() {
        // The first call shows loading and runs the one-time setup; every call then fetches
        // through refreshOrders.
        if (!loaded) {
            showLoading();
            initRefresh();
            loaded = true;
        }
        refreshOrders();
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageNumber = 1;
                // Refresh turns load-more back on, since an earlier short page or a blocked user
                // type may have turned it off, and clears the no-more-data state.
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setNoMoreData(false);
                    mRefreshLayout.setEnableLoadMore(true);
                }
                refreshOrders();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page number is incremented before the request. A failed page is rolled
                // back in onRequestEnded.
                pageNumber++;
                refreshOrders();
            }
        });

        // Set up once here, so the adapter is attached later by the first non-empty first page.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvOrder.setLayoutManager(layoutManager);
        mRvOrder.setNestedScrollingEnabled(false);
    }

    private void refreshOrders() {
        // Types 0 and -1, where -1 also covers no stored value, send no request: the indicators
        // stop, the empty view shows and load-more is turned off.
        userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
        if (userType == 0 || userType == -1) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            dismissLoading(false);
            mLlEmptyView.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadMore(false);
            mRvOrder.setVisibility(View.GONE);
            return;
        }
        if (userType == 2 && salesmanId == null) {
            salesmanId = SharedPrefsUtil.getString2(getContext(), "salesman_id", null);
        }
        requestOrderList();
    }

    private void requestOrderList() {
        // An IdentityCheckEvent is posted before every order list request, including refreshes
        // triggered by events.
        EventBus.getDefault().post(new IdentityCheckEvent());
        // Gson serializes this map into query_json. Example: user type 3 on tab 2 sends company_id
        // and status "5"; user type 2 sends salesman_id instead of company_id.
        androidx.collection.ArrayMap params = new androidx.collection.ArrayMap<>();

        String apiUrl;

        if (userType == 3) {
            apiUrl = ApiUrls.driverSelectOrdersUrl;
            params.put("company_id", companyId);
        } else if (userType == 2) {
            params.put("salesman_id", salesmanId);
            apiUrl = ApiUrls.salesmanSelectOrdersUrl;
        } else {
            params.put("company_id", companyId);
            apiUrl = ApiUrls.companySelectOrdersUrl;
        }

        params.put("status", position == 0 ? "all" : String.valueOf(position + 3));
        String json = App.getGson().toJson(params);
        Logger.debug("query_json: " + json);

        // Pages hold 15 rows, and the callback treats a shorter page as the last one.
        OkGo.<String>post(apiUrl)
                .params("page", pageNumber)
                .params("pagesize", 15)
                .params("query_json", json)
                .execute(new RequestCallback(this) {
                    @Override
                    protected void onDataLoaded(String s) {
                        // Same single replacement of the R.string.regular text as in the price
                        // history request.
                        String regular = getString(R.string.regular);
                        if (s.contains(regular)) {
                            int index = s.indexOf(getString(R.string.regular));
                            String substring0 = s.substring(0, index);
                            String substring1 = s.substring(index + regular.length(), s.length());
                            s = substring0 + getResources().getString(R.string.nothing) + substring1;
                        }

                        // 空字符串和空数组都按 null 解析
                        String replaceAll = s.replaceAll("\"\"", "null");
                        // Applies to the whole body. For example, "order_list":[] parses as a null
                        // list, which the code below treats as no rows.
                        String string = replaceAll.replaceAll("\\[\\]", "null");

                        com.orhanobut.logger.Logger.d((Object) "订单列表: ");
                        com.orhanobut.logger.Logger.json(string);
                        // Stops whichever indicator is active once data arrives; onRequestEnded
                        // also stops them for responses that never reach this point.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        } else if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        OrderInfoBean orderInfoBean = App.getGson().fromJson(string, OrderInfoBean.class);
                        // A ret other than 200, or a code other than 0, leaves the list and views
                        // unchanged.
                        if (orderInfoBean.getRet() != 200) {
                            return;
                        }
                        if (orderInfoBean.getData().getCode() == 0) {
                            List<OrderInfoBean.DataBeanX.DataBean.OrderListBean> orderListResp = orderInfoBean.getData().getData().getOrder_list();
                            // With 15 rows, load-more stays enabled; with 14 rows or a null list,
                            // it is turned off until the next pull-to-refresh.
                            if (orderListResp == null || orderListResp.size() < 15) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            // Page 1 replaces the rows, creating the list and adapter on first
                            // use. An empty or null first page shows the empty view but leaves the
                            // old rows in orderList.
                            if (pageNumber == 1) {
                                if (orderListResp != null && orderListResp.size() > 0) {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRvOrder.setVisibility(View.VISIBLE);
                                    if (orderList == null) {
                                        orderList = new ArrayList<>();
                                        orderList.addAll(orderListResp);
                                        orderAdapter = new OrderInfoAdapter2(getContext(), orderList, true);
                                        mRvOrder.setAdapter(orderAdapter);
                                    } else {
                                        orderList.clear();
                                        orderList.addAll(orderListResp);
                                        orderAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    mRvOrder.setVisibility(View.GONE);
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later pages append to the current rows and redraw the whole
                                // adapter.
                                if (orderListResp != null) {
                                    orderList.addAll(orderListResp);
                                    orderAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestEnded() {
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        // A failed load-more finishes its indicator and rolls back the page number.
                        if (mRefreshLayout != null && mRefreshLayout.isLoading()) {
                            pageNumber--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 3 with result data is handled; the viewer's code 2000 and results
        // without data are ignored.
        if (data != null) {
            if (requestCode == 3) {
                showLoading();
                // The loading dialog cannot be cancelled during the upload and becomes cancellable
                // again when the response arrives.
                loadingDialog.setCancelable(false);
                // The capture activity returns the local file path in the "photoUrl" extra, and
                // the file is posted as the "file" part.
                String picPath = data.getStringExtra("photoUrl");
                File file = new File(picPath);
                OkGo.<String>post("https://api.example/commonapi/index.php?action=Upload.upload1")
                        .params("file", file)
                        .execute(new RequestCallback(this) {
                            @Override
                            public void onDataLoaded(String s) {
                                if (loadingDialog != null) {
                                    loadingDialog.setCancelable(true);
                                }
                                Logger.debug("回单照片: " + s);

                                UpDataPicBean upDataPicBean = App.getGson().fromJson(s, UpDataPicBean.class);
                                // On success, the returned URL is stored and submitted right away,
                                // so the two requests always run in that order.
                                if (upDataPicBean.getData().getCode() == 0) {
                                    billPicUrl = upDataPicBean.getData().getUrl();
                                    submitReturnBill();
                                } else {
                                    ToastUtils.show(App.getInstance(), upDataPicBean.getData().getMsg());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Sends the orderId stored by the return-bill handler and the uploaded URL; user_id is read
     * from preferences, not the userId field. On success, the posted VisibleHolder(true) reloads
     * tab 0 and the visible tab through their handlers, this fragment included.
     */
    private void submitReturnBill() {
        showLoading();
        if (loadingDialog != null) {
            loadingDialog.setCancelable(true);
        }
        OkGo.<String>post(ApiUrls.companyUpdateReturnbillUrl)
                .params("order_id", orderId)
                .params("user_id", SharedPrefsUtil.getString2(getContext(), "user_id", null))
                .params("bill_pics", billPicUrl)
                .execute(new RequestCallback(OrderFragment.this) {
                    @Override
                    public void onDataLoaded(String s) {
                        Logger.debug("上传回单: " + s);

                        ResponseBean responseBean = App.getGson().fromJson(s, ResponseBean.class);
                        if (responseBean.getData().getCode() == 0) {
                            EventBus.getDefault().post(new VisibleHolder(true));
                            ToastUtils.show(App.getInstance(), "上传成功，等待委托方确认");
                        } else {
                            ToastUtils.show(App.getInstance(), responseBean.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * The capture activity receives the crop size as the "width" and "height" extras, and its
     * result returns to onActivityResult under requestCode.
     */
    private void startTakePhoto(int requestCode, int cutWidth, int cutHeight) {
        Intent intent = new Intent();
        intent.setClass(getContext(), TakePhotoUtil.class);
        intent.putExtra("width", cutWidth);
        intent.putExtra("height", cutHeight);
        startActivityForResult(intent, requestCode);
    }

    private void openPhotoViewer(String path, int requestCode, String title) {
        // An empty path does nothing. Otherwise a single-image list opens at index 0 in view-only
        // mode under the given title and request code.
        if (!TextUtil.isEmpty(path)) {
            ArrayList<ThumbViewInfo> pPicList = new ArrayList<>();
            pPicList.add(new ThumbViewInfo(path));
            Intent intentPhotoViewer = new Intent(getContext(), PhotoActivity.class);
            intentPhotoViewer.putParcelableArrayListExtra("imagePaths", pPicList);
            intentPhotoViewer.putExtra("position", 0);
            intentPhotoViewer.putExtra("requestCode", requestCode);
            intentPhotoViewer.putExtra("titleName", title);
            intentPhotoViewer.putExtra("isOnlyLook", true);
            startActivityForResult(intentPhotoViewer, requestCode);
        }
    }

}
