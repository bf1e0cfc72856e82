/*
 * Lists the quotes recorded for one order, given by the "order_sn" intent extra. initViews sets up
 * a vertical list with 1dp grey dividers, picks the request URL from the stored user type and
 * posts a single query for page 1 covering every status. When the reply's code is 0 it either
 * shows the empty view or fills the list with a new RobHistoryAdapter2, and any other code leaves
 * the screen as it was. Views are bound in createContentView and released in onActivityDestroyed.
 */
package com.telnonia.tmsservice.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.RobHistoryAdapter2;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.RobHistoryBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.utils.ListDividerDecoration;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报价记录Activity
 */
public class QuotationRecordActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rv_quotation)
    RecyclerView mRvQuotation;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    /**
     * Shown instead of the list when the reply has no quotes; the two are always switched
     * together, so only one of them is visible.
     */
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;

    private Unbinder unbinder;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_quotation_record, null);
        unbinder = ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        mRvQuotation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ListDividerDecoration decoration = new ListDividerDecoration();
        decoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        decoration.setColor(androidx.core.content.ContextCompat.getColor(this, R.color.bg_gray));
        mRvQuotation.addItemDecoration(decoration);
        //获取当前user请求的url
        final int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        // The company URL is the default, so a missing user_type (-1) or any value other than 2 or
        // 3 uses it; 2 selects the salesman URL and 3 the driver URL.
        String url = ApiUrls.companyListQuotesUrl;
        Map<String, Object> param = new HashMap<>();
        param.put("order_sn", getIntent().getStringExtra("order_sn"));
        param.put("status", "all");
        if (userType == 2) url = ApiUrls.salesmanListQuotesUrl;
        else if (userType == 3) url = ApiUrls.driverListQuotesUrl;
        // The filters travel as one JSON string in query_json, an object holding order_sn and
        // status "all", next to a fixed page of 1, so only the first page is ever fetched.
        String param_json = App.getGson().toJson(param);
        Logger.debug("query_json: " + param_json);
        OkGo.<String>post(url)
                .params("page", 1)
                .params("query_json", param_json)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String t) {
                        Logger.debug("报价记录列表: " + t);
                        RobHistoryBean robHistoryBean = App.getGson().fromJson(t, RobHistoryBean.class);
                        // Only code 0 is treated as success; for any other code nothing here
                        // changes the views.
                        if (robHistoryBean.getData().getCode() == 0) {
                            List<RobHistoryBean.DataBeanX.DataBean.ListBean> data = robHistoryBean.getData().getData().getList();
                            // A null list and an empty list are handled alike, by showing the
                            // empty view and hiding the list.
                            if (data == null || data.size() == 0) {
                                mLlEmptyView.setVisibility(View.VISIBLE);
                                mRvQuotation.setVisibility(View.GONE);
                            } else {
                                mRvQuotation.setVisibility(View.VISIBLE);
                                mLlEmptyView.setVisibility(View.GONE);
                                // Each successful reply builds a new adapter over a fresh copy of
                                // the list rather than updating an existing one.
                                ArrayList<RobHistoryBean.DataBeanX.DataBean.ListBean> historyData = new ArrayList<>();
                                historyData.addAll(data);
                                RobHistoryAdapter2 robHistoryAdapter2 = new RobHistoryAdapter2(historyData, QuotationRecordActivity.this);
                                mRvQuotation.setAdapter(robHistoryAdapter2);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
