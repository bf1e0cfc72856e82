/*
 * Shows the company's drivers as a paged server list that can be searched, pulled to refresh and
 * extended by loading more, and lets the user unbind a driver through a confirm dialog. initViews
 * reads the user type, wires the search box and the refresh layout, and initRefresh makes the
 * first loadDriverList call. Each load posts company_id, page and an optional query. A page-1
 * answer replaces the shared driverList, and later pages append to it. EventBus messages drive the
 * rest: a DriverChangedEvent reloads page 1, and a HeightHolder carries a row position and opens
 * the unbind dialog, whose confirm posts that row's driver id and removes the row locally on
 * success. initViews touches the bound views, so it needs createContentView to have bound them
 * first.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lzy.okgo.request.PostRequest;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.DriverControlAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.DriverControlListBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.HeightHolder;
import com.telnonia.tmsservice.event.DriverChangedEvent;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverControlActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_driver_count_item)
    LinearLayout mLlDriverCountItem;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvtitle;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_driver_count)
    TextView mTvDriverCount;
    @BindView(R.id.rv_driver_control)
    RecyclerView mRvDriverControl;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    /**
     * Read from preferences with -1 as the default. A value of 1 shows the add button, and the
     * value is also handed to the adapter.
     */
    private int userType;
    private Unbinder binder;
    private DriverControlAdapter driverAdapter;
    /**
     * Created on the first non-empty page-1 answer and then handed to the adapter. Every later
     * clear, addAll or remove on it is followed by notifyDataSetChanged so the list on screen
     * follows it.
     */
    private List<DriverControlListBean.DataBeanX.DataBean.ListBean> driverList;
    /**
     * One-based page number sent to the server. Refresh, a search, clearing the search and
     * DriverChangedEvent set it back to 1, and load-more raises it by one.
     */
    private int page = 1;
    /**
     * Filled lazily from preferences by the first loadDriverList call that finds it empty.
     */
    private String companyId;
    /**
     * Total from the server, lowered by one locally after each successful unbind so the header
     * needs no reload.
     */
    private int driverCount;
    private Dialog unbindDialog;
    private View dialogView;
    /**
     * Row index taken from the last HeightHolder; the confirm button reads driverList at this
     * index when it is clicked.
     */
    private int selectedPosition;

    @Override
    public View createContentView() {
        // Paired with the unregister in onActivityDestroyed; a subscriber left registered would
        // keep receiving events after the activity is gone.
        EventBus.getDefault().register(this);
        View inflate = View.inflate(this, R.layout.activity_driver_sales_man_control, null);
        binder = ButterKnife.bind(this, inflate);
        // On KitKat and later the spacer is sized to the status bar height so content starts below
        // it; on older versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return inflate;
    }

    @Override
    public void onActivityDestroyed() {
        EventBus.getDefault().unregister(this);
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before the reference is dropped.
        if (null != unbindDialog) {
            if (unbindDialog.isShowing()) {
                unbindDialog.dismiss();
            }
            unbindDialog = null;
        }
        // Unbinding nulls every bound view field, so it comes last, after the steps that may still
        // use views.
        binder.unbind();
    }

    /**
     * Runs on the main thread because loadDriverList reads the search EditText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DriverChangedEvent holder) {
        // Any DriverChangedEvent reloads from the first page, which replaces the list rather than
        // appending to it.
        page = 1;
        loadDriverList();
    }

    /**
     * The position is stored before the dialog opens because the confirm button reads it later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(HeightHolder holder) {
        selectedPosition = holder.getValue();
        selectedPosition = holder.getValue();
        showUnbindDialog();
    }

    private void showUnbindDialog() {
        // Stops a second dialog from stacking on top when another event arrives while one is
        // already showing.
        if (null != unbindDialog && unbindDialog.isShowing()) {
            return;
        }
        // A new dialog is built each time, because both cancel and a successful unbind set the
        // field to null.
        unbindDialog = new Dialog(this, R.style.myDialogStyle);
        initDialogViews();
        Window window1 = unbindDialog.getWindow();
        window1.setContentView(dialogView);
        window1.setBackgroundDrawableResource(android.R.color.transparent);
        unbindDialog.show();
    }

    private void initDialogViews() {
        // The dialog layout is inflated fresh for every new dialog, so its buttons' listeners
        // always refer to the current unbindDialog.
        dialogView = View.inflate(this, R.layout.dialog_no_title, null);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        tv_confirm.setText(getString(R.string.confirm));
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.unbind_driver));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindDialog.dismiss();
                unbindDialog = null;
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when confirm is clicked, using the position stored by the last
                // HeightHolder.
                String driverId = driverList.get(selectedPosition).getDriver_id();
                PostRequest<String> request = OkGo.<String>post(ApiUrls.companyDeleteDriverUrl)
                        .params("driver_id", driverId);
                request.execute(new RequestCallback(DriverControlActivity.this) {
                    @Override
                    public void onDataLoaded(String s) {
                        Logger.debug("解绑司机: " + s);
                        ResponseBean responseBean = App.getGson().fromJson(s, ResponseBean.class);
                        // Only code 0 changes anything. With any other code the list, the count
                        // and the open dialog stay as they were.
                        if (responseBean.getData().getCode() == 0) {
                            // Pre-decrement: with 5 drivers the header shows 4 after the removal.
                            mTvDriverCount.setText(String.valueOf(--driverCount));
                            driverList.remove(selectedPosition);
                            // Removing the last row hides the list and the count row and shows the
                            // empty view. Otherwise the adapter is told that the data changed.
                            if (driverList.size() == 0) {
                                ll_empty_view.setVisibility(View.VISIBLE);
                                mRvDriverControl.setVisibility(View.GONE);
                                mLlDriverCountItem.setVisibility(View.GONE);
                            } else {
                                driverAdapter.notifyDataSetChanged();
                            }
                            ToastUtils.show(App.getContext(),
                                    getResources().getString(R.string.delete_success));
                            unbindDialog.dismiss();
                            unbindDialog = null;
                        }
                    }
                });
            }
        });
    }


    @Override
    public void initViews() {
        //获取用户类型
        userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        //控制添加按钮是否显示
        mTvAdd.setVisibility(userType == 1 ? View.VISIBLE : View.GONE);
        // The hint is set here from resources rather than relying on the layout.
        mEtSearch.setHint(getResources().getString(R.string.search_driver_man));
        //搜索司机、业务员
        bindSearchListeners();
        //刷新加载
        initRefresh();
    }

    private void bindSearchListeners() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // The search icon is visible only while the box is empty.
                mIvSearchIcon.setVisibility(TextUtil.isEmpty(string) || string.length() == 0
                        ? View.VISIBLE : View.GONE);//是否显示搜索图标
                // Clearing the box reloads page 1 without a query, because loadDriverList leaves
                // out the query when the text is empty. Typing text starts no request; only the
                // keyboard search action does.
                if (TextUtil.isEmpty(string)) {
                    page = 1;
                    loadDriverList();
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A search with an empty box shows a toast and makes no request.
                        if (TextUtil.isEmpty(mEtSearch.getText().toString())) {
                            ToastUtils.show(App.getContext(),
                                    getString(R.string.warm_cant_empty));
                            return true;
                        }
                        page = 1;
                        loadDriverList();//加载司机、业务员
                        break;
                    default:
                        break;
                }
                // Returning true for every action id tells the editor that the action was handled.
                return true;
            }
        });
    }

    private void initRefresh() {
        // Auto load-more is turned off, so the next page is requested only when the user pulls up
        // at the end of the list.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        //设置的刷新监听事件
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                loadDriverList();
                // A previous answer may have switched load-more off because it had fewer than 10
                // rows, so a refresh switches it back on.
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page number goes up before the request, so the answer is treated as a later
                // page and appended.
                page++;
                loadDriverList();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        mRvDriverControl.setLayoutManager(manager);
        // First load, made once the layout manager is set.
        loadDriverList();
    }

    private void loadDriverList() {
        // An empty companyId is read from preferences and the loading indicator is shown. Once the
        // id is set, later loads skip both steps.
        if (TextUtil.isEmpty(companyId)) {
            companyId = SharedPrefsUtil.getString2(this, "company_id", null);
            showLoading();
        }

        Map<String, String> param = new HashMap<>();
        String key = mEtSearch.getText().toString();
        // The query is sent only when the box has text, so an empty box lists all drivers.
        if (!TextUtil.isEmpty(key)) {
            param.put("query", key);
        }
        param.put("company_id", companyId);
        param.put("page", String.valueOf(page));

        PostRequest<String> request = OkGo.<String>post(ApiUrls.companySelectDriverUrl)
                .params(param);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String s) {
                // Whichever gesture started the request, pull-to-refresh or load-more, has its
                // indicator finished here.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadMore();
                }
                Logger.debug("司机列表" + userType + ": " + s);
                DriverControlListBean responseBean = App.getGson()
                        .fromJson(s, DriverControlListBean.class);
                if (responseBean.getData().getCode() == 0) {
                    //司机数量
                    driverCount = responseBean.getData().getData().getCount();
                    mTvDriverCount.setText(String.valueOf(driverCount));
                    //司机列表
                    List<DriverControlListBean.DataBeanX.DataBean.ListBean> list = responseBean
                            .getData().getData().getList();
                    // Load-more stays enabled only when the page has at least 10 rows. For
                    // example, a page of 7 rows turns it off, and a null list turns it off too.
                    mRefreshLayout.setEnableLoadMore(list != null && list.size() >= 10);
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            ll_empty_view.setVisibility(View.GONE);
                            mRvDriverControl.setVisibility(View.VISIBLE);
                            mRlSearch.setVisibility(View.VISIBLE);
                            // The first non-empty page creates the list and the adapter. Later
                            // page-1 answers refill the same list in place.
                            if (driverList == null) {
                                driverList = new ArrayList<>();
                                driverList.addAll(list);
                                // 设置Adapter
                                driverAdapter = new DriverControlAdapter(userType, driverList);
                                mRvDriverControl.setAdapter(driverAdapter);
                            } else {
                                driverList.clear();
                                driverList.addAll(list);
                                driverAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty first page shows the empty view. The search bar is hidden
                            // and the keyboard closed only when no query was typed, so a search
                            // with no results keeps the box available for editing.
                            ll_empty_view.setVisibility(View.VISIBLE);
                            if (TextUtil.isEmpty(mEtSearch.getText().toString())) {
                                mRlSearch.setVisibility(View.GONE);
                                hideKeyboard();
                            }
                            mRvDriverControl.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages append their rows, and a null list adds nothing.
                        if (list != null) {
                            driverList.addAll(list);
                            driverAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onRequestEnded() {
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * The back button hides the keyboard before finishing. The add button, shown only when
     * userType is 1, opens SetDriverOrSalesManPhoneActivity.
     */
    @OnClick({R.id.rl_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, SetDriverOrSalesManPhoneActivity.class));
                break;
            default:
                break;
        }
    }
}
