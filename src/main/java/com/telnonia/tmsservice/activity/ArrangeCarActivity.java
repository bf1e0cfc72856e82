/*
 * Lists the loading locations of one order and requires a vehicle choice for each before moving on
 * to driver arrangement. loadCarList picks its endpoint from the stored user_type and fills
 * carList, and pull-to-refresh repeats that load. A PageIndexHolder event supplies the row index,
 * which is kept in arrangeIndex while ChooseCarActivity runs with request code 1. The returned
 * carCount then updates that row's count and status in place. Next step opens
 * ArrangeDriverActivity only when every row has a count above zero.
 */
package com.telnonia.tmsservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.ArrangeCarAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.ArrangeCarBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.PageIndexHolder;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安排车辆：订单的装货地列表
 */
public class ArrangeCarActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.rv_arrange_car)
    RecyclerView mRvArrangeCar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    private Unbinder unbinder;
    private String orderId;
    /**
     * Created on the first non-empty load and then refilled in place, so the adapter keeps
     * pointing at this same list.
     */
    private List<ArrangeCarBean.DataBeanX.DataBean.ListBean> carList;
    private ArrangeCarAdapter carAdapter;
    /**
     * Row waiting for a ChooseCarActivity result; written in onMessage and read in
     * onActivityResult.
     */
    private int arrangeIndex;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_arrange_car, null);
        unbinder = ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        // Registered after binding and unregistered in onActivityDestroyed.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    //选择装货地的车辆
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PageIndexHolder pageIndexHolder) {
        arrangeIndex = pageIndexHolder.getValue();
        Intent intent = new Intent(this, ChooseCarActivity.class);
        intent.putExtra("order_id", orderId);
        // The event index selects a row of carList, so an event can only be handled after a list
        // has loaded.
        intent.putExtra("stevedoring_id", carList.get(arrangeIndex).getStevedoring_id());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the car chooser that carries data changes the row.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            int carCount = data.getIntExtra("carCount", 0);
            ArrangeCarBean.DataBeanX.DataBean.ListBean listBean = carList.get(arrangeIndex);
            listBean.setManage_car_count(carCount);
            // Example: carCount 3 gives status 1, and carCount 0 gives status 0, so the row reads
            // as not arranged again.
            listBean.setStatus(carCount == 0 ? 0 : 1);
            // Only the changed row is redrawn instead of the whole list.
            carAdapter.notifyItemChanged(arrangeIndex);
        }
    }

    @Override
    public void initViews() {
        orderId = getIntent().getStringExtra("order_id");
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // The list is loaded in one request, so only pull-to-refresh is enabled and there is no
        // load-more.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCarList();
            }
        });
        mRvArrangeCar.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        loadCarList();
    }

    private void loadCarList() {
        // Example: user_type 1 uses the company URL, 3 the driver URL, and anything else,
        // including the default -1, the salesman URL.
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        String url = userType == 1 ? ApiUrls.companyListArrangeCarUrl : ApiUrls.salesmanListArrangeCarUrl;
        if (userType == 3) {
            url = ApiUrls.driverListArrangeCarUrl;
        }
        OkGo.<String>post(url)
                .params("order_id", orderId)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String data) {
                        // Stops the refresh indicator only when a pull started this load; the
                        // first load from initViews runs without it.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        Logger.debug("安排车辆列表: " + data);
                        ArrangeCarBean arrangeCarBean = App.getGson().fromJson(data, ArrangeCarBean.class);
                        // A non-zero code leaves the list and the visible views as they were.
                        if (arrangeCarBean.getData().getCode() == 0) {
                            List<ArrangeCarBean.DataBeanX.DataBean.ListBean> list = arrangeCarBean.getData().getData().getList();
                            if (list != null && list.size() > 0) {
                                mLlEmptyView.setVisibility(View.GONE);
                                mRefreshLayout.setVisibility(View.VISIBLE);
                                if (carList == null) {
                                    carList = new ArrayList<>();
                                    carList.addAll(list);
                                    carAdapter = new ArrangeCarAdapter(carList);
                                    mRvArrangeCar.setAdapter(carAdapter);
                                } else {
                                    carList.clear();
                                    carList.addAll(list);
                                    carAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty or missing list shows the empty view and hides the
                                // refresh layout.
                                mLlEmptyView.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.rl_back, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_next_step:
                // Does nothing until a list has loaded.
                if (carList == null) {
                    return;
                }
                // 每个装货地都要先选择车辆
                for (int i = 0; i < carList.size(); i++) {
                    if (carList.get(i).getManage_car_count() == 0) {
                        ToastUtils.showToast(this, getString(R.string.notify_choose_car));
                        return;
                    }
                }
                Intent intent = new Intent(this, ArrangeDriverActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
                break;
        }
    }
}
