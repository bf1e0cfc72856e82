/*
 * Shows a paged, searchable list of trucks that the user ticks and then posts as the trucks
 * arranged for one loading job, returning the number chosen to the caller. loadCarList fetches
 * pages from an endpoint picked by the stored user type, pre-ticks trucks the server already lists
 * as arranged, and either replaces or appends to carList. Toggles come from three places: EventBus
 * CountHolder messages for single rows, the select-all button, and the server's pre-ticks. Each
 * one keeps selectedCount in step and refreshes the confirm label. ButterKnife binding and
 * EventBus registration are set up in createContentView and released in onActivityDestroyed.
 */
package com.telnonia.tmsservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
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

import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.ChooseCarAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CarInfoListBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.CountHolder;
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

public class ChooseCarActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.rv_car_list)
    RecyclerView mRvCarList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    private Unbinder unbinder;
    /**
     * One-based page requested next; a pull-down refresh or a search resets it to 1, and load-more
     * increments it before fetching.
     */
    private int pageNumber = 1;
    /**
     * Stays null until the first page-1 response with rows; it is then handed to the adapter and
     * changed in place, followed by notify calls.
     */
    private List<CarInfoListBean.DataBeanX.DataBean.ListBean> carList;
    private ChooseCarAdapter carAdapter;
    /**
     * Filled from the launching intent on the first load; stevedoringId is sent on save and
     * orderId on every list request.
     */
    private String stevedoringId;
    private String orderId;
    /**
     * Adjusted by each toggle path rather than recounted from carList; the save result reports
     * this value as carCount.
     */
    private int selectedCount;//记录选中的车辆数

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_choose_car, null);
        // Binding must happen before the lines below, which use the bound fields; the returned
        // Unbinder is released in onActivityDestroyed.
        unbinder = ButterKnife.bind(this, view);

        // On KitKat and later the spacer is shown and sized to the status bar height, so the
        // content starts below the bar; on older versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }


        // Registration lets onMessage receive CountHolder events; it is undone in
        // onActivityDestroyed.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        // Unregisters before unbinding, so no event handler runs against views that have already
        // been cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CountHolder countHolder) {
        // The event's value is used as a position in carList, so it must refer to a row currently
        // loaded; the selection flag is inverted and only that row is redrawn.
        int index = countHolder.getValue();
        boolean isSelect = carList.get(index).isSelect();
        carList.get(index).setSelect(!isSelect);//记录选中状态
        carAdapter.notifyItemChanged(index);
        // The count follows the old state: a row that was unticked adds one, and a row that was
        // ticked removes one.
        if (!isSelect) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        updateConfirmText();
    }

    @Override
    public void initViews() {
        // The cursor stays hidden until the field is first touched; see the touch listener below.
        mEtSearch.setCursorVisible(false);
        initSearchListeners();
        initRefreshLayout();

    }


    private void initSearchListeners() {
        // 搜索框清空时重新加载列表
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchKey = editable.toString();
                // The search icon shows only while the field is empty.
                mIvSearchIcon.setVisibility(TextUtil.isEmpty(searchKey) || searchKey.length() == 0 ? View.VISIBLE : View.GONE);
                // Clearing the text brings back the unfiltered list: paging restarts at 1,
                // load-more is re-armed, and page 1 is fetched without a keyword.
                if (TextUtil.isEmpty(searchKey)) {
                    pageNumber = 1;
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setNoMoreData(false);
                    loadCarList();
                    hideKeyboard();
                }
            }
        });

        //设置输入框里面的搜索键
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Only the keyboard's search key triggers a query. An empty field gets a warning
                // toast instead of a request.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtil.isEmpty(mEtSearch.getText().toString())) {
                        ToastUtils.showToast(App.getContext(), getString(R.string.warm_cant_empty));
                        return true;
                    }
                    pageNumber = 1;
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setNoMoreData(false);
                    loadCarList();
                }
                // Returns true for every action, so the keyboard's default handling never runs.
                return true;
            }
        });

        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.setCursorVisible(true);
                // Returning false lets the touch continue to normal EditText handling, such as
                // focus and the keyboard.
                return false;
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // With auto load-more off, the next page is fetched only when the user pulls up at the
        // bottom.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate));
        // 定制下拉刷新事件
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageNumber = 1;
                loadCarList();
                // A short page turns load-more off in loadCarList, so a refresh turns it back on
                // and clears the no-more-data state.
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setNoMoreData(false);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Moves to the next page; the response is appended to carList rather than
                // replacing it.
                pageNumber++;
                loadCarList();//底部刷新不需要重置pageNumber
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCarList.setLayoutManager(layoutManager);
        ListDividerDecoration dividerDecoration = new ListDividerDecoration();
        dividerDecoration.setDividerSize(DensityUtils.dp2px(this, 1.0f));
        dividerDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRvCarList.addItemDecoration(dividerDecoration);
        // First fetch for page 1, made once the list view is set up.
        loadCarList();
    }

    /**
     * 加载车辆列表
     */
    private void loadCarList() {
        // The intent extras are read only while stevedoringId is empty, normally on the first
        // call.
        if (TextUtil.isEmpty(stevedoringId)) {
            stevedoringId = getIntent().getStringExtra("stevedoring_id");
            orderId = getIntent().getStringExtra("order_id");
        }

        // User type 1 selects the company URL and 3 the driver URL. Any other value, including the
        // -1 default, falls through to the salesman URL.
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        String url = userType == 1 ? ApiUrls.companyListArrangeTrucksUrl : ApiUrls.salesmanListArrangeTrucksUrl;
        if (userType == 3) {
            url = ApiUrls.driverListArrangeTrucksUrl;
        }
        Map<String, String> params = new HashMap();
        String keyword = mEtSearch.getText().toString();
        // The keyword is sent only when the search field has text; otherwise the server gets an
        // unfiltered query.
        if (!TextUtil.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        params.put("order_id", orderId);
        params.put("page", String.valueOf(pageNumber));
        Logger.debug("通过线路安排车辆列表params: " + params);
        OkGo.<String>post(url)
                .params(params)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String data) {
                        // Stops whichever spinner started this request before the body is parsed;
                        // on a nonzero code nothing else on screen changes.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        } else if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        Logger.debug("通过线路安排车辆列表: " + data);
                        CarInfoListBean carInfoListBean = App.getGson().fromJson(data, CarInfoListBean.class);
                        if (carInfoListBean.getData().getCode() == 0) {

                            List<CarInfoListBean.DataBeanX.DataBean.ListBean> list = carInfoListBean.getData().getData().getList();
                            List<CarInfoListBean.DataBeanX.DataBean.InfoOrderStevedoringTruckBean> info_order_stevedoring_truck =
                                    carInfoListBean.getData().getData().getInfo_order_stevedoring_truck();

                            // Counts rows on this page that match trucks already arranged on the
                            // order; these rows arrive ticked and are added to selectedCount
                            // below.
                            int previousCount = 0;
                            //已安排的车辆默认选中
                            if (info_order_stevedoring_truck != null && info_order_stevedoring_truck.size() > 0 &&
                                    list != null && list.size() > 0) {

                                List<String> truckIdList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    truckIdList.add(list.get(i).getTruck_id());
                                }

                                for (int i = 0; i < info_order_stevedoring_truck.size(); i++) {
                                    String truckId = info_order_stevedoring_truck.get(i).getTruck_id();
                                    boolean isContain = truckIdList.contains(truckId);
                                    if (isContain) {
                                        // Maps the arranged truck id to its row through the
                                        // parallel id list. For example, page ids [A, B, C] with
                                        // arranged [C, X] tick row 2 only and give previousCount
                                        // 1.
                                        int index = truckIdList.indexOf(truckId);
                                        list.get(index).setSelect(isContain);
                                        previousCount++;
                                    }
                                }
                            }

                            // Ten rows is treated as a full page. For example, a reply of 7 rows,
                            // or a null list, disables further load-more.
                            if (list == null || list.size() < 10) {//没有更多数据
                                mRefreshLayout.setEnableLoadMore(false);
                            }

                            if (pageNumber == 1) {//下拉刷新
                                if (list != null && list.size() > 0) {
                                    mRlSearch.setVisibility(View.VISIBLE);
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                    mTvSave.setVisibility(View.VISIBLE);
                                    // The first page with rows creates the list and adapter. Later
                                    // page-1 loads reuse both and refresh the whole list.
                                    if (carList == null) {
                                        carList = new ArrayList<>();
                                        carList.addAll(list);
                                        carAdapter = new ChooseCarAdapter(carList);
                                        mRvCarList.setAdapter(carAdapter);
                                    } else {
                                        carList.clear();
                                        carList.addAll(list);
                                        carAdapter.notifyDataSetChanged();
                                    }

                                    // A fresh first page replaces any earlier selections, so the
                                    // count restarts from the pre-ticked rows.
                                    selectedCount = previousCount;

                                } else {
                                    // An empty result hides the search bar only when no keyword
                                    // was used, so a search with no hits still leaves the field on
                                    // screen to edit.
                                    if (TextUtil.isEmpty(mEtSearch.getText().toString())) {
                                        mRlSearch.setVisibility(View.GONE);
                                        hideKeyboard();
                                    }
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                    mTvSave.setVisibility(View.GONE);

                                    selectedCount = 0;
                                }

                                updateConfirmText();

                            } else {//上拉刷新
                                // On later pages, a non-null list is appended and its pre-ticked
                                // rows are added to the running count; a null list changes
                                // nothing.
                                if (list != null) {
                                    carList.addAll(list);
                                    carAdapter.notifyDataSetChanged();

                                    selectedCount += previousCount;

                                    updateConfirmText();
                                }
                            }
                        }
                    }
                });

    }

    @OnClick({R.id.rl_back, R.id.tv_save, R.id.tv_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_select_all:
                // Does nothing until at least one row is loaded.
                if (carList == null || carList.size() == 0) {
                    return;
                }
                boolean isSelected = mTvSelectAll.isSelected();
                mTvSelectAll.setSelected(!isSelected);
                mTvSelectAll.setText(isSelected ? R.string.select_all : R.string.select_none);

                // The button's selected state decides the direction. If it was off, every loaded
                // row is ticked and the count becomes carList.size(); if it was on, every row is
                // cleared and the count becomes 0.
                selectedCount = isSelected ? 0 : carList.size();

                for (int i = 0; i < carList.size(); i++) {
                    carList.get(i).setSelect(!isSelected);
                }
                carAdapter.notifyDataSetChanged();

                updateConfirmText();
                break;
            case R.id.tv_save:
                // Ticked truck ids are keyed by their running order 0, 1, 2, and so on, taken from
                // the map's size at each insert.
                Map<Integer, String> choosedCarIds = new ArrayMap<>();
                for (int i = 0; i < carList.size(); i++) {
                    boolean isSelect = carList.get(i).isSelect();
                    if (isSelect) {
                        String truckId = carList.get(i).getTruck_id();
                        choosedCarIds.put(choosedCarIds.size(), truckId);
                    }
                }

                // Saving with nothing ticked only shows a toast.
                if (choosedCarIds.size() == 0) {
                    ToastUtils.showToast(this, getResources().getString(R.string.notify_choose_car));
                    return;
                }

                String userId = SharedPrefsUtil.getString2(this, "user_id", null);
                String ip = SharedPrefsUtil.getString2(this, "ip", null);

                int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
                String url = userType == 1 ? ApiUrls.companySaveArrangeTrucksUrl : ApiUrls.salesmanSaveArrangeTrucksUrl;
                if (userType == 3) {
                    url = ApiUrls.driverSaveArrangeTrucksUrl;
                }

                // Gson writes the integer keys as JSON strings. For example, ticked trucks A and C
                // become {"0":"A","1":"C"}.
                String truck_ids = App.getGson().toJson(choosedCarIds);
                Logger.debug("truck_ids_json: " + truck_ids);

                showLoading();

                OkGo.<String>post(url)
                        .params("stevedoring_id", stevedoringId)
                        .params("truck_ids_json", truck_ids)
                        .params("user_id", userId)
                        .params("ip", ip)
                        .execute(new RequestCallback(this) {
                            @Override
                            public void onDataLoaded(String data) {
                                Logger.debug("保存车辆信息: " + data);
                                ResponseBean responseBean = App.getGson().fromJson(data, ResponseBean.class);
                                if (responseBean.getData().getCode() == 0) {
                                    // Reuses the launching intent, so the caller gets back its
                                    // original extras plus carCount.
                                    Intent intent = getIntent();
                                    intent.putExtra("carCount", selectedCount);
                                    setResult(Activity.RESULT_OK, intent);

                                    finish();
                                }
                            }
                        });


                break;
        }
    }

    private void updateConfirmText() {
        // With 0 ticked the label is the plain confirm string. With 3 ticked, that string is
        // followed by two spaces and "(3)".
        if (selectedCount == 0) {
            mTvSave.setText(getString(R.string.confirm));
        } else {
            mTvSave.setText(getString(R.string.confirm) + "  (" + selectedCount + ")");
        }
    }
}
