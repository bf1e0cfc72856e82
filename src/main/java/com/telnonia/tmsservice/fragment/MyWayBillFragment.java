/*
 * Lists waybills for one tab in a pull-to-refresh list, and opens route checking or a tracking
 * detail page when parts of an item are tapped. loadData first checks for a token; without one it
 * starts the password login screen and finishes the host activity. With a token, on the first
 * load, it maps the tabPosition argument to a status code, sets up refresh and fetches page 1.
 * Refresh and load-more change the shared page field and call loadWayBills, whose callback
 * replaces the list on page 1 and appends on later pages. TitleHolder events arrive over EventBus,
 * which is registered in onCreate and unregistered in onDestroy, and trigger loadData again once
 * the view exists.
 */
package com.telnonia.tmsservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.WayBillAdapter;
import com.telnonia.tmsservice.activity.H5ForCarTrackActivity;
import com.telnonia.tmsservice.activity.LoginByPswActivity;
import com.telnonia.tmsservice.activity.RouteCheckActivity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.WayBillBean;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.TitleHolder;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *订单fragment
 */

public class MyWayBillFragment extends BaseFragment {

    Unbinder binder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    private View rootView;
    /**
     * Once set, loadData skips setup and fetching, so later calls, including those from onMessage,
     * only repeat the token check.
     */
    private boolean loaded;
    private int page = 1;
    /**
     * Status sent with every request, fixed on first load from tabPosition: 0 maps to 999, 1 to 0,
     * and any other value to 1.
     */
    private int status;
    private int tabPosition;
    private ArrayList<WayBillBean.DataBeanX.DataBean.ListBean> wayBills;
    private WayBillAdapter adapter;

    @Override
    protected View createContentView() {
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_my_way, null);
        }
        binder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void loadData() {
        // Without a token the fragment goes no further: it launches login, flagged as coming from
        // here, and closes the host activity.
        if (TextUtil.isEmpty(getToken())) {
            Intent intent = new Intent(getContext(), LoginByPswActivity.class);
            intent.putExtra("isFromWayBill",true);
            startActivity(intent);
            getActivity().finish();
        } else {
            if (!loaded) {
                tabPosition = getArguments().getInt("tabPosition");
                if (tabPosition == 0) {
                    status = 999;
                } else if (tabPosition == 1) {
                    status = 0;
                } else {
                    status = 1;
                }
                initRefresh();
                loaded = true;
                // Setup happens before the first fetch, so the refresh listeners and layout
                // manager exist when the response arrives.
                showLoading();
                loadWayBills();
            }
        }
    }

    private void initRefresh() {
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // A short page may have turned load-more off; a refresh turns it back on before
                // page 1 is fetched again.
                if (!mSmartRefreshLayout.isEnableLoadMore()) {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
                loadWayBills();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                loadWayBills();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
    }

    private void loadWayBills() {
        HashMap<String, String> params = new HashMap<>();
        // All values are sent as strings; page_source is always 2.
        params.put("page_source", String.valueOf(2));
        params.put("page", String.valueOf(page));
        params.put("status", String.valueOf(status));
        // logged before the token is added so it never reaches the log
        Logger.debug("车辆跟踪订单列表params: " + App.getGson().toJson(params));
        params.put("token", getToken());
        // The map becomes the form parameters of the post to the order-tracking endpoint.
        PostRequest request = OkGo.<String>post(ApiUrls.traceorderSelectOrdersUrl).params(params);
        request.execute(new RequestCallback(this) {
            @Override
            protected void onDataLoaded(String content) {
                Logger.debug("车辆跟踪订单列表: " + content);
                // On a successful response the initial loading indicator is cleared before any
                // pull gesture is finished.
                cancelLoading();
                if (mSmartRefreshLayout.isRefreshing()) {
                    mSmartRefreshLayout.finishRefresh();
                } else if (mSmartRefreshLayout.isLoading()) {
                    mSmartRefreshLayout.finishLoadMore();
                }
                WayBillBean bean = App.getGson().fromJson(content, WayBillBean.class);
                if (bean.getData().getCode() == 0) {
                    List<WayBillBean.DataBeanX.DataBean.ListBean> list = bean.getData().getData().getList();
                    // A missing list or one shorter than 10 items is treated as the last page and
                    // disables load-more.
                    if (list == null || list.size() < 10) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            if (wayBills == null)
                                wayBills = new ArrayList<>();
                            else wayBills.clear();
                            wayBills.addAll(list);
                            mLlEmptyView.setVisibility(View.GONE);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            // Each first-page load builds a new adapter and click listener and
                            // sets them on the RecyclerView, instead of notifying the old adapter.
                            adapter = new WayBillAdapter(R.layout.item_way_bill, wayBills);
                            mRecyclerView.setAdapter(adapter);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The position indexes wayBills, the list passed to this
                                    // adapter, to find the tapped order.
                                    WayBillBean.DataBeanX.DataBean.ListBean listBean = wayBills.get(position);
                                    String id = listBean.getId();
                                    switch (view.getId()) {
                                        // The left button opens route checking for this order id.
                                        case R.id.btn_left_button:
                                            Intent intent = new Intent(getContext(), RouteCheckActivity.class);
                                            intent.putExtra("order_id", id);
                                            getContext().startActivity(intent);
                                            break;
                                        // Tapping the row opens the tracking detail web page and
                                        // passes the title, URL, id and status.
                                        case R.id.ll_root_view:
                                            Intent intent2 = new Intent(getContext(), H5ForCarTrackActivity.class);
                                            intent2.putExtra("title", getContext().getString(R.string.carriage_order_detail));
                                            int user_type = SharedPrefsUtil.getInt2(getContext(), "user_type", 0);
                                            // The order number and id fill the two placeholders in
                                            // the detail URL.
                                            String url = String.format("https://tracking.example/ws-trace-detail.html?&order_sn=%s&id=%s", listBean.getOrder_sn(), id, user_type);
                                            intent2.putExtra("url", url);
                                            intent2.putExtra("id", id);
                                            intent2.putExtra("status", listBean.getStatus());
                                            getContext().startActivity(intent2);
                                            break;
                                    }
                                }
                            });
                        } else {
                            // An empty first page hides the list and shows the empty view.
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages are appended only when they contain items; an empty later
                        // page has already turned load-more off above.
                        if (list != null && list.size() > 0) {
                            wayBills.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A non-zero code shows the server's message as a toast and leaves the list
                    // unchanged.
                    ToastUtils.show(getContext(), bean.getData().getMsg());
                }
            }
        });
    }

    /**
     * Delivered on the main thread, and calls loadData only after the view has been created, so
     * the bound views exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TitleHolder titleHolder) {
        if (viewCreated)
            loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields back to null once the base class has handled view
        // destruction.
        binder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered for its whole lifetime, so events can arrive while no view
        // exists; onMessage checks for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
