/*
 * Shows one status tab of a paged bill list, fetched by POST and shown in a RecyclerView under a
 * SmartRefreshLayout. The tab index comes from the "position" argument: 0 asks for every status,
 * and any other index n asks for status n-1. loadData, pull-to-refresh, load-more and a matching
 * NotifyRefrshCheckBillList event all end in requestBillList, sharing pageIndex as the page
 * cursor. A page-1 reply replaces the shown list and later pages append to it. The user type
 * stored in shared preferences picks the URL and the id parameter.
 */
package com.telnonia.tmsservice.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.BillCheckAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.BillCheckListBean;
import com.telnonia.tmsservice.bean.NotifyRefrshCheckBillList;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.IdentityCheckEvent;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class BillCheckFragment extends BaseFragment {
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.rv_bill_check)
    RecyclerView mRvBillCheck;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;

    /**
     * pageIndex is the 1-based page sent with each request; refresh and events reset it to 1 and
     * load-more increments it. statusPosition caches the "position" argument and is -1 until
     * loadData runs.
     */
    private int pageIndex = 1, statusPosition = -1;
    /**
     * Set once by initRefresh, so the listeners, the layout manager and the first loading
     * indicator are installed only on the first loadData.
     */
    private boolean dataInitialized;
    /**
     * Backing list owned by billAdapter; it is cleared and refilled in place rather than replaced,
     * so the adapter keeps pointing at the same list.
     */
    private List<BillCheckListBean.DataBeanX.DataBean.ListBean> billList;
    private BillCheckAdapter billAdapter;
    private String companyId;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber method receives events
        // for the fragment's whole lifetime and stops afterwards.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected View createContentView() {
        // The layout is inflated only the first time; later calls return the same view, and
        // ButterKnife rebinds the fields to it.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_bill_check, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NotifyRefrshCheckBillList refreshBillList) {
        // Events carry a tab index, and only the fragment whose "position" argument matches
        // reacts; an event for tab 2 is ignored by tabs 0, 1 and 3.
        if (refreshBillList.getCurrentItemPosition() != getArguments().getInt("position")) {
            return;
        } else {
            // Sets the inherited visible flag before reloading from page 1.
            visible = true;
        }
        pageIndex = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        // Rereads the tab index on each load; the request below is made only when shared
        // preferences hold an "mRandom" value other than the default -1.
        statusPosition = getArguments().getInt("position");
        if (!dataInitialized) {
            initRefresh();
        }
        int mRandom = SharedPrefsUtil.getInt2(getContext(), "mRandom", -1);
        if (mRandom != -1) {
            requestBillList();
        }
    }

    @Override
    protected void releaseViews() {

    }

    /**
     * Runs once: it shows the loading indicator, disables header translation and overscroll
     * bounce, and wires refresh and load-more to requestBillList.
     */
    private void initRefresh() {
        dataInitialized = true;
        showLoading();
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestBillList();
                // A short page disables load-more, so a refresh turns it back on and clears the
                // no-more-data state, letting paging resume from page 1.
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setNoMoreData(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex++;
                requestBillList();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvBillCheck.setLayoutManager(layoutManager);
    }

    private void requestBillList() {
        IdentityCheckEvent identityCheckEvent = new IdentityCheckEvent();
        // The IdentityCheckEvent is posted before every request, including the type 0 case that
        // returns early.
        org.greenrobot.eventbus.EventBus.getDefault().post(identityCheckEvent);
        // url defaults to the salesman endpoint for every type except 1; type 3 then switches it
        // to the driver endpoint without choosing an id key.
        String url = null, idKey = null, idValue = null;
        int type = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
        if (type == 1) {
            url = ApiUrls.companyListBillsUrl;
        } else {
            url = ApiUrls.salesmanListBillsUrl;
        }
        // Type 0 never reaches the network: it stops any refresh, hides the loading indicator,
        // disables load-more and shows the empty view.
        if (type == 0) {
            if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh();
            dismissLoading(false);
            mRefreshLayout.setEnableLoadMore(false);
            mLlEmptyView.setVisibility(View.VISIBLE);
            mRvBillCheck.setVisibility(View.GONE);
            return;
        }
        if (type == 1) {
            companyId = SharedPrefsUtil.getString2(getContext(), "company_id", null);
            idKey = "company_id";
            idValue = companyId;
        } else if (type == 2) {
            idValue = SharedPrefsUtil.getString2(getContext(), "salesman_id", null);
            idKey = "salesman_id";
        } else if (type == 3) {
            url = ApiUrls.driverListBillsUrl;
        }
        Map<String, String> params = new HashMap<>();
        // Tab 0 sends "all" and tab n sends n-1, so tab 3 sends status "2"; the map is serialized
        // with Gson into the query_json parameter.
        if (statusPosition == 0) {
            params.put("status", "all");
        } else {
            params.put("status", String.valueOf(statusPosition - 1));
        }
        String paramsJson = App.getGson().toJson(params);
        Logger.debug("query_json: " + paramsJson);
        OkGo.<String>post(url)
                .params(idKey, idValue)
                .params("query_json", paramsJson)
                .params("page", pageIndex)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String bills) {
                        Logger.debug("账单核对列表: " + bills);
                        // Only the indicator that is active is finished, so both a refresh and a
                        // load-more are closed by the same code.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        } else if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        BillCheckListBean billBean = App.getGson().fromJson(bills, BillCheckListBean.class);
                        // A reply whose code is not 0 leaves the list and views unchanged, apart
                        // from the indicator stopped above.
                        if (billBean.getData().getCode() == 0) {
                            List<BillCheckListBean.DataBeanX.DataBean.ListBean> billList = billBean.getData().getData().getList();
                            // Pages hold up to 10 items, and a null or shorter page disables
                            // load-more; 7 items on page 2 are appended and no page 3 is
                            // requested.
                            if (billList == null || billList.size() < 10) mRefreshLayout.setEnableLoadMore(false);
                            if (pageIndex == 1) {
                                // On page 1 an empty reply shows the empty view; otherwise the
                                // first reply creates the list and adapter, and later ones replace
                                // its contents in place.
                                if (billList == null || billList.size() <= 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRvBillCheck.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRvBillCheck.setVisibility(View.VISIBLE);
                                    if (BillCheckFragment.this.billList == null) {
                                        BillCheckFragment.this.billList = new ArrayList<>();
                                        BillCheckFragment.this.billList.addAll(billList);
                                        billAdapter = new BillCheckAdapter(BillCheckFragment.this.billList);
                                        mRvBillCheck.setAdapter(billAdapter);
                                    } else {
                                        BillCheckFragment.this.billList.clear();
                                        BillCheckFragment.this.billList.addAll(billList);
                                        billAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Later pages append to the existing list, which relies on an
                                // earlier page 1 having created the list and the adapter.
                                if (billList != null) {
                                    BillCheckFragment.this.billList.addAll(billList);
                                    billAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }
}
