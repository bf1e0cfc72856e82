/*
 * Shows a company's salesmen in a paged, searchable list and lets the user unbind one through a
 * confirmation dialog. Each request made by loadSalesMen depends on three things: the page number,
 * the search text and the company ID read from shared preferences. Pull to refresh, clearing the
 * search box, the keyboard search action and a SalesmanChangedEvent all reset to page one, while
 * load-more advances the page. The activity registers on the EventBus when its view is created and
 * unregisters on destroy. A WidthHolder event picks the row to unbind and opens the dialog, and
 * the dialog's confirm button posts the deletion and then updates the list and count locally.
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
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.SalesManAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.SalesManListBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.SalesmanChangedEvent;
import com.telnonia.tmsservice.event.WidthHolder;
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

public class SalesManControlActivity extends BaseActivity {

    /**
     * 1-based page sent as the page parameter. Page 1 replaces the list contents and any later
     * page appends to them.
     */
    private int pageNo = 1;
    private SalesManAdapter adapter;
    /**
     * Null until the first non-empty page 1 arrives. The adapter is built on this same instance,
     * so later changes are made in place and followed by notifyDataSetChanged.
     */
    private List<SalesManListBean.DataBeanX.DataBean.ListBean> salesManList;
    private Unbinder unbinder;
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
    @BindView(R.id.tv_last_str)
    TextView mTvLastStr;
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
     * Read lazily from shared preferences in loadSalesMen while it is still empty.
     */
    private String companyId;


    @Override
    public View createContentView() {
        // Registering here, before binding, lets events arrive as soon as the view exists;
        // onActivityDestroyed undoes it.
        EventBus.getDefault().register(this);
        View inflate = View.inflate(this, R.layout.activity_driver_sales_man_control, null);
        unbinder = ButterKnife.bind(this, inflate);
        // On KitKat and later the placeholder is sized to the status bar height so the layout
        // leaves room for the status bar; on earlier versions it is hidden.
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
        // Unregistering first stops event handlers from touching views that unbind is about to
        // null. Dismissing a showing dialog before the activity goes away avoids leaking its
        // window.
        EventBus.getDefault().unregister(this);
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
        // unbind throws if it is called twice, so this must run once per binding.
        unbinder.unbind();
    }

    /**
     * Any SalesmanChangedEvent reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SalesmanChangedEvent salesmanChangedEvent) {
        // Resetting to page 1 makes the response replace the list instead of being appended to it.
        pageNo = 1;
        loadSalesMen();
    }

    private Dialog deleteDialog;
    private View dialogView;
    /**
     * 待解绑业务员在列表中的下标
     */
    private int selectedIndex;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(WidthHolder result) {
        // The index is stored even when the dialog is already open, so the confirm button acts on
        // whichever row was picked last.
        selectedIndex = result.getValue();
        showDeleteDialog();
    }

    /**
     * The dialog and its view are built on first use and then reused. Calling this while the
     * dialog is showing does nothing.
     */
    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new Dialog(this, R.style.myDialogStyle);
            initDeleteDialog();
            Window window = deleteDialog.getWindow();
            window.setContentView(dialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        deleteDialog.show();
    }

    /**
     * Builds the dialog's view once. The click handlers read selectedIndex and salesManList when
     * they are clicked, not when the view is built.
     */
    private void initDeleteDialog() {
        dialogView = View.inflate(this, R.layout.dialog_no_title, null);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(getString(R.string.confirm));
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.unbind_salesman));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the salesman at the stored index when confirm is tapped, so the list
                // must still hold that row.
                String salesmanId = salesManList.get(selectedIndex).getSalesman_id();
                OkGo.<String>post(ApiUrls.companyDeleteSalesmanUrl)
                        .params("salesman_id", salesmanId)
                        .execute(new RequestCallback(SalesManControlActivity.this) {
                            @Override
                            public void onDataLoaded(String result) {
                                Logger.debug("解绑业务员: " + result);
                                ResponseBean bean = App.getGson().fromJson(result, ResponseBean.class);
                                // Only code 0 changes anything. On any other code the dialog stays
                                // open and the list and count are left as they were.
                                if (bean.getData().getCode() == 0) {
                                    // Pre-decrement so the shown total is the new count; for
                                    // example, 12 becomes 11. The count is adjusted locally rather
                                    // than reloaded from the server.
                                    mTvDriverCount.setText(String.valueOf(--driverCount));
                                    salesManList.remove(selectedIndex);
                                    // When the last row goes, the empty view replaces the list and
                                    // the count row is hidden, so no adapter update is needed.
                                    if (salesManList.size() == 0) {
                                        ll_empty_view.setVisibility(View.VISIBLE);
                                        mRvDriverControl.setVisibility(View.GONE);
                                        mLlDriverCountItem.setVisibility(View.GONE);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    deleteDialog.dismiss();
                                    ToastUtils.showToast(App.getContext(), getResources().getString(R.string.delete_success));
                                }
                            }
                        });

            }
        });
    }

    @Override
    public void initViews() {
        mTvtitle.setText(getResources().getString(R.string.sales_man_control));
        mTvLastStr.setText(getResources().getString(R.string.sales_man_last_str));
        mEtSearch.setHint(getResources().getString(R.string.search_sales_man));
        // The add button is shown only for user type 1. A missing preference yields -1 and hides
        // it.
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        mTvAdd.setVisibility(userType == 1 ? View.VISIBLE : View.GONE);

        // initRefresh also starts the first load, so search is wired before any data arrives.
        initSearch();
        initRefresh();
    }

    private void initSearch() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchKeyWord = s.toString();
                // The search icon shows only while the box is empty.
                mIvSearchIcon.setVisibility(TextUtil.isEmpty(searchKeyWord) || searchKeyWord.length() == 0 ? View.VISIBLE : View.GONE);
                // Typing does not search. Only clearing the box reloads, giving page 1 of the
                // unfiltered list.
                if (TextUtil.isEmpty(searchKeyWord)) {
                    pageNo = 1;
                    loadSalesMen();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search is sent only from the keyboard's search action; an empty box shows a
                // warning toast instead. Returning true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtil.isEmpty(mEtSearch.getText().toString())) {
                        ToastUtils.showToast(App.getContext(), getString(R.string.warm_cant_empty));
                    } else {
                        pageNo = 1;
                        loadSalesMen();
                    }
                }
                return true;
            }
        });

    }

    /**
     * 初始化刷新和加载更多
     */
    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A pull to refresh reloads page 1 and turns load-more back on, since a short last
                // page may have switched it off.
                pageNo = 1;
                loadSalesMen();
                if (!mRefreshLayout.isEnableLoadMore())
                    mRefreshLayout.setEnableLoadMore(true);
            }

        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the response is treated as an
                // append.
                pageNo++;
                loadSalesMen();
            }
        });

        //设置RecyclerView加载的格式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvDriverControl.setLayoutManager(linearLayoutManager);

        // First load of the screen.
        loadSalesMen();
    }

    /**
     * 业务员总数
     */
    private int driverCount;

    /**
     * Requests one page for the company, filtered by the search text when it is not empty, and
     * applies the result according to pageNo. The loading indicator is shown only on calls where
     * companyId had to be read, which is the first call once the preference exists.
     */
    private void loadSalesMen() {
        if (TextUtil.isEmpty(companyId)) {
            companyId = SharedPrefsUtil.getString2(this, "company_id", null);
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        String serchKey = mEtSearch.getText().toString();
        if (!TextUtil.isEmpty(serchKey)) {
            params.put("query", serchKey);
        }
        params.put("company_id", companyId);
        params.put("page", String.valueOf(pageNo));
        OkGo.<String>post(ApiUrls.companySelectSalesmanUrl)
                .params(params)
                .execute(new RequestCallback(this) {

                    @Override
                    public void onDataLoaded(String result) {
                        // Ends whichever gesture started this request before the body is parsed.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        } else if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        Logger.debug("业务员列表; " + result);
                        SalesManListBean bean = App.getGson().fromJson(result, SalesManListBean.class);
                        if (bean.getData().getCode() == 0) {
                            // 显示业务员总数
                            driverCount = bean.getData().getData().getCount();
                            mTvDriverCount.setText(String.valueOf(driverCount));

                            List<SalesManListBean.DataBeanX.DataBean.ListBean> list = bean.getData().getData().getList();
                            // Fewer than 10 rows is taken as the last page. For example, a page 1
                            // of 10 rows keeps load-more on, and a page 2 of 4 rows turns it off.
                            // A null list counts as empty.
                            if (list == null || list.size() < 10) {
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                            }

                            if (pageNo == 1) {
                                if (list != null && list.size() > 0) {
                                    ll_empty_view.setVisibility(View.GONE);
                                    mRvDriverControl.setVisibility(View.VISIBLE);
                                    mRlSearch.setVisibility(View.VISIBLE);
                                    // The first non-empty page 1 creates the list and adapter;
                                    // later ones clear and refill the same list.
                                    if (salesManList == null) {
                                        salesManList = new ArrayList<>();
                                        salesManList.addAll(list);
                                        adapter = new SalesManAdapter(salesManList);
                                        mRvDriverControl.setAdapter(adapter);
                                    } else {
                                        salesManList.clear();
                                        salesManList.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // 列表返回为空时判断搜索框有没有值
                                    ll_empty_view.setVisibility(View.VISIBLE);
                                    mRvDriverControl.setVisibility(View.GONE);
                                    // The search bar is hidden only when there is no search text,
                                    // so a search that finds nothing keeps the box visible for
                                    // editing.
                                    if (TextUtil.isEmpty(mEtSearch.getText().toString())) {
                                        mRlSearch.setVisibility(View.GONE);
                                        hideKeyboard();
                                    }
                                }
                            } else {
                                // Later pages append to the list built by page 1.
                                if (list != null) {
                                    salesManList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.rl_back, R.id.tv_add})
    public void onViewClicked(View view) {
        // rl_back hides the keyboard before finishing. tv_add opens the phone-entry screen with
        // isSalesMan set to true.
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, SetDriverOrSalesManPhoneActivity.class);
                intent.putExtra("isSalesMan", true);
                startActivity(intent);
                break;
        }
    }

}
