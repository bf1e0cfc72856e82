/*
 * Lists the vehicles already chosen for an order and has the user assign a driver to each before
 * the arrangement is finished. loadTruckList picks its endpoint from the stored user_type and
 * refills driverList and the header counts. An OffsetHolder event gives a row index and opens
 * ChooseDriverActivity with that row's truck id and request code 1. A successful return reloads
 * the whole list from the server. Next step appears only when at least one vehicle exists and none
 * lacks a driver.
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
import com.telnonia.tmsservice.adapter.ArrangeDriverAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.DriverListBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.OffsetHolder;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安排司机：已选车辆列表
 */
public class ArrangeDriverActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_car_count)
    TextView mTvCarCount;
    @BindView(R.id.tv_wait_driver_count)
    TextView mTvWaitDriverCount;
    @BindView(R.id.rv_arrange_driver)
    RecyclerView mRvArrangeDriver;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    private Unbinder unbinder;
    private String orderId;
    /**
     * Created on the first non-empty load and then refilled in place, so the adapter keeps
     * pointing at this same list.
     */
    private List<DriverListBean.DataBeanX.DataBean.ListBean> driverList;
    private ArrangeDriverAdapter driverAdapter;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_arrange_driver, null);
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

    //为车辆选择司机
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OffsetHolder offsetHolder) {
        Intent intent = new Intent(this, ChooseDriverActivity.class);
        intent.putExtra("order_id", orderId);
        // The event value is a row of driverList, whose getStevedoring_truck_id is sent as
        // truck_id; a list must already be loaded.
        intent.putExtra("truck_id", driverList.get(offsetHolder.getValue()).getStevedoring_truck_id());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result data is not read; a successful return reloads the list so the counts and the
        // next step button follow the server.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadTruckList();
        }
    }

    @Override
    public void initViews() {
        orderId = getIntent().getStringExtra("order_id");
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadTruckList();
            }
        });
        mRvArrangeDriver.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        loadTruckList();
    }

    private void loadTruckList() {
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        // Same routing as the car list: user_type 1 uses the company URL, 3 the driver URL, and
        // anything else, including -1, the salesman URL.
        String url = userType == 1 ? ApiUrls.companyListArrangeSelTrucksUrl : ApiUrls.salesmanListArrangeSelTrucksUrl;
        if (userType == 3) {
            url = ApiUrls.driverListArrangeSelTrucksUrl;
        }
        OkGo.<String>post(url)
                .params("order_id", orderId)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String data) {
                        // Stops the refresh indicator only when a pull started this load.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        Logger.debug("已选车辆列表: " + data);
                        DriverListBean driverListBean = App.getGson().fromJson(data, DriverListBean.class);
                        if (driverListBean.getData().getCode() == 0) {
                            List<DriverListBean.DataBeanX.DataBean.ListBean> list = driverListBean.getData().getData().getList();
                            // A null list counts as zero vehicles, so the loop below is skipped.
                            int carCount = list == null ? 0 : list.size();
                            int waitDriverCount = 0;
                            for (int i = 0; i < carCount; i++) {
                                // A row without a driver_id still waits for a driver; example: 4
                                // vehicles, one without a driver, shows 4 and 1 and hides next
                                // step.
                                if (TextUtil.isEmpty(list.get(i).getDriver_id())) {
                                    waitDriverCount++;
                                }
                            }
                            mTvCarCount.setText(String.valueOf(carCount));
                            mTvWaitDriverCount.setText(String.valueOf(waitDriverCount));
                            // 所有车辆都安排了司机才能进行下一步
                            mTvNextStep.setVisibility(carCount > 0 && waitDriverCount == 0 ? View.VISIBLE : View.GONE);
                            // With no vehicles the empty view is shown and the counts read 0.
                            if (carCount > 0) {
                                mLlEmptyView.setVisibility(View.GONE);
                                mRefreshLayout.setVisibility(View.VISIBLE);
                                if (driverList == null) {
                                    driverList = new ArrayList<>();
                                    driverList.addAll(list);
                                    driverAdapter = new ArrangeDriverAdapter(driverList);
                                    mRvArrangeDriver.setAdapter(driverAdapter);
                                } else {
                                    driverList.clear();
                                    driverList.addAll(list);
                                    driverAdapter.notifyDataSetChanged();
                                }
                            } else {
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
                // Opens ArrangeSuccessActivity without passing the order id.
                startActivity(new Intent(this, ArrangeSuccessActivity.class));
                break;
        }
    }
}
