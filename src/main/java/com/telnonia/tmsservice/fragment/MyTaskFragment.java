/*
 * Shows a driver's orders for one tab in a pull-to-refresh list, fetched page by page from the
 * server. loadData sets up the refresh layout once, then requests orders only when a stored
 * "mRandom" value is present. Refresh resets page to 1 and load-more increments it, and both call
 * loadOrders. loadOrders builds a JSON query from the stored company id and the tab's "position"
 * argument, then posts it with the driver id and page. Its callback replaces the list on page 1 or
 * appends on later pages, and shows the empty view when page 1 returns nothing.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.OrderInfoAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.DriverOrderBean;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/*
 *bill_check页面
 */
public class MyTaskFragment extends BaseFragment {
    Unbinder binder;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.rv_bill_check)
    RecyclerView mRvOrder;
    /**
     * Inflated only once and kept, so later createContentView calls rebind the same view tree
     * instead of inflating a new one.
     */
    private View rootView;
    /**
     * Guards the one-time setup in loadData so the listeners and layout manager are attached only
     * once.
     */
    private boolean loaded;
    /**
     * 1-based page sent with each request; refresh resets it, load-more increments it, and the
     * callback reads it to choose between replacing and appending.
     */
    private int page = 1;
    private OrderInfoAdapter adapter;
    /**
     * Backing list given to the adapter; created on the first non-empty page 1 and afterwards
     * changed in place so the same adapter keeps showing it.
     */
    private ArrayList<DriverOrderBean.DataBeanX.DataBean.ListBean> orders;

    @Override
    protected View createContentView() {
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_bill_check, null);
        }
        // Binding runs on every call, even when rootView is reused, so the fields point at the
        // current view tree after the view is recreated.
        binder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void releaseViews() {
        binder.unbind();
    }

    @Override
    protected void loadData() {
        if (!loaded) {
            showLoading();
            initRefresh();
            loaded = true;
        }
        // Orders are fetched on every loadData call, but only once "mRandom" is stored with a
        // value other than the -1 default.
        if (SharedPrefsUtil.getInt2(getContext(), "mRandom", -1) != -1) {
            loadOrders();
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadOrders();
                // An earlier short page may have switched load-more off; a refresh turns it back
                // on and clears the no-more-data state.
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setNoMoreData(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so the callback sees page > 1 and
                // appends instead of replacing.
                page++;
                loadOrders();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvOrder.setLayoutManager(manager);
    }


    private void loadOrders() {
        String uid = SharedPrefsUtil.getString2(getContext(), "driver_id", null);
        String fid = SharedPrefsUtil.getString2(getContext(), "company_id", null);
        // The tab index comes from the fragment arguments, which must be set before any load.
        int position = getArguments().getInt("position");
        androidx.collection.ArrayMap queryMap = new androidx.collection.ArrayMap<>();
        queryMap.put("company_id", fid);
        String status;
        // Tab 0 asks for every status; other tabs are offset by 5, so position 1 sends "6" and
        // position 2 sends "7".
        if (position == 0) {
            status = "all";
        } else {
            position += 5;
            status = String.valueOf(position);
        }
        queryMap.put("status", status);
        // The map is serialized to JSON and sent as a single query_json form field beside
        // driver_id and page.
        String query_json = App.getGson().toJson(queryMap);
        Logger.debug("query_json: " + query_json);
        OkGo.<String>post(ApiUrls.driverSelectOrderUrl)
                .params("driver_id", uid).params("query_json", query_json)
                .params("page", page).execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String content) {
                Logger.debug("司机任务列表: " + content);
                // Stops whichever spinner started this request; onRequestEnded repeats the same
                // check.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadMore();
                }
                DriverOrderBean bean = App.getGson().fromJson(content, DriverOrderBean.class);
                if (bean.getData().getCode() == 0) {
                    List<DriverOrderBean.DataBeanX.DataBean.ListBean> list = bean.getData().getData().getList();
                    // A missing list or one shorter than 10 items is taken as the last page, so
                    // load-more is switched off.
                    if (list == null || list.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    if (page == 1) {
                        // An empty first page hides the whole list, shows the empty view and
                        // returns before the adapter is touched.
                        if (list == null || list.size() <= 0) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        mLlEmptyView.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        // The first data creates the list and adapter; later refreshes reuse both
                        // and only swap the contents.
                        if (orders == null) {
                            orders = new ArrayList<>();
                            orders.addAll(list);
                            adapter = new OrderInfoAdapter(getContext(), orders);
                            mRvOrder.setAdapter(adapter);
                        } else {
                            orders.clear();
                            orders.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages append to orders, which relies on an earlier page 1 having
                        // created orders and adapter.
                        if (list != null) {
                            orders.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onRequestEnded() {
                super.onRequestEnded();
                // UI work is skipped when the view is not created or the fragment is not visible,
                // because unbind sets the bound view fields to null.
                if (MyTaskFragment.this == null || !viewCreated || !visible) {
                    return;
                }
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadMore();
                }
                dismissLoading(true);
            }
        });
    }

}
