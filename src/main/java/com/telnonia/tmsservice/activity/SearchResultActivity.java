/*
 * Searches one kind of list for the keyword in the launching intent and shows the results with
 * pull-to-refresh and load-more paging. The intent's "type" extra and the stored user role decide
 * the list. loadData picks one loader per list kind, and each loader posts a query using the
 * shared pageNum. Each callback replaces the backing list on page 1 and appends to it on later
 * pages, and the adapter holds that same list. EventBus messages from rows open info dialogs or
 * start order delete and cancel requests, which edit orderList in place. Return-bill rows can
 * start a photo capture whose file is uploaded and then attached to the order saved at click time.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.OrderInfoAdapter;
import com.telnonia.tmsservice.adapter.OrderInfoAdapter2;
import com.telnonia.tmsservice.adapter.ReturnBillHistoryAdapter;
import com.telnonia.tmsservice.adapter.RobHistoryAdapter2;
import com.telnonia.tmsservice.adapter.BillCheckAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.BillCheckListBean;
import com.telnonia.tmsservice.bean.DriverOrderBean;
import com.telnonia.tmsservice.bean.OrderInfoBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.ReturnBillHistoryBean;
import com.telnonia.tmsservice.bean.RobHistoryBean;
import com.telnonia.tmsservice.bean.UpDataPicBean;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.EnabledHolder;
import com.telnonia.tmsservice.event.NamedSelection;
import com.telnonia.tmsservice.event.NamedToggle;
import com.telnonia.tmsservice.event.DeleteOrderEvent;
import com.telnonia.tmsservice.event.VisibleHolder;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.TakePhotoUtil;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the BaseActivity hooks createContentView, initViews and onActivityDestroyed. The
 * EventBus registration made in the first is removed only in the last, so the two must stay paired
 * whenever either one changes.
 */
public class SearchResultActivity extends BaseActivity {

    /**
     * Shown in place of the list when the first page comes back empty. Most loaders hide
     * mRefreshLayout for that case, but the return-bill loader hides mRvSearchResult instead, so
     * both views can end up hidden or shown.
     */
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    /**
     * Spacer at the top of the layout that createContentView sizes to the status bar height on API
     * 19 and above and hides on older systems.
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rv_search_result)
    RecyclerView mRvSearchResult;
    /**
     * Set from the server's count field on every successful page. The delete handler parses it
     * back as an integer and lowers it by one, so it must hold plain digits.
     */
    @BindView(R.id.tv_result_count)
    TextView mTvResultCount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private View rootView;
    private Unbinder unbinder;
    /**
     * One page counter shared by every list kind. Refresh, a VisibleHolder message and a finished
     * return-bill upload reset it to 1, and load more raises it before sending. Callbacks read it
     * when the response arrives to decide between replacing and appending.
     */
    private int pageNum = 1; // 当前页码
    /**
     * Read from preferences in setupList and again in loadData while it is still -1. Any value
     * other than 1, 2 or 3 makes loadData send nothing for types 1 to 4.
     */
    private int userType = -1; // 角色 1为企业，2为业务员，3为司机
    private PopupWindow popupWindow;
    private String keyword; // 搜索关键词
    private String companyId;
    /**
     * Read once from the intent, with -1 when the extra is missing. Any value other than 5 makes
     * setupList require a stored company_id.
     */
    private int type; // 搜索结果类型 1为待办订单，2为对账单，3为抢单历史，4为待办任务，5为回单
    private Dialog invalidRemarkDialog;
    private View invalidRemarkDialogView;
    private Dialog remarkDialog;
    private View remarkDialogView;
    /**
     * Set to true by a DeleteOrderEvent and to false by a NamedToggle. It is read when the cancel
     * dialog is shown, to pick its message, and again when confirm is tapped, to pick the request.
     */
    private boolean isDeleteMode; // 是否为删除模式
    private Dialog cancelDialog;
    private View cancelDialogView;
    /**
     * Written by the delete and cancel events and by the return-bill upload button. The last of
     * these decides which id the next delete, cancel or bill upload sends.
     */
    private String orderId; // 订单id
    /**
     * Backing list shared by loadDriverOrders and loadOrderList and handed to orderAdapter. The
     * delete and cancel callbacks edit it directly and then notify orderAdapter.
     */
    private ArrayList<OrderInfoBean.DataBeanX.DataBean.OrderListBean> orderList;
    private OrderInfoAdapter2 orderAdapter;
    private ArrayList<DriverOrderBean.DataBeanX.DataBean.ListBean> driverOrderList;
    private OrderInfoAdapter driverOrderAdapter;
    /**
     * Row index carried by the last DeleteOrderEvent. After a successful delete, the row at this
     * index is removed from orderList.
     */
    private int position; // 点击的position
    /**
     * Filled from preferences only when it or ip is empty. A return-bill upload click overwrites
     * it with that row's user id, and the delete and cancel requests send whatever value it holds
     * at that moment.
     */
    private String userId;
    private String ip;
    private List<BillCheckListBean.DataBeanX.DataBean.ListBean> billCheckList;
    private BillCheckAdapter billCheckAdapter;
    private ArrayList<RobHistoryBean.DataBeanX.DataBean.ListBean> robHistoryList;
    private RobHistoryAdapter2 robHistoryAdapter;
    private ReturnBillHistoryAdapter returnBillAdapter;
    private int clickedPosition; // 点击的回单position
    /**
     * Address returned by the file upload in onActivityResult. uploadReturnBill sends it as
     * bill_pics.
     */
    private String uploadedPicUrl;
    private List<ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean> returnBillList;

    @Override
    public View createContentView() {
        // Registering here means every @Subscribe handler below can fire as soon as the view
        // exists. EventBus throws if the same subscriber is registered twice without an unregister
        // in between.
        EventBus.getDefault().register(this);
        rootView = View.inflate(this, R.layout.activity_search_result, null);
        unbinder = ButterKnife.bind(this, rootView);
        // On API 19 and above the spacer is shown and given the status bar height. Below that it
        // is hidden and its height is left as the layout sets it.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            statusBarParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(statusBarParams);
        }

        return rootView;
    }

    @Override
    public void onActivityDestroyed() {
        // Unregistering before the dialogs are cleared means no event handler can reopen a dialog
        // after its field has been set to null.
        EventBus.getDefault().unregister(this);
        // Each dialog that is still showing is dismissed before its field is dropped. Android
        // reports a leaked window when a dialog outlives the activity that owns it.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        if (invalidRemarkDialog != null) {
            if (invalidRemarkDialog.isShowing()) {
                invalidRemarkDialog.dismiss();
            }
            invalidRemarkDialog = null;
        }
        if (remarkDialog != null) {
            if (remarkDialog.isShowing()) {
                remarkDialog.dismiss();
            }
            remarkDialog = null;
        }
        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = null;
        }
        // Releases the ButterKnife bindings made in createContentView. After this the bound view
        // fields no longer point at views.
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        setupList();
    }

    /**
     * 设置列表
     */
    private void setupList() {
        // Both extras are read on every call, so the keyword and the list kind come only from the
        // intent that started this activity.
        type = getIntent().getIntExtra("type", -1);
        userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        companyId = SharedPrefsUtil.getString2(this, "company_id", null);
        keyword = getIntent().getStringExtra("keyword");

        Logger.debug("company_id: " + companyId);

        // 如果type不为5，并且company_id为空，跳转登录
        if (type != 5 && TextUtil.isEmpty(companyId)) {
            // Opens login but does not finish this activity. It also returns before the refresh
            // listeners and the layout manager are set, so no search request is ever sent in this
            // case.
            startActivity((new Intent(this, LoginByPswActivity.class)));
            return;
        }

        // No overscroll bounce, a header that does not push the content down, and no automatic
        // load more at the bottom. The next page is fetched only after an explicit pull-up.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 is requested first, and load more is switched back on at once, before the
                // response arrives. For example, if an earlier page returned 7 rows, load more was
                // turned off. A refresh turns it on again, and if page 1 also returns fewer than
                // 10 rows, the callback turns it off again.
                pageNum = 1;
                loadData();

                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setNoMoreData(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so the callback sees a value above 1
                // and appends the rows instead of replacing them.
                pageNum++;
                loadData();
            }
        });

        // Vertical list with no adapter yet. Each loader attaches its own adapter when its first
        // page arrives.
        LinearLayoutManager llm = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRvSearchResult.setLayoutManager(llm);
        loadData();
    }

    private void loadData() {
        // Retried here because setupList may have read -1 when no role was stored yet.
        if (userType == -1) {
            userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        }
        // The loading indicator is shown before the dispatch below, even when no branch matches
        // and no request is sent.
        showLoading();
        // Type 5 is checked before the role, which is why setupList lets type 5 through without a
        // company_id and why every role gets the same return-bill search.
        if (type == 5) { // 回单
            loadReturnBillHistory();
        } else {
            // Roles 1 and 2 share loadOrdersByRole, which handles only types 1 to 3. Type 4 with
            // either of these roles sends nothing.
            if (userType == 1 || userType == 2) {
                loadOrdersByRole();
            } else if (userType == 3) { // 司机
                if (type == 4) {
                    loadDriverTasks();
                } else if (type == 3) { // 抢单历史
                    loadRobHistory();
                } else if (type == 2) { // 对账单列表
                    loadBillCheckList();
                } else if (type == 1) { // 待办订单
                    loadDriverOrders();
                }
            }
        }
    }

    /**
     * 回单搜索
     */
    private void loadReturnBillHistory() {
        // The query has two keys, the keyword under order_sn_and_name and status "all". It is
        // serialized with Gson and sent as the query_json form field together with page and token.
        androidx.collection.ArrayMap params = new androidx.collection.ArrayMap<>();
        params.put("order_sn_and_name", keyword);
        params.put("status", "all");
        String queryJson = App.getGson().toJson(params);
        Logger.debug("query_json: " + queryJson);
        Logger.debug("回单搜索 url: " + ApiUrls.companyReturnbillOrdersUrl);

        // An empty string is sent as the token when none is stored.
        String token = SharedPrefsUtil.getString2(this, "token", "");
        OkGo.<String>post(ApiUrls.companyReturnbillOrdersUrl)
                .params("page", pageNum)
                .params("token", token)
                .params("query_json", queryJson)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(final String result) {
                        // Only the indicator that is running is stopped. This happens before
                        // parsing, so the indicator ends even when the code is not 0.
                        if (mRefreshLayout.isRefreshing()) { // 刷新中
                            mRefreshLayout.finishRefresh(); // 刷新完毕
                        } else if (mRefreshLayout.isLoading()) { // 加载更多
                            mRefreshLayout.finishLoadMore(); // 加载完毕
                        }
                        com.orhanobut.logger.Logger.d((Object) ("回单搜索列表: " + result));
                        ReturnBillHistoryBean retData =
                                App.getGson().fromJson(result, ReturnBillHistoryBean.class);
                        // Only code 0 changes the screen. Any other code leaves the list, the
                        // count and the load-more state as they were.
                        if (retData.getData().getCode() == 0) {
                            List<ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean> mList =
                                    retData.getData().getData().getOrder_list();
                            String count = retData.getData().getData().getCount();
                            mTvResultCount.setText(count);

                            // A page of fewer than 10 rows is taken as the last one. For example,
                            // 10 rows keep load more on. If the next page then returns 0 rows,
                            // load more turns off and nothing is appended.
                            if (mList == null || mList.size() < 10) {
                                // 不足10条时不再上拉加载
                                mRefreshLayout.setEnableLoadMore(false);
                            }

                            // Page 1 always builds a new backing list and a new adapter. The click
                            // listener is therefore attached again to each new adapter.
                            if (pageNum == 1) {
                                if (mList == null || mList.size() == 0) {
                                    mRvSearchResult.setVisibility(View.GONE);
                                    ll_empty_view.setVisibility(View.VISIBLE);
                                } else { // 加载到数据
                                    ll_empty_view.setVisibility(View.GONE);
                                    mRvSearchResult.setVisibility(View.VISIBLE);

                                    returnBillList = new ArrayList<>();
                                    returnBillList.addAll(mList);
                                    returnBillAdapter = new ReturnBillHistoryAdapter(R.layout.item_return_bill_history, returnBillList);
                                    mRvSearchResult.setAdapter(returnBillAdapter);

                                    returnBillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            // The position indexes returnBillList, which is the
                                            // same list the adapter shows, so appended pages line
                                            // up with it.
                                            ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean item =
                                                    returnBillList.get(position);
                                            clickedPosition = position;
                                            ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean.ReturnBillInfoBean returnBillInfo =
                                                    item.getReturn_bill_info();
                                            switch (view.getId()) {
                                                case R.id.btn_left: // 查看详情
                                                    // The detail screen gets the row's ids, the bill
                                                    // status and its picture string, which is null when
                                                    // the row has no bill info. The isFromOrderReturn
                                                    // flag is set to true.
                                                    Intent intent = new Intent(SearchResultActivity.this, H5Activity.class);
                                                    intent.putExtra("title", getString(R.string.order_detail));
                                                    intent.putExtra("order_id", item.getOrder_id());
                                                    intent.putExtra("user_id", item.getUser_id());
                                                    intent.putExtra("order_main_sn", item.getOrder_main_sn());
                                                    intent.putExtra("return_status", item.getReturnbill_status());
                                                    intent.putExtra("bill_pics", returnBillInfo != null ? returnBillInfo.getBill_pics() : null);
                                                    intent.putExtra("isFromOrderReturn", true);

                                                    String token = SharedPrefsUtil.getString2(App.getInstance(), "token", null);
                                                    // The detail address is orderInfoUrl followed by the
                                                    // row's order_main_sn and "&is_hide=0". When a token
                                                    // is stored, "&token=" and the token are added at
                                                    // the end, for example orderInfoUrl +
                                                    // "A1&is_hide=0&token=t".
                                                    String url = TextUtil.isEmpty(token)
                                                            ? ApiUrls.orderInfoUrl + item.getOrder_main_sn() + "&is_hide=0" :
                                                            ApiUrls.orderInfoUrl + item.getOrder_main_sn() + "&is_hide=0&token=" + SharedPrefsUtil.getString2(SearchResultActivity.this, "token", null);
                                                    intent.putExtra("url", url);
                                                    startActivity(intent);
                                                    break;
                                                case R.id.btn_right: // 查看回单 or 上传回单
                                                    // Only status 1 opens the stored pictures. Any other
                                                    // status, or a row with no bill info, records the
                                                    // row's order and user ids and starts a capture so a
                                                    // bill can be uploaded.
                                                    if (returnBillInfo != null) {
                                                        int status = returnBillInfo.getStatus();
                                                        Logger.debug("status: " + status);
                                                        if (status == 1) { // 查看回单
                                                            String bill_pics = returnBillInfo.getBill_pics();
                                                            // The request code 2000 does not match the one code
                                                            // that onActivityResult handles, so the viewer's
                                                            // result is ignored.
                                                            showPhotos(bill_pics, 2000, "查看回单");
                                                        } else { // 重新上传
                                                            orderId = item.getOrder_id();
                                                            userId = item.getUser_id();
                                                            // Request code 3 routes the captured photo to
                                                            // onActivityResult, which uploads it and then calls
                                                            // uploadReturnBill with the orderId saved here.
                                                            startTakePhoto(3, 400, 400);
                                                        }
                                                    } else {
                                                        orderId = item.getOrder_id();
                                                        userId = item.getUser_id();
                                                        startTakePhoto(3, 400, 400);
                                                    }
                                                    break;
                                            }
                                        }
                                    });
                                }
                            } else { // 加载更多
                                // Later pages extend the list built on page 1 and refresh the
                                // existing adapter. A null page adds nothing.
                                if (mList != null) {
                                    returnBillList.addAll(mList);
                                    returnBillAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 司机订单搜索
     */
    private void loadDriverOrders() {
        // The driver id is read from preferences on each call and sent as its own form field. The
        // company id goes inside the query JSON.
        String driverId = SharedPrefsUtil.getString2(this, "driver_id", null);
        androidx.collection.ArrayMap params = new androidx.collection.ArrayMap<>();
        params.put("company_id", companyId);
        params.put("order_sn_and_name", keyword);
        params.put("status", "all");
        String queryJson = App.getGson().toJson(params);
        Logger.debug("query_json: " + queryJson);
        OkGo.<String>post(ApiUrls.driverSelectOrdersUrl)
                .params("driver_id", driverId)
                .params("query_json", queryJson)
                .params("page", pageNum)
                .execute(new RequestCallback(this) {
                    @Override
                    protected void onDataLoaded(String result) {
                        if (isFinishing() || SearchResultActivity.this == null) {
                            return;
                        }
                        // Only the first occurrence of the text of R.string.regular in the raw
                        // body is replaced with the word null. The text before and after it is
                        // kept as it was.
                        String regular = getString(R.string.regular);
                        if (result.contains(regular)) { // 含正则表达式
                            int index = result.indexOf(getString(R.string.regular));
                            result = result.substring(0, index) + "null" + result.substring(index + regular.length(), result.length());
                        }

                        // Every empty string and every empty array in the body becomes a JSON null
                        // before Gson parses it. For example, {"order_list":[]} turns into
                        // {"order_list":null}, and the null checks below handle that case.
                        result = result.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");

                        Logger.debug("司机搜索订单列表: " + result);
                        // 停止刷新和加载更多
                        if (mRefreshLayout.isRefreshing()) { // 刷新中
                            mRefreshLayout.finishRefresh(); // 刷新完毕
                        } else if (mRefreshLayout.isLoading()) { // 加载更多
                            mRefreshLayout.finishLoadMore(); // 加载完毕
                        }

                        OrderInfoBean orderInfoBean = App.getGson().fromJson(result, OrderInfoBean.class);
                        if (orderInfoBean.getData().getCode() == 0) {
                            String count = orderInfoBean.getData().getData().getCount();
                            mTvResultCount.setText(count);
                            List<OrderInfoBean.DataBeanX.DataBean.OrderListBean> orderInfoList = null;
                            orderInfoList = orderInfoBean.getData().getData().getOrder_list();
                            if (orderInfoList == null || orderInfoList.size() < 10) {
                                // 不足10条时不再上拉加载
                                mRefreshLayout.setEnableLoadMore(false);
                            }

                            if (pageNum == 1) {
                                if (orderInfoList == null || orderInfoList.size() <= 0) {
                                    ll_empty_view.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    ll_empty_view.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);

                                    // The adapter is created with the first non-empty page and
                                    // reused afterwards. Later page-1 loads refill the same list
                                    // in place.
                                    if (orderList == null) { // 首次加载到数据
                                        orderList = new ArrayList<>();
                                        orderList.addAll(orderInfoList);
                                        orderAdapter = new OrderInfoAdapter2(SearchResultActivity.this, orderList, false);
                                        mRvSearchResult.setAdapter(orderAdapter);
                                    } else { // 刷新后重新加载
                                        orderList.clear();
                                        orderList.addAll(orderInfoList);
                                        orderAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (orderInfoList != null) {
                                    orderList.addAll(orderInfoList);
                                    orderAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same endpoint and the same parameters as loadDriverOrders, but the body is parsed
     * as DriverOrderBean and rows are read from its list field. The body is not rewritten before
     * parsing.
     */
    private void loadDriverTasks() {
        String driverId = SharedPrefsUtil.getString2(this, "driver_id", null);
        androidx.collection.ArrayMap params = new androidx.collection.ArrayMap<>();
        params.put("company_id", companyId);
        params.put("order_sn_and_name", keyword);
        params.put("status", "all");
        String queryJson = App.getGson().toJson(params);
        Logger.debug("query_json: " + queryJson);
        OkGo.<String>post(ApiUrls.driverSelectOrdersUrl)
                .params("driver_id", driverId)
                .params("query_json", queryJson)
                .params("page", pageNum)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String result) {
                        Logger.debug("司机搜索任务列表: " + result);
                        // 停止刷新和加载更多
                        if (mRefreshLayout.isRefreshing()) { // 刷新中
                            mRefreshLayout.finishRefresh(); // 刷新完毕
                        } else if (mRefreshLayout.isLoading()) { // 加载更多
                            mRefreshLayout.finishLoadMore(); // 加载完毕
                        }

                        DriverOrderBean driverOrderBean =
                                App.getGson().fromJson(result, DriverOrderBean.class);
                        if (driverOrderBean.getData().getCode() == 0) {
                            List<DriverOrderBean.DataBeanX.DataBean.ListBean> orderInfoList =
                                    driverOrderBean.getData().getData().getList();
                            String count = driverOrderBean.getData().getData().getCount();
                            mTvResultCount.setText(count);
                            if (orderInfoList == null || orderInfoList.size() < 10) {
                                // 不足10条时不再上拉加载
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            if (pageNum == 1) {
                                if (orderInfoList == null || orderInfoList.size() <= 0) {
                                    ll_empty_view.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    ll_empty_view.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);

                                    // The first non-empty page creates driverOrderList and its
                                    // adapter. A refresh clears and refills that same list.
                                    if (driverOrderList == null) { // 首次加载到数据
                                        driverOrderList = new ArrayList<>();
                                        driverOrderList.addAll(orderInfoList);
                                        driverOrderAdapter =
                                                new OrderInfoAdapter(SearchResultActivity.this,
                                                        driverOrderList);
                                        mRvSearchResult.setAdapter(driverOrderAdapter);
                                    } else { // 刷新后重新加载
                                        driverOrderList.clear();
                                        driverOrderList.addAll(orderInfoList);
                                        driverOrderAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (orderInfoList != null) {
                                    driverOrderList.addAll(orderInfoList);
                                    driverOrderAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 根据角色加载不同类型的数据
     */
    private void loadOrdersByRole() {
        // Any type other than 1, 2 or 3 matches no branch, and no request is made.
        if (type == 1) { // 待办订单
            loadOrderList();
        } else if (type == 2) { // 对账单
            loadBillCheckList();
        } else if (type == 3) { // 抢单历史
            loadRobHistory();
        }
    }

    /**
     * 企业或业务员订单搜索
     */
    private void loadOrderList() {
        androidx.collection.ArrayMap params = new androidx.collection.ArrayMap<>();
        // A salesman is identified by the stored salesman_id. Every other role sends the
        // company_id. The endpoint is the company one for role 1 and the salesman one otherwise.
        if (userType == 2) { // 业务员
            params.put("salesman_id", SharedPrefsUtil.getString2(this, "salesman_id", null));
        } else {
            params.put("company_id", companyId);
        }
        params.put("order_sn_and_name", keyword);
        params.put("status", "all");

        String queryJson = App.getGson().toJson(params);
        Logger.debug("query_json: " + queryJson);
        String url = userType == 1 ? ApiUrls.companySelectOrdersUrl : ApiUrls.salesmanSelectOrdersUrl;
        OkGo.<String>post(url)
                .params("page", pageNum)
                .params("query_json", queryJson)
                .execute(new RequestCallback(this) {
                    @Override
                    protected void onDataLoaded(String result) {
                        if (isFinishing() || SearchResultActivity.this == null) {
                            return;
                        }
                        // This loader is the only one here that calls dismissLoading directly, and
                        // it does so before the body is rewritten and parsed.
                        dismissLoading(false);
                        String regular = getString(R.string.regular);
                        if (result.contains(regular)) { // 含正则表达式
                            int index = result.indexOf(getString(R.string.regular));
                            result = result.substring(0, index) + "null" + result.substring(index + regular.length(), result.length());
                        }

                        result = result.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");


                        Logger.debug("搜索订单列表" + userType + ": " + result.length());
                        // 停止刷新和加载更多
                        if (mRefreshLayout.isRefreshing()) { // 刷新中
                            mRefreshLayout.finishRefresh(); // 刷新完毕
                        } else if (mRefreshLayout.isLoading()) { // 加载更多
                            mRefreshLayout.finishLoadMore(); // 加载完毕
                        }

                        OrderInfoBean orderInfoBean = App.getGson().fromJson(result, OrderInfoBean.class);
                        if (orderInfoBean.getData().getCode() == 0) {
                            String count = orderInfoBean.getData().getData().getCount();
                            mTvResultCount.setText(count);
                            List<OrderInfoBean.DataBeanX.DataBean.OrderListBean> orderInfoList = null;
                            orderInfoList = orderInfoBean.getData().getData().getOrder_list();
                            if (orderInfoList == null || orderInfoList.size() < 10) {
                                // 不足10条时不再上拉加载
                                mRefreshLayout.setEnableLoadMore(false);
                            }

                            if (pageNum == 1) {
                                if (orderInfoList == null || orderInfoList.size() <= 0) {
                                    ll_empty_view.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    ll_empty_view.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);

                                    // Unlike the driver loaders, a new adapter is built and
                                    // attached on every non-empty page 1, including after a
                                    // refresh. Load more then notifies whichever adapter was
                                    // attached last.
                                    if (orderList == null) { // 首次加载到数据
                                        orderList = new ArrayList<>();
                                    } else { // 刷新后重新加载
                                        orderList.clear();
                                    }
                                    orderList.addAll(orderInfoList);
                                    orderAdapter = new OrderInfoAdapter2(SearchResultActivity.this, orderList, false);
                                    mRvSearchResult.setAdapter(orderAdapter);
                                }
                            } else {
                                if (orderInfoList != null) {
                                    orderList.addAll(orderInfoList);
                                    orderAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 对账单搜索
     */
    private void loadBillCheckList() {
        // Here the company id is a separate form field and not part of query_json. The endpoint
        // follows the role, and any role other than 1 or 2 falls to the driver endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("status", "all");
        params.put("order_sn_and_name", keyword);
        String queryJson = App.getGson().toJson(params);
        String url = userType == 1 ? ApiUrls.companyListBillsUrl :
                userType == 2 ? ApiUrls.salesmanListBillsUrl : ApiUrls.driverListBillsUrl;
        OkGo.<String>post(url)
                .params("company_id", companyId)
                .params("query_json", queryJson)
                .params("page", pageNum)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String result) {
                        // 停止刷新和加载更多
                        if (mRefreshLayout.isRefreshing()) { // 刷新中
                            mRefreshLayout.finishRefresh(); // 刷新完毕
                        } else if (mRefreshLayout.isLoading()) { // 加载更多
                            mRefreshLayout.finishLoadMore(); // 加载完毕
                        }

                        Logger.debug("搜索结果的账单列表: " + result);
                        BillCheckListBean baseData =
                                App.getGson().fromJson(result, BillCheckListBean.class);
                        if (baseData.getData().getCode() == 0) {
                            String count = baseData.getData().getData().getCount();
                            mTvResultCount.setText(count);
                            List<BillCheckListBean.DataBeanX.DataBean.ListBean> mList =
                                    baseData.getData().getData().getList();
                            if (mList == null || mList.size() < 10) {
                                // 不足10条时不再上拉加载
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            if (pageNum == 1) {
                                if (mList == null || mList.size() <= 0) {
                                    ll_empty_view.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    ll_empty_view.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);

                                    // The adapter is built once with the first non-empty page. A
                                    // refresh clears and refills billCheckList so the existing
                                    // adapter keeps showing it.
                                    if (billCheckList == null) { // 首次加载到数据
                                        billCheckList = new ArrayList<>();
                                        billCheckList.addAll(mList);
                                        billCheckAdapter =
                                                new BillCheckAdapter(billCheckList);
                                        mRvSearchResult.setAdapter(billCheckAdapter);
                                    } else { // 刷新后重新加载
                                        billCheckList.clear();
                                        billCheckList.addAll(mList);
                                        billCheckAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (mList != null) {
                                    billCheckList.addAll(mList);
                                    billCheckAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 抢单历史搜索
     */
    private void loadRobHistory() {
        // The role picks both the endpoint and which id goes into the query. Role 2 uses the
        // salesman id, role 3 uses the driver id, and every other role, including 1, uses the
        // company id.
        String url;
        Map<String, Object> params = new HashMap<>();
        params.put("status", "all");
        params.put("order_sn_and_name", keyword);
        if (userType == 2) { // 业务员
            url = ApiUrls.salesmanListQuotesUrl;
            params.put("salesman_id", SharedPrefsUtil.getString2(this, "salesman_id", null));
        } else if (userType == 3) { // 司机
            url = ApiUrls.driverListQuotesUrl;
            params.put("driver_id", SharedPrefsUtil.getString2(this, "driver_id", null));
        } else { // 普通角色
            url = ApiUrls.companyListQuotesUrl;
            params.put("company_id", companyId);
        }
        String queryJson = App.getGson().toJson(params);
        Logger.debug("query_json: " + queryJson);
        OkGo.<String>post(url)
                .params("page", pageNum)
                .params("query_json", queryJson)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String result) {
                        // 停止刷新和加载更多
                        if (mRefreshLayout.isRefreshing()) { // 刷新中
                            mRefreshLayout.finishRefresh(); // 刷新完毕
                        } else if (mRefreshLayout.isLoading()) { // 加载更多
                            mRefreshLayout.finishLoadMore(); // 加载完毕
                        }

                        Logger.debug("搜索结果的抢单历史列表: " + result);
                        RobHistoryBean baseData =
                                App.getGson().fromJson(result, RobHistoryBean.class);
                        if (baseData.getData().getCode() == 0) {
                            // The count is an int here, so it is turned into a string first.
                            // TextView.setText(int) would treat the number as a resource id.
                            int count = baseData.getData().getData().getCount();
                            mTvResultCount.setText(String.valueOf(count));
                            List<RobHistoryBean.DataBeanX.DataBean.ListBean> mList =
                                    baseData.getData().getData().getList();
                            if (mList == null || mList.size() < 10) {
                                // 不足10条时不再上拉加载
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            if (pageNum == 1) {
                                if (mList == null || mList.size() == 0) {
                                    ll_empty_view.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    ll_empty_view.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);

                                    // The adapter is created once with the first non-empty page. A
                                    // refresh clears and refills robHistoryList for the same
                                    // adapter.
                                    if (robHistoryList == null) { // 首次加载到数据
                                        robHistoryList = new ArrayList<>();
                                        robHistoryList.addAll(mList);
                                        robHistoryAdapter =
                                                new RobHistoryAdapter2(robHistoryList, SearchResultActivity.this);
                                        mRvSearchResult.setAdapter(robHistoryAdapter);
                                    } else { // 刷新后重新加载
                                        robHistoryList.clear();
                                        robHistoryList.addAll(mList);
                                        robHistoryAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (mList != null) {
                                    robHistoryList.addAll(mList);
                                    robHistoryAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The back button only finishes the activity.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * A false value reloads page 1 of the current list. Unlike the refresh listener, this does not
     * switch load more back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VisibleHolder visibleHolder) {
        if (!visibleHolder.getValue()) {
            pageNum = 1;
            loadData();
        }
    }

    /**
     * A false value opens the fixed invalid-order notice. A true value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EnabledHolder enabledHolder) {
        if (!enabledHolder.getValue()) {
            showInvalidRemarkDialog();
        }
    }

    /**
     * 无效订单原因
     */
    private void showInvalidRemarkDialog() {
        // The dialog is built only once, and it is not shown a second time while it is already on
        // screen.
        if (invalidRemarkDialog == null || !invalidRemarkDialog.isShowing()) {
            if (invalidRemarkDialog == null) {
                invalidRemarkDialog = new Dialog(this, R.style.myDialogStyle);

                initInvalidRemarkView();

                Window window = invalidRemarkDialog.getWindow();
                window.setContentView(invalidRemarkDialogView);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            invalidRemarkDialog.show();
        }
    }

    /**
     * The text comes from a string resource and is fixed when the view is built. Confirm only
     * closes the dialog.
     */
    private void initInvalidRemarkView() {
        invalidRemarkDialogView = View.inflate(this, R.layout.dialog_close_remark, null);
        ((TextView) invalidRemarkDialogView.findViewById(R.id.tv_content)).setText(getString(R.string.invalid_remark));
        invalidRemarkDialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invalidRemarkDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeleteOrderEvent event) {
        // A false value starts the delete flow. It saves the row position and the order id that
        // the confirm handler will send.
        if (!event.getSelected()) {
            isDeleteMode = true;
            position = event.getPosition();
            orderId = event.getOrderId();
            // Both values are read again only when either one is empty, so any non-empty pair is
            // reused, including a userId written by a return-bill click.
            if (TextUtil.isEmpty(ip) || TextUtil.isEmpty(userId)) {
                ip = SharedPrefsUtil.getString2(this, "ip", null);
                userId = SharedPrefsUtil.getString2(this, "user_id", null);
            }
            showCancelDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NamedSelection toggle) {
        // A false value shows the event's name as the text of the remark dialog.
        if (!toggle.getSelected()) {
            showRemarkDialog(toggle.getName());
        }
    }

    /**
     * 关闭原因对话框
     */
    private void showRemarkDialog(String content) {
        // The dialog is built only the first time. Every call sets the given text before the
        // dialog is shown.
        if (remarkDialog == null || !remarkDialog.isShowing()) {
            if (remarkDialog == null) {
                remarkDialog = new Dialog(this, R.style.myDialogStyle);

                initRemarkView(content);

                Window window = remarkDialog.getWindow();
                window.setContentView(remarkDialogView);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            ((TextView) remarkDialogView.findViewById(R.id.tv_content)).setText(content);
            remarkDialog.show();
        }
    }

    /**
     * The confirm listener uses the remarkDialog field, which showRemarkDialog assigns before it
     * calls this method, so the field is set by the time confirm can be tapped.
     */
    private void initRemarkView(String content) {
        remarkDialogView = View.inflate(this, R.layout.dialog_close_remark, null);
        ((TextView) remarkDialogView.findViewById(R.id.tv_content)).setText(content);
        remarkDialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NamedToggle toggle) {
        if (!toggle.getSelected()) {
            isDeleteMode = false;
            orderId = toggle.getName();
            if (TextUtil.isEmpty(ip) || TextUtil.isEmpty(userId)) {
                ip = SharedPrefsUtil.getString2(this, "ip", null);
                userId = SharedPrefsUtil.getString2(this, "user_id", null);
            }
            showCancelDialog();
        }
    }

    public void showCancelDialog() {
        // The dialog is built once and reused. Its confirm handler is set up at that first build
        // only, and its message is set again before each show.
        if (cancelDialog == null || !cancelDialog.isShowing()) {
            if (cancelDialog == null) {
                cancelDialog = new Dialog(this, R.style.myDialogStyle);

                initCancelView();

                Window window = cancelDialog.getWindow();
                window.setContentView(cancelDialogView);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            ((TextView) cancelDialogView.findViewById(R.id.tv_content)).setText(isDeleteMode ? getResources().getString(R.string.delete_order) : getResources().getString(R.string.cancel_order));
            cancelDialog.show();
        }
    }

    /**
     * The message set here is replaced by showCancelDialog before every show. Tapping cancel only
     * closes the dialog.
     */
    private void initCancelView() {
        cancelDialogView = View.inflate(this, R.layout.dialog_no_title, null);
        ((TextView) cancelDialogView.findViewById(R.id.tv_content)).setText(isDeleteMode ? getResources().getString(R.string.delete_order) : getResources().getString(R.string.cancel_order));
        cancelDialogView.findViewById(R.id.tv_cancel).setOnClickListener((v) -> cancelDialog.dismiss());
        cancelDialogView.findViewById(R.id.tv_confirm).setOnClickListener((v) -> {
            // isDeleteMode is read when confirm is tapped, not when the dialog was built, so one
            // dialog serves both the delete flow and the cancel flow.
            if (isDeleteMode) {
                // 删除订单
                int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
                String deleteUrl = userType == 1 ? ApiUrls.companyDelOrderUrl : ApiUrls.salesmanDelOrderUrl;
                OkGo.<String>post(deleteUrl)
                        .params("order_id", orderId)
                        .params("user_id", userId)
                        .params("ip", ip)
                        .execute(new RequestCallback(this) {
                            @Override
                            public void onDataLoaded(String result) {
                                Logger.debug("删除订单: " + result);
                                ResponseBean baseData = App.getGson().fromJson(result, ResponseBean.class);
                                if (baseData.getData().getCode() == 0) {
                                    // The shown count is lowered by one, for example from "12" to
                                    // "11". Then the row at the saved position is removed from
                                    // orderList.
                                    int count = Integer.valueOf(mTvResultCount.getText().toString());
                                    mTvResultCount.setText(String.valueOf(count - 1));
                                    orderList.remove(position);
                                    orderAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.show(App.getContext(), baseData.getData().getMsg());
                                }
                            }
                        });
            } else {
                // 取消订单
                String url = userType == 1 ? ApiUrls.companyGiveupOrderUrl : ApiUrls.salesmanGiveupOrderUrl;
                OkGo.<String>post(userType == 3 ? ApiUrls.driverGiveupOrderUrl : url)
                        .params("order_id", orderId)
                        .params("close_remark", getResources().getString(R.string.give_up_order_remark))
                        .params("reason", 1)
                        .params("user_id", userId)
                        .params("ip", ip)
                        .execute(new RequestCallback(this) {
                            @Override
                            public void onDataLoaded(String result) {
                                Logger.debug("放弃订单: " + result);
                                ResponseBean baseData = App.getGson().fromJson(result, ResponseBean.class);
                                if (baseData.getData().getCode() == 0) {
                                    // Status 9 is set on the row locally, so it changes without a
                                    // reload. The row is found by the order id saved from the event.
                                    for (int i = 0; i < orderList.size(); i++) {
                                        if (orderId.equals(orderList.get(i).getOrder_id())) orderList.get(i).setStatus(9);
                                    }
                                    orderAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.show(App.getContext(), baseData.getData().getMsg());
                                }
                            }
                        });
            }
            // The dialog closes as soon as the request is queued. The result appears later as a
            // change to the list or as a toast.
            cancelDialog.dismiss();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored. Only request code 3, the return-bill capture, is
        // handled.
        if (data != null) {
            if (requestCode == 3) {
                showLoading();
                // The loading dialog cannot be cancelled while the file uploads. The callback
                // makes it cancelable again when a response arrives.
                loadingDialog.setCancelable(false);
                // The capture screen returns a file path under "photoUrl". The file is posted as
                // the multipart field "file".
                String path = data.getStringExtra("photoUrl");
                File file = new File(path);
                OkGo.<String>post("https://api.upload.example/commonapi/index.php?action=Upload.upload1")
                        .params("file", file)
                        .execute(new RequestCallback(this) {
                            @Override
                            public void onDataLoaded(String result) {
                                if (loadingDialog != null) {
                                    loadingDialog.setCancelable(true);
                                }
                                Logger.debug("文件照片: " + result);
                                UpDataPicBean picBean = App.getGson().fromJson(result, UpDataPicBean.class);
                                // On success the returned address is saved and the bill update
                                // follows at once. Any other code shows the server message, and no
                                // update is sent.
                                if (picBean.getData().getCode() == 0) {
                                    uploadedPicUrl = picBean.getData().getUrl();
                                    uploadReturnBill();
                                } else {
                                    ToastUtils.show(App.getInstance(), picBean.getData().getMsg());
                                }
                            }
                        });
            }
        }
    }

    /**
     * 上传回单
     */
    private void uploadReturnBill() {
        // The loading dialog stays cancelable during the bill update, unlike during the file
        // upload.
        showLoading();

        if (loadingDialog != null) {
            loadingDialog.setCancelable(true);
        }
        OkGo.<String>post(ApiUrls.companyUpdateReturnbillUrl)
                .params("order_id", orderId)
                .params("user_id", SharedPrefsUtil.getString2(App.getInstance(), "user_id", null))
                .params("bill_pics", uploadedPicUrl)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String result) {
                        Logger.debug("上传回单: " + result);
                        ResponseBean responseBean =
                                App.getGson().fromJson(result, ResponseBean.class);
                        // On success page 1 of the return-bill list is reloaded directly, not
                        // through loadData, so the row shows its new bill state.
                        if (responseBean.getData().getCode() == 0) {
                            showLoading();
                            pageNum = 1;
                            loadReturnBillHistory();
                            ToastUtils.show(App.getInstance(), "上传成功，等待委托方确认");
                        } else {
                            ToastUtils.show(App.getInstance(), responseBean.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * 调用TakePhotoUtil拍照
     *
     * @param requestCode 请求码
     * @param maxSize     图片宽度
     * @param outputSize  图片高度
     */
    private void startTakePhoto(int requestCode, int maxSize, int outputSize) {
        // The first number is sent as the "width" extra and the second as the "height" extra. The
        // caller passes 400 and 400.
        Intent intent = new Intent();
        intent.setClass(this, TakePhotoUtil.class);
        intent.putExtra("width", maxSize);
        intent.putExtra("height", outputSize);
        startActivityForResult(intent, requestCode);
    }

    private void showPhotos(String urlString, int index, String titleName) {
        // When TextUtil.isEmpty reports the string as empty, no viewer opens.
        if (!TextUtil.isEmpty(urlString)) {
            ArrayList<ThumbViewInfo> photoList = new ArrayList<>();
            String path = urlString;
            // The whole string becomes a single entry. It is not split into several pictures.
            photoList.add(new ThumbViewInfo(path));

            // 跳转相册
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putParcelableArrayListExtra("imagePaths", photoList);
            intent.putExtra("position", 0);
            intent.putExtra("requestCode", index);
            intent.putExtra("titleName", titleName);
            intent.putExtra("isOnlyLook", true);
            // The viewer opens at the first picture in look-only mode. The request code is the
            // index argument, and the caller passes 2000.
            startActivityForResult(intent, index);
        }
    }
}
