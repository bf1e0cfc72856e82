/*
 * Shows a paged list of quote records for one status tab, filled from a POST request whose
 * endpoint and id parameter depend on the stored user type. loadData derives the status from the
 * "position" argument and fetches page 1. The pull-to-refresh and load-more listeners, installed
 * once, change pageNo and call the same request. The response callback reads pageNo to decide
 * whether to replace the list and adapter or to append to them, and it turns load-more off once a
 * page comes back with fewer than 10 items. The listeners and the callback share pageNo, robList
 * and adapter.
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
import com.telnonia.tmsservice.adapter.RobHistoryAdapter2;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.RobHistoryBean;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobHistoryFragment extends BaseFragment {
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.rv_rob_history)
    RecyclerView rvRobHistory;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    //报价单状态,全部为all
    private String status;
    //第几页
    private int pageNo = 1;
    /**
     * Recreated with robList on each non-empty page-1 result; later pages only notify it, so it
     * must exist before a page 2 is appended.
     */
    private RobHistoryAdapter2 adapter;
    /**
     * Stays null until the first non-empty page 1 arrives; the load-more listener uses that null
     * to restart at page 1 instead of appending.
     */
    private ArrayList<RobHistoryBean.DataBeanX.DataBean.ListBean> robList;
    private View rootView;
    Unbinder unbinder;
    //是否已经初始化
    private boolean initialized;
    /**
     * Read from preferences in loadData and sent only when user_type is 1.
     */
    private String companyId;

    @Override
    protected View createContentView() {
        // The inflated view is kept across view recreations, but ButterKnife is bound again each
        // time because releaseViews unbinds it.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_rob_history, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void releaseViews() {
        unbinder.unbind();
    }

    @Override
    protected void loadData() {
        // Position 0 maps to "all" and any other position to position minus one, so position 3
        // gives status "2"; a missing argument gives -1 and thus "-2".
        int position = getArguments().getInt("position", -1);
        if (position == 0) {
            status = "all";
        } else {
            status = String.valueOf(position - 1);
        }
        companyId = SharedPrefsUtil.getString2(getContext(), "company_id", null);
        // Every loadData call restarts at page 1, so the callback replaces the list rather than
        // appending to it.
        pageNo = 1;
        // The loading indicator and the listener setup happen only on the first call; later calls
        // just send the request again.
        if (!initialized) {
            showLoading();
            initRefreshLayout();
            initialized = true;
        }
        requestRobHistory();
    }

    //初始化刷新控件
    private void initRefreshLayout() {
        //设置上拉加载下拉刷新
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvRobHistory.setLayoutManager(manager);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        //设置下拉刷新的监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestRobHistory();
                // A short page earlier switched load-more off, so a refresh turns it back on and
                // clears the no-more-data flag.
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setNoMoreData(false);
                }
            }
        });
        //设置上拉加载的监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number must be set before the request, because the callback reads
                // pageNo to decide between replacing and appending.
                pageNo = robList == null ? 1 : pageNo + 1;
                requestRobHistory();
            }
        });
    }

    /**
     * Builds the query for the current status and pageNo and posts it; the callback below updates
     * the list and the empty view.
     */
    private void requestRobHistory() {
        Map<String, String> params = new HashMap<>();
        int userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
        String url;
        // user_type 1 selects the company endpoint, 3 the driver endpoint, and any other value,
        // including the -1 default, the salesman endpoint.
        if (userType == 1) {
            url = ApiUrls.companyListQuotesUrl;
        } else {
            url = ApiUrls.salesmanListQuotesUrl;
        }
        if (userType == 3) {
            url = ApiUrls.driverListQuotesUrl;
        }
        if (userType == 1) {
            params.put("company_id", companyId);
        } else if (userType == 3) {
            params.put("driver_id", SharedPrefsUtil.getString2(getContext(), "driver_id", null));
        } else {
            params.put("salesman_id", SharedPrefsUtil.getString2(getContext(), "salesman_id", null));
        }
        params.put("status", status);
        // The id and the status go as one JSON string in query_json, while page and token are sent
        // as separate form fields.
        String query_json = App.getGson().toJson(params);
        Logger.debug("query_json: " + query_json);
        String token = SharedPrefsUtil.getString2(getContext(), "token", "");
        Logger.debug("token: " + token);
        Logger.debug("page: " + pageNo);
        Logger.debug("url: " + url);
        OkGo.<String>post(url)
                .params("page", pageNo)
                .params("token", token)
                .params("query_json", query_json)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String s) {
                        // Ends whichever gesture started this request before the result is parsed.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        } else if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        Logger.debug("抢单历史列表: " + s);
                        RobHistoryBean bean = App.getGson().fromJson(s, RobHistoryBean.class);
                        // A result with a non-zero code leaves the list and the views unchanged.
                        if (bean.getData().getCode() == 0) {
                            List<RobHistoryBean.DataBeanX.DataBean.ListBean> list = bean.getData().getData().getList();
                            // A page of fewer than 10 items, or a missing list, is taken as the
                            // last page, so further load-more is switched off.
                            if (list == null || list.size() < 10) {
                                mRefreshLayout.setEnableLoadMore(false);//不足10条,不再上拉加载
                            }
                            // On page 1 an empty result shows the empty view; otherwise a fresh
                            // list and adapter replace the old ones.
                            if (pageNo == 1) {
                                if (list == null || list.size() == 0) {
                                    rvRobHistory.setVisibility(View.GONE);
                                    ll_empty_view.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty_view.setVisibility(View.GONE);
                                    rvRobHistory.setVisibility(View.VISIBLE);
                                    robList = new ArrayList<>();
                                    robList.addAll(list);
                                    adapter = new RobHistoryAdapter2(robList, getContext());
                                    rvRobHistory.setAdapter(adapter);
                                }
                            } else {
                                // Later pages are appended to the existing list; a null list adds
                                // nothing.
                                if (list != null) {
                                    robList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }

                    @Override
                    public void onRequestEnded() {
                        super.onRequestEnded();
                        // The loading indicator is hidden and any remaining refresh or load-more
                        // animation is ended only while the view exists and the fragment is
                        // visible.
                        if (RobHistoryFragment.this != null && viewCreated && visible) {
                            dismissLoading(true);
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            } else if (mRefreshLayout.isLoading()) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }
}
