/*
 * Shows one tab of the user's evaluation orders as a paged list with pull-to-refresh and load
 * more. Buttons in each row start the add-or-edit evaluation screen or an image preview. The first
 * loadData reads the tab index, wires the refresh layout and requests page 1. requestOrders posts
 * the token, that index as status and the page number; its callback replaces the shared orderList
 * on page 1 and appends to it on later pages. A NotifyCompleteEvaluateBean event reloads page 1 at
 * once when the view is ready, or sets needRefresh so the next loadData does it.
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
import com.telnonia.tmsservice.adapter.EvaluationByMeAdapter;
import com.telnonia.tmsservice.activity.EvaluationOfAddOrEditActivity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.EvaluationByMeBean;
import com.telnonia.tmsservice.bean.NotifyCompleteEvaluateBean;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class EvaluationByMeFragment extends BaseFragment {

    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    private View rootView;
    /**
     * Tab index read from the "position" argument; it is sent as the status parameter and logged
     * with each response.
     */
    private int position;

    /**
     * One-based page to request next. The first load, refresh and events reset it to 1, and load
     * more increments it before the request is sent.
     */
    private int page = 1;
    private String customerId;
    /**
     * Backing list handed to the adapter. Page 1 clears and refills it in place, so the adapter
     * keeps seeing the same object.
     */
    private List<EvaluationByMeBean.DataBeanX.DataBean.OrderBean> orderList;
    /**
     * Set after the first loadData, so the argument read and the listener wiring happen only once.
     */
    private boolean isLoaded;
    private Unbinder unbinder;
    private EvaluationByMeAdapter adapter;

    /**
     * Set when an event arrives before the view exists or before the first load; the next loadData
     * consumes it.
     */
    private boolean needRefresh;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view is created, so onMessage can run while the view is absent; in
        // that case it only sets needRefresh.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected View createContentView() {
        if (rootView == null)
            rootView = View.inflate(getContext(), R.layout.fragment_evaluation_by_me, null);
        // Binding runs on every call, even when the cached rootView is reused, so onViewReleased
        // always gets a fresh Unbinder to release.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        if (!isLoaded) {
            // Bundle.getInt returns 0 when "position" is missing, so tab 0 is used by default. A
            // fragment with no arguments Bundle fails here.
            position = getArguments().getInt("position");
            customerId = SharedPrefsUtil.getString2(getContext(), "customer_id", null);
            // Listeners and the layout manager must be in place before the first response arrives,
            // because the callback drives the refresh layout and sets the adapter.
            initRefresh();
            showLoading();
            page = 1;
            requestOrders();
            isLoaded = true;
        } else {
            // Later calls request nothing unless an event set needRefresh, and the flag is cleared
            // after one reload.
            if (needRefresh) {
                page = 1;
                requestOrders();
                needRefresh = false;
            }
        }

    }

    private void initRefresh() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Calls setEnableLoadMore(true) when isEnableLoadMore() is false, undoing a
                // setEnableLoadMore(false) that an earlier short page may have caused.
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                requestOrders();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request, so the callback sees a page above 1 and
                // appends the result.
                page++;
                requestOrders();
            }
        });

        // The recycler needs this manager before an adapter can show any rows.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvOrder.setLayoutManager(layoutManager);
    }

    /**
     * Runs on the main thread, so it may touch views and shared fields directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NotifyCompleteEvaluateBean bean) {
        // With a live view that has loaded its tab, page 1 reloads at once, with the loader shown
        // only while visible. Otherwise the reload waits for the next loadData, which reads the tab.
        if (viewCreated && isLoaded) {
            if (visible) {
                showLoading();
            }
            page = 1;
            requestOrders();
        } else {
            needRefresh = true;
        }
    }

    private void requestOrders() {
        Logger.debug("我的评价列表url: " + ApiUrls.companyAppEvaluationOrderUrl);
        Logger.debug("customer_id: " + customerId + ",status: " + position);
        // The form carries the stored token (an empty string if none is stored), the tab index as
        // status and the current page. customerId is only logged.
        PostRequest request = OkGo.<String>post(ApiUrls.companyAppEvaluationOrderUrl)
                .params("token", SharedPrefsUtil.getString2(getContext(), "token", ""))
                .params("status", position)
                .params("page", page);

        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String data) {
                com.orhanobut.logger.Logger.d((Object) ("我的评价列表," + position + ": "));
                com.orhanobut.logger.Logger.json(data);

                // Whichever animation is running is stopped before parsing, so it ends even when
                // the code is not 0.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadMore();
                }
                EvaluationByMeBean bean = App.getGson().fromJson(data, EvaluationByMeBean.class);
                // A non-zero code leaves the list, the adapter and the empty view as they were.
                if (bean.getData().getCode() == 0) {
                    List<EvaluationByMeBean.DataBeanX.DataBean.OrderBean> order = bean.getData().getData().getOrder();
                    // Checked on every page: fewer than 10 orders, or none, calls
                    // setEnableLoadMore(false). For example, 10 orders skip it and 9 trigger it.
                    if (order == null || order.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    // Page 1 replaces the content; any other page appends to it.
                    if (page == 1) {
                        if (order == null || order.size() <= 0) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            // The whole refresh layout is hidden while the empty view shows, not
                            // just the list.
                            mRefreshLayout.setVisibility(View.GONE);
                        } else {
                            mLlEmptyView.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            // Clearing and refilling the same list keeps it shared with an adapter
                            // built on an earlier page 1.
                            if (orderList == null) {
                                orderList = new ArrayList<>();
                            } else {
                                orderList.clear();
                            }
                            orderList.addAll(order);
                            // The adapter and its click listener are created only on the first
                            // non-empty page 1. Later first pages only call notifyDataSetChanged() on it.
                            if (adapter == null) {
                                adapter = new EvaluationByMeAdapter(orderList);
                                mRvOrder.setAdapter(adapter);
                                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        EvaluationByMeBean.DataBeanX.DataBean.OrderBean bean = orderList.get(position);
                                        String eva_images = bean.getEva_images();
                                        String order_id = bean.getOrder_id();
                                        String customer_id = bean.getCustomer_id();

                                        switch (view.getId()) {
                                            // Opens the add screen with the order's identifiers,
                                            // route and details. goods_name is taken from the
                                            // first goods entry, and only when that list is
                                            // non-empty.
                                            case R.id.btn_to_evaluate:  // 去评价
                                                Intent i = new Intent(getContext(), EvaluationOfAddOrEditActivity.class);
                                                i.putExtra("order_id", order_id);
                                                i.putExtra("customer_id", customer_id);
                                                i.putExtra("order_main_sn", bean.getOrder_main_sn());
                                                i.putExtra("from_province", bean.getFrom_province());
                                                i.putExtra("from_city", bean.getFrom_city());
                                                i.putExtra("from_county", bean.getFrom_county());
                                                i.putExtra("to_county", bean.getTo_county());
                                                i.putExtra("to_city", bean.getTo_city());
                                                i.putExtra("to_province", bean.getTo_province());
                                                List<EvaluationByMeBean.DataBeanX.DataBean.OrderBean.GoodsListBean> goods_list = bean.getGoods_list();
                                                if (goods_list != null && goods_list.size() > 0) {
                                                    i.putExtra("goods_name", goods_list.get(0).getGoods_name());
                                                }
                                                i.putExtra("total_weight", bean.getTotal_weight());
                                                i.putExtra("create_time", bean.getCreate_time());
                                                startActivity(i);
                                                break;
                                            // Opens the same screen with the same extras, plus
                                            // is_from_edit set to true.
                                            case R.id.btn_change_evaluate:  // 更改评价
                                                Intent i2 = new Intent(getContext(), EvaluationOfAddOrEditActivity.class);
                                                i2.putExtra("order_id", order_id);
                                                i2.putExtra("customer_id", customer_id);
                                                i2.putExtra("is_from_edit", true);
                                                i2.putExtra("order_main_sn", bean.getOrder_main_sn());
                                                i2.putExtra("from_province", bean.getFrom_province());
                                                i2.putExtra("from_city", bean.getFrom_city());
                                                i2.putExtra("from_county", bean.getFrom_county());
                                                i2.putExtra("to_province", bean.getTo_province());
                                                i2.putExtra("to_city", bean.getTo_city());
                                                i2.putExtra("to_county", bean.getTo_county());
                                                i2.putExtra("create_time", bean.getCreate_time());
                                                List<EvaluationByMeBean.DataBeanX.DataBean.OrderBean.GoodsListBean> goods_list2 = bean.getGoods_list();
                                                if (goods_list2 != null && goods_list2.size() > 0) {
                                                    i2.putExtra("goods_name", goods_list2.get(0).getGoods_name());
                                                }
                                                i2.putExtra("total_weight", bean.getTotal_weight());
                                                startActivity(i2);
                                                break;
                                            // Each picture button splits eva_images on commas and
                                            // previews all the URLs, starting at its own index,
                                            // but only when that index exists. For "a,b", pic1
                                            // opens at 0 and pic2 at 1, while pic3 does nothing
                                            // because a length of 2 is not above 2.
                                            case R.id.iv_pic1:
                                                if (!TextUtil.isEmpty(eva_images)) {
                                                    String[] split = eva_images.split(",");
                                                    if (split != null && split.length > 0) {
                                                        ArrayList<ThumbViewInfo> list = new ArrayList<>();
                                                        for (String url : split) {
                                                            list.add(new ThumbViewInfo(url));
                                                        }
                                                        // 2000 is passed through as the margin argument.
                                                        showImagePreview(list, 0, 2000, "查看图片");
                                                    }
                                                }
                                                break;
                                            case R.id.iv_pic2:
                                                if (!TextUtil.isEmpty(eva_images)) {
                                                    String[] split = eva_images.split(",");
                                                    if (split != null && split.length > 1) {
                                                        ArrayList<ThumbViewInfo> list = new ArrayList<>();
                                                        for (String url : split) {
                                                            list.add(new ThumbViewInfo(url));
                                                        }
                                                        showImagePreview(list, 1, 2000, "查看图片");
                                                    }
                                                }
                                                break;
                                            case R.id.iv_pic3:
                                                if (!TextUtil.isEmpty(eva_images)) {
                                                    String[] split = eva_images.split(",");
                                                    if (split != null && split.length > 2) {
                                                        ArrayList<ThumbViewInfo> list = new ArrayList<>();
                                                        for (String url : split) {
                                                            list.add(new ThumbViewInfo(url));
                                                        }
                                                        showImagePreview(list, 2, 2000, "查看图片");
                                                    }
                                                }
                                                break;
                                        }
                                    }
                                });
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Later pages append only a non-null list and then refresh the existing
                        // adapter. An empty list still calls notifyDataSetChanged, with no change
                        // to the rows.
                        if (order != null) {
                            orderList.addAll(order);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示图片预览
     *
     * @param groupImgs  图片列表
     * @param currentPos 当前位置(位置表示第几个)
     * @param title      标题
     */
    private void showImagePreview(ArrayList<ThumbViewInfo> groupImgs, int currentPos, int margin, String title) {
        // A null or empty list returns without starting PhotoActivity.
        if (groupImgs == null || groupImgs.size() <= 0) {
            return;
        }

        PhotoActivity.start(getActivity(), groupImgs, currentPos, margin, title,
                true);
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    public void onViewReleased() {
        super.onViewReleased();
        // Clears the bound view fields; the next createContentView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();
        // Paired with the register(this) call in onCreate.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
