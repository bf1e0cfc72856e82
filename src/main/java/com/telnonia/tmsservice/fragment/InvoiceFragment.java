/*
 * Shows one tab of invoice orders as a paged list with pull-to-refresh and load more, fetched by
 * POST from a fixed URL. Every loadData runs initRefresh, which reads the tab and wires listeners
 * only once, and then requests the current page. A page 1 response builds a new adapter over the
 * reused invoiceList; later pages append to that list. An InvoiceListRefreshEvent reloads page 1
 * only while the view exists and is visible. EventBus registration and the view bindings both last
 * until onDestroy.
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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.InvoiceListAdapter;
import com.telnonia.tmsservice.bean.InvoiceOrderListBean;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.InvoiceListRefreshEvent;
import com.telnonia.tmsservice.utils.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceFragment extends BaseFragment {

    @BindView(R.id.rv_invoice)
    RecyclerView mRvInvoice;
    @BindView(R.id.ll_empty_view)
    LinearLayout mlEmptyView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Guards initRefresh, so the loader, the status and the listeners are set up once per fragment
     * instance.
     */
    private boolean isInitialized;

    private int page = 1;
    /**
     * Status form value derived from the tab: either "all" or a number as text.
     */
    private String status;
    private ArrayList<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> invoiceList;
    private InvoiceListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected View createContentView() {
        if (rootView == null)
            rootView = View.inflate(getContext(), R.layout.fragment_invoice, null);
        // Each call replaces unbinder, and onDestroy releases only the latest one.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void releaseViews() {

    }

    /**
     * Bindings are released and unregister(this) is called only here, at fragment destruction,
     * not when the view is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(InvoiceListRefreshEvent event) {
        // Events that arrive while the fragment is hidden or before its view is created are
        // dropped, and no reload is queued for later.
        if (viewCreated && visible) {
            page = 1;
            // Re-enables load more, which a short earlier page may have turned off.
            mRefreshLayout.setEnableLoadMore(true);
            requestInvoiceList();
        }
    }

    @Override
    protected void loadData() {
        initRefresh();
        // Requests the current page. That is 1 on the first call, but it may be higher after load
        // more.
        requestInvoiceList();
    }

    private void initRefresh() {
        if (isInitialized)
            return;
        // The loader is shown only on the first setup, before the first request.
        showLoading();
        Bundle arguments = getArguments();
        int tabPosition = arguments.getInt("tabPosition");
        // Tab 0 maps to "all" and tab n maps to n - 1, so tabPosition 2 sends status "1". getInt
        // gives 0 when the key is absent, which yields "all".
        status = tabPosition - 1 == -1 ? "all" : String.valueOf(tabPosition - 1);

        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                requestInvoiceList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // page advances first, so the response is appended rather than replacing the list.
                page++;
                requestInvoiceList();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvInvoice.setLayoutManager(layoutManager);
        isInitialized = true;
    }

    private void requestInvoiceList() {
        String url = "https://api.service.example/commonapi/index.php?action=Invoice2.BusinessSearchOrderInvoiceList";
        // type is fixed at 2; page and status come from the fields.
        PostRequest request = OkGo.<String>post(url)
                .params("type", 2)
                .params("page", page)
                .params("status", status);

        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String data) {
                // Stops whichever animation is running before parsing, even if the code is not 0.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadMore();
                }
                Logger.debug("开票订单列表: " + data.length());
                InvoiceOrderListBean bean = App.getGson().fromJson(data, InvoiceOrderListBean.class);
                if (bean.getData().getCode() == 0) {
                    List<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> order_list = bean.getData().getData().getOrder_list();
                    // Fewer than 10 orders, or none, calls setEnableLoadMore(false) on every page.
                    if (order_list == null || order_list.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    // Page 1 builds a new adapter each time over the reused list; later pages
                    // append and call notifyDataSetChanged().
                    if (page == 1) {
                        if (order_list == null || order_list.size() == 0) {
                            mlEmptyView.setVisibility(View.VISIBLE);
                            // Only the list is hidden, so the refresh layout can still be pulled.
                            mRvInvoice.setVisibility(View.GONE);
                        } else {
                            mlEmptyView.setVisibility(View.GONE);
                            mRvInvoice.setVisibility(View.VISIBLE);
                            if (invoiceList == null) {
                                invoiceList = new ArrayList<>();
                            } else {
                                invoiceList.clear();
                            }
                            invoiceList.addAll(order_list);
                            adapter = new InvoiceListAdapter(invoiceList);
                            mRvInvoice.setAdapter(adapter);
                        }
                    } else {
                        // An empty or null later page changes nothing.
                        if (order_list != null && order_list.size() != 0) {
                            invoiceList.addAll(order_list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }
}
