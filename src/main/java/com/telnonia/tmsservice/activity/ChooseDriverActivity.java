/*
 * Shows a paged, searchable list of drivers for an order and submits the chosen driver for a
 * truck. initViews reads order_id and truck_id from the launching intent, wires the search and
 * refresh listeners, then setupList fetches page 1 through loadDriverList. Pull-to-refresh resets
 * page to 1, load-more increments it, and each response either replaces or appends to driverList,
 * which the adapter shares. A DurationHolder event received on the main thread carries the index
 * of the chosen driver. onMessage posts that driver's ids to an endpoint picked by the stored
 * user_type and finishes with a result when the server returns code 0.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.DriverSelectAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.ArrangeDriverListBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.DurationHolder;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.utils.DensityUtils;
import com.telnonia.tmsservice.utils.ListDividerDecoration;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择司机
 */
public class ChooseDriverActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in createContentView, so these stay null until bind runs and are set
     * back to null by unbind in onActivityDestroyed.
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_can_danger)
    TextView mTvCanDanger;
    @BindView(R.id.tv_task_count)
    TextView mTvTaskCount;
    @BindView(R.id.rl_select_item)
    LinearLayout mRlSelectItem;
    @BindView(R.id.rv_car_list)
    RecyclerView mRvDriverList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    private Unbinder unbinder;
    /**
     * The same list instance is handed to driverAdapter. It is created on the first non-empty page
     * 1, cleared and refilled on later page-1 loads, and appended to for later pages. The index in
     * a DurationHolder event is read against it.
     */
    private List<ArrangeDriverListBean.DataBeanX.DataBean.ListBean> driverList;
    /**
     * Sent as order_id with every list request.
     */
    private String orderId;
    private DriverSelectAdapter driverAdapter;
    /**
     * 1-based page number sent to the server; search and refresh reset it to 1, and load-more
     * increments it before the request.
     */
    private int page = 1;
    private int selectedPosition = -1;
    /**
     * Sent as truck_id when saving, and matched against the response to mark the driver already
     * assigned to this truck.
     */
    private String truckId;

    @Override
    public View createContentView() {
        // Registration must be paired with the unregister in onActivityDestroyed, or EventBus
        // keeps a reference to this finished activity.
        EventBus.getDefault().register(this);
        View inflate = View.inflate(this, R.layout.activity_choose_driver, null);
        unbinder = ButterKnife.bind(this, inflate);
        // The spacer is shown only on KitKat and later, where its height is set to the status bar
        // height so the content starts below the system bar.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return inflate;
    }

    @Override
    public void onActivityDestroyed() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    //选中司机后提交安排
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DurationHolder durationHolder) {
        // Index into driverList as it currently stands, so it must refer to the list shown when
        // the event was sent.
        int value = durationHolder.getValue();
        ArrangeDriverListBean.DataBeanX.DataBean.ListBean listBean = driverList.get(value);
        String drivierId = listBean.getDriver_id();
        String userId = listBean.getUser_id();
        String truckerIp = listBean.getIp();
        // user_type 1 selects the company endpoint and 3 the driver endpoint. Any other value,
        // including the -1 default when nothing is stored, keeps the salesman endpoint.
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);//用户类型
        String url = ApiUrls.salesmanSaveArrangeDriversUrl;
        if (userType == 1) {
            url = ApiUrls.companySaveArrangeDriversUrl;
        }
        if (userType == 3) {
            url = ApiUrls.driverSaveArrangeDriversUrl;
        }
        PostRequest<String> request = OkGo.<String>post(url)
                .params("truck_id", truckId)
                .params("driver_id", drivierId)
                .params("user_id", userId)
                .params("ip", truckerIp);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String data) {
                Logger.debug("安排司机: " + data);
                ResponseBean responseBean = App.getGson().fromJson(data, ResponseBean.class);
                // Code 0 means the driver was arranged. The result -1 equals Activity.RESULT_OK,
                // and the launching intent is returned unchanged as the result data.
                if (responseBean.getData().getCode() == 0) {//安排成功
                    Intent intent = getIntent();
                    setResult(-1, intent);
                    finish();
                } else {
                    ToastUtils.show(App.getContext(), responseBean.getData().getMsg());
                }
            }
        });
    }

    @Override
    public void initViews() {
        // The tv_can_danger column is shown only when the test server flag is set.
        if (!ApiUrls.useTestServer) {
            mTvCanDanger.setVisibility(View.GONE);
        }
        // The cursor stays hidden until the field is touched; see the touch listener below.
        mEtSearch.setCursorVisible(false);
        // orderId is taken from the intent only while it is still empty.
        if (TextUtil.isEmpty(orderId)) {
            Intent intent = getIntent();
            orderId = intent.getStringExtra("order_id");
        }
        Intent intent = getIntent();
        truckId = intent.getStringExtra("truck_id");
        addSearchListeners();//添加搜索监听
        setupList();
    }

    private void addSearchListeners() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // The search icon is visible only while the field is empty.
                mIvSearchIcon.setVisibility(TextUtil.isEmpty(content) || content.length() == 0 ? View.VISIBLE : View.GONE);
                // Typing non-empty text sends no request; searching happens only on the keyboard
                // search action. Clearing the text reloads page 1 with no keyword and closes the
                // keyboard.
                if (TextUtil.isEmpty(content)) {
                    page = 1;
                    mRefreshLayout.setEnableLoadMore(true);
                    loadDriverList();
                    //隐藏键盘
                    hideKeyboard();
                }

            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // An empty search shows a warning and sends nothing. Otherwise the list restarts
                // at page 1 with the keyword, and load-more is re-enabled because a short earlier
                // page may have disabled it. Every action returns true, so the keyboard's default
                // handling is skipped.
                if (i == EditorInfo.IME_ACTION_SEARCH) {//搜索
                    if (TextUtil.isEmpty(mEtSearch.getText().toString())) {
                        ToastUtils.show(App.getContext(), getString(R.string.warm_cant_empty));
                        return true;
                    }
                    page = 1;
                    mRefreshLayout.setEnableLoadMore(true);
                    loadDriverList();
                }
                return true;
            }
        });

        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mEtSearch.setCursorVisible(true);
                // Returning false lets the EditText still handle the touch itself, so it gains
                // focus and opens the keyboard.
                return false;
            }
        });
    }

    private void setupList() {
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Load-more runs only when the user drags up, never automatically at the list end.
        mRefreshLayout.setEnableAutoLoadMore(false);
        //使用点阵加载底部
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate));
        //刷新
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                //下拉刷新
                selectedPosition = -1;
                page = 1;
                loadDriverList();
                // A page shorter than 10 disables load-more in loadDriverList, so a refresh must
                // switch it back on for the new result set.
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);//唤醒底部加载action
                }
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                page++;
                //上拉加载
                loadDriverList();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvDriverList.setLayoutManager(linearLayoutManager);
        ListDividerDecoration dividerDecoration = new ListDividerDecoration();
        dividerDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        dividerDecoration.setDividerSize(DensityUtils.dp2px(this, 1.0F));
        mRvDriverList.addItemDecoration(dividerDecoration);
        // Initial load of page 1 with no keyword.
        loadDriverList();
    }

    private void loadDriverList() {
        // Same user_type mapping as onMessage: 1 is company, 3 is driver, and anything else is
        // salesman.
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);//用户类型
        String url = ApiUrls.salesmanListArrangeDriversUrl;
        if (userType == 1) {
            url = ApiUrls.companyListArrangeDriversUrl;
        } else if (userType == 3) {
            url = ApiUrls.driverListArrangeDriversUrl;
        }
        Map<String, String> params = new HashMap<>();
        String content = mEtSearch.getText().toString();
        // The keyword is sent only when the search field has text, so an empty field lists all
        // drivers for the order.
        if (!TextUtil.isEmpty(content)) {
            params.put("keyword", content);
        }
        params.put("order_id", orderId);
        params.put("page", String.valueOf(page));
        Logger.debug("通过线路安排车辆列表params: " + params);
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String data) {
                // Stops whichever indicator triggered this load before the response is parsed.
                if (mRefreshLayout.isRefreshing()) {
                    //下拉刷新
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadMore();
                }
                Logger.debug("承运商司机列表: " + data);
                ArrangeDriverListBean arrangeDriverListBean = App.getGson().fromJson(data, ArrangeDriverListBean.class);
                if (arrangeDriverListBean.getData().getCode() == 0) {
                    List<ArrangeDriverListBean.DataBeanX.DataBean.ListBean> list = arrangeDriverListBean.getData().getData().getList();
                    List<ArrangeDriverListBean.DataBeanX.DataBean.InfoOrderStevedoringTruckBean> infoList =
                            arrangeDriverListBean.getData().getData().getInfo_order_stevedoring_truck();
                    //判断已选司机
                    String chooseDriverId = null;
                    // Finds the driver already assigned to this truck. If several entries carry
                    // the same truck id, the last match wins.
                    if (!TextUtil.isEmpty(truckId) && infoList != null && infoList.size() > 0) {
                        for (int i = 0; i < infoList.size(); i++) {
                            String stevedoring_truck_id = infoList.get(i).getStevedoring_truck_id();
                            if (truckId.equals(stevedoring_truck_id)) {
                                chooseDriverId = infoList.get(i).getDriver_id();
                            }
                        }
                    }
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Only the first list entry with that driver id is marked selected; if
                            // the assigned driver is not on this page, nothing is marked.
                            if (chooseDriverId != null &&
                                    chooseDriverId.equals(list.get(i).getDriver_id())) {
                                list.get(i).setSelect(true);
                                break;
                            }
                        }
                    }

                    // A page of fewer than 10 items is treated as the last one. For example, 7
                    // items disable load-more, while exactly 10 leave it on, and the next pull may
                    // return an empty page.
                    if (list == null || list.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);//禁止继续加载
                        mRefreshLayout.setEnableAutoLoadMore(false);
                    }
                    if (page == 1) {
                        // For an empty page 1, the empty view replaces the list. The search bar is
                        // hidden only when no keyword was used, so a search with no hits keeps the
                        // box available to edit.
                        if (list == null || list.size() <= 0 && page == 1) {
                            if (TextUtil.isEmpty(mEtSearch.getText().toString())) {//搜索界面不隐藏title
                                mRlSearch.setVisibility(View.GONE);
                                hideKeyboard();//隐藏键盘
                            }
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRlSelectItem.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.GONE);
                        } else if (list != null && list.size() > 0) {
                            mRlSearch.setVisibility(View.VISIBLE);
                            mLlEmptyView.setVisibility(View.GONE);
                            mRlSelectItem.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            //首页刷新，清除之前的数据
                            if (driverList == null) {
                                driverList = new ArrayList<>();
                                driverList.addAll(list);
                                driverAdapter = new DriverSelectAdapter(driverList);
                                mRvDriverList.setAdapter(driverAdapter);
                            } else {
                                driverList.clear();
                                driverList.addAll(list);
                                driverAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (list != null) {
                        driverList.addAll(list);
                        driverAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        // Back is the only click routed here; it closes the keyboard before finishing.
        int id = view.getId();
        if (id == R.id.rl_back) {
            hideKeyboard();
            finish();
        }
    }
}
