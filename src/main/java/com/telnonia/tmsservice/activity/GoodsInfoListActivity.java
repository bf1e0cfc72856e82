/*
 * Shows the goods list for one stevedoring id passed in the intent. The endpoint is picked from
 * the stored user type, and the page number drives both pull-to-refresh, which reloads page 1, and
 * load-more, which asks for the next page. A page-1 response replaces the list shown by the
 * adapter or, when empty, swaps the list for an empty view; later pages are appended to the same
 * list. Load-more is switched off whenever a page holds fewer than 10 items and switched back on
 * by the next refresh.
 */
package com.telnonia.tmsservice.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.GoodsInfoAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.GoodsInfoBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.utils.DensityUtils;
import com.telnonia.tmsservice.utils.ListDividerDecoration;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoodsInfoListActivity extends BaseActivity {


    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rv_goods_info)
    RecyclerView mRvGoodsInfo;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    private Unbinder binding;
    /**
     * Read from the "stevedoring_id" extra in initViews and sent with every page request.
     */
    private String stevedoringId;
    /**
     * 1-based page sent as "page"; refresh resets it to 1 and load-more increments it before the
     * request.
     */
    private int pageNum = 1;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_goods_info_list, null);
        binding = ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        binding.unbind();
    }

    @Override
    public void initViews() {
        // The field starts null, so the first initViews always reads the extra; a value already
        // set is kept.
        if (TextUtil.isEmpty(stevedoringId)) {
            stevedoringId = getIntent().getStringExtra("stevedoring_id");
        }
        initList();
    }

    private void initList() {
        // Turns off overscroll bounce, content shift under the header and automatic load-more, so
        // the next page loads only on an explicit pull up.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadGoods();
                // The flag is set right after the request is queued and before its response
                // arrives, so the response's fewer-than-10 check can still turn load-more off
                // again.
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                loadGoods();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        mRvGoodsInfo.setLayoutManager(layoutManager);
        ListDividerDecoration decoration = new ListDividerDecoration();
        // Rows are separated by a 1 dp divider in the background gray color.
        decoration.setDividerSize(DensityUtils.dp2px(this, 1.0F));
        decoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRvGoodsInfo.addItemDecoration(decoration);
        // The first page loads at once, without waiting for a pull.
        loadGoods();
    }

    /**
     * Created on the first non-empty page 1 and handed to the adapter; later responses change this
     * same list and notify the adapter instead of replacing it.
     */
    private List<GoodsInfoBean.DataBeanX.DataBean.ListBean> goodsList;
    private GoodsInfoAdapter adapter;

    private void loadGoods() {
        // 加载货物信息列表
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        // Type 1 uses the company endpoint, 3 the driver endpoint, and any other value, including
        // 2 or the default -1, the salesman endpoint.
        String url = userType == 1 ?
                ApiUrls.companyListArrangeGoodsUrl :
                ApiUrls.salesmanListArrangeGoodsUrl;
        PostRequest<String> request = OkGo.<String>post(userType == 3 ? ApiUrls.driverListArrangeGoodsUrl : url)
                .params("stevedoring_id", stevedoringId)
                .params("page", pageNum)
                .params("pagesize", Integer.MAX_VALUE);

        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String body) {
                // Whichever of the refresh or load-more animations is running is ended before the
                // body is parsed.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadMore();
                }
                Logger.debug("货物信息列表: " + body);
                GoodsInfoBean goodsInfoBean = App.getGson().fromJson(body, GoodsInfoBean.class);
                // Only a nested data code of 0 updates the list; other codes leave it unchanged.
                if (goodsInfoBean.getData().getCode() == 0) {
                    goodsInfoBean.getData().getData().getCount();
                    List<GoodsInfoBean.DataBeanX.DataBean.ListBean> listBeans = goodsInfoBean.getData()
                            .getData()
                            .getList();
                    if (listBeans != null) {
                        Iterator<GoodsInfoBean.DataBeanX.DataBean.ListBean> iterator = listBeans.iterator();
                        while (iterator.hasNext()) {
                            GoodsInfoBean.DataBeanX.DataBean.ListBean listBean = iterator.next();
                            listBean.getWeight();
                        }
                    }
                    // Example: a page of 7 items disables load-more, while 10 or more leave it on;
                    // a null list changes nothing.
                    if (listBeans != null && listBeans.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    // On page 1 the list is replaced rather than appended, so a refresh shows
                    // exactly the server's current first page.
                    if (pageNum == 1) { //加载(刷新)第一页数据
                        if (listBeans != null
                                && listBeans.size() > 0) {
                            // 加载数据
                            mLlEmptyView.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            if (goodsList == null) {
                                goodsList = new ArrayList<>();
                                goodsList.addAll(listBeans);
                                adapter = new GoodsInfoAdapter(goodsList);
                                mRvGoodsInfo.setAdapter(adapter);
                            } else {
                                goodsList.clear();
                                goodsList.addAll(listBeans);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // 显示空布局
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                            return;
                        }
                    } else {
                        // Later pages are appended to the list the adapter already holds; a null
                        // list is ignored.
                        if (listBeans != null) {
                            goodsList.addAll(listBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the back button is bound here; tapping it closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
