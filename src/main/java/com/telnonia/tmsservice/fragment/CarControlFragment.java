/*
 * Lists trucks for one tab, chosen by the "position" argument, in a paged RecyclerView with a
 * search box, pull-to-refresh and load-more, and lets the visible tab unbind a truck after
 * confirmation. Every reload path resets or advances pageIndex and calls loadCarList: view
 * creation, becoming visible, a search, a cleared search box, a refresh, a CarInfoHolder or
 * CarStatusChangedEvent, and a successful delete. The viewCreated flag gates reloads and reply
 * handling, so nothing touches views after onDestroyView. Each parsed reply also posts a
 * CarCountEvent with the tab index and the total count.
 */
package com.telnonia.tmsservice.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.CarControlAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CarInfoBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.event.CarCountEvent;
import com.telnonia.tmsservice.event.CarInfoHolder;
import com.telnonia.tmsservice.event.CarStatusChangedEvent;
import com.telnonia.tmsservice.event.SizeHolder;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CarControlFragment extends Fragment {
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_car_control)
    RecyclerView mRvCarControl;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    Unbinder unbinder;

    /**
     * Both dialogs are built lazily. The loading dialog and its animation are nulled on dismiss
     * and rebuilt on the next show, while the delete dialog is kept and reused.
     */
    private Dialog loadingDialog, deleteDialog;
    private ImageView loadingIcon;
    private android.view.animation.Animation loadingAnimation;
    /**
     * userType picks the endpoint and id parameter, position is the tab index sent as "type",
     * pageIndex is the 1-based page cursor, and selectedPosition is the list index taken from the
     * last SizeHolder event.
     */
    private int userType, position, pageIndex = 1, selectedPosition;
    /**
     * companyId is read from preferences once and then reused; truckId holds the truck of the last
     * confirmed delete.
     */
    private String companyId, truckId;
    private List<CarInfoBean.DataBeanX.DataBean.ListBean> carList;
    private CarControlAdapter carAdapter;
    /**
     * dataInitialized makes the refresh setup run once; viewCreated is true between onCreateView
     * and onDestroyView.
     */
    private boolean dataInitialized, viewCreated;
    private View rootView, deleteDialogView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, not just while its view exists, so reload
        // events that arrive without a view only reset pageIndex.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createContentView binds the fields and reads userType, which initData needs because it
        // configures views and starts the first load.
        View view = createContentView();
        viewCreated = true;
        initData();
        // Binds the same view again, replacing the unbinder stored by createContentView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that late network replies and bus events skip all view work.
        viewCreated = false;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Dismisses any open dialog and stops the loading animation so that neither outlives the
        // fragment.
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming the visible tab reloads page 1, but only once a view exists; before that,
        // initData performs the first load.
        if (isVisibleToUser) {
            if (viewCreated) {
                pageIndex = 1;
                loadCarList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CarInfoHolder carInfoHolder) {
        // Both reload events reset paging even when there is no view, so the next load starts at
        // page 1.
        pageIndex = 1;
        if (viewCreated) loadCarList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CarStatusChangedEvent carStatusChangedEvent) {
        pageIndex = 1;
        if (viewCreated) loadCarList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SizeHolder sizeHolder) {
        // Only the visible tab responds, so with several tabs alive one SizeHolder opens one
        // dialog; its value is kept as the index into carList that the confirm button removes.
        boolean userVisibleHint = getUserVisibleHint();
        if (userVisibleHint) {
            selectedPosition = sizeHolder.getValue();
            showDeleteDialog();
        }
    }

    /**
     * 显示删除提醒dialog
     */
    private void showDeleteDialog() {
        // The dialog is built once and reused, and a second request while it is showing is
        // ignored.
        if (deleteDialog != null && deleteDialog.isShowing()) return;
        if (deleteDialog == null) {
            deleteDialog = new Dialog(getContext(), R.style.myDialogStyle);
            initDeleteDialog();
            Window window = deleteDialog.getWindow();
            window.setContentView(deleteDialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        deleteDialog.show();
    }

    private void initDeleteDialog() {
        deleteDialogView = View.inflate(getContext(), R.layout.dialog_no_title, null);
        TextView tv_cancel = (TextView) deleteDialogView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) deleteDialogView.findViewById(R.id.tv_confirm);
        tv_confirm.setText(getString(R.string.confirm));
        TextView tv_content = (TextView) deleteDialogView.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.unbind_car));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The truck is looked up at click time from selectedPosition, the index taken from
                // the last SizeHolder event.
                truckId = carList.get(selectedPosition).getTruck_id();
                OkGo.<String>post(ApiUrls.companyDeleteTruckUrl)
                        .params("truck_id", truckId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Skips the reply once the activity is gone or finishing.
                                if (((CarControlFragment.this.getActivity() == null) || CarControlFragment.this.getActivity().isFinishing()))
                                    return;
                                String s = response.body();
                                // Empty strings and empty arrays are rewritten to null before
                                // parsing, so "name":"" becomes "name":null and "list":[] becomes
                                // "list":null, and Gson sets those fields to null.
                                s = s.replaceAll("\"\"", "null");
                                s = s.replaceAll("\\[\\]", "null");
                                Logger.debug("删除车辆: " + s);
                                ResponseBean bean = App.getGson().fromJson(s, ResponseBean.class);
                                if (bean.getData().getCode() == 0) {
                                    // The item is removed locally, then the list is reloaded from
                                    // page 1. The dialog closes only on success, so a failed delete
                                    // leaves it open.
                                    carList.remove(selectedPosition);
                                    carAdapter.notifyDataSetChanged();
                                    pageIndex = 1;
                                    loadCarList();
                                    deleteDialog.dismiss();
                                    ToastUtils.showToast(App.getContext(), getResources().getString(R.string.delete_success));
                                }
                            }
                        });
            }
        });
    }

    protected View createContentView() {
        // The layout is inflated once and reused across view recreations; userType is reread from
        // preferences each time and is -1 when absent.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_car_control, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
        return rootView;
    }

    protected void initData() {
        // The tab index defaults to -1 when the argument is missing and is sent unchanged as the
        // "type" parameter.
        position = getArguments().getInt("position", -1);
        // The loading dialog appears only on the first setup, and only if this tab is visible
        // then; the refresh listeners are also installed only once.
        if (!dataInitialized) {
            if (getUserVisibleHint())
                showLoadingDialog();
            initRefresh();
            dataInitialized = true;
        }
        // Search listeners are attached and a load is started each time a view is created.
        setSearchListeners();
        loadCarList();
    }

    private void setSearchListeners() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The search icon shows only while the box is empty, and emptying the box also
                // reloads page 1 without a query.
                mIvSearchIcon.setVisibility(TextUtil.isEmpty(content) || content.length() == 0 ? View.VISIBLE : View.GONE);
                if (TextUtil.isEmpty(content)) {
                    pageIndex = 1;
                    loadCarList();
                    mEtSearch.clearFocus();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searching with empty text shows a warning instead of loading; returning true
                // consumes every editor action, not only search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtil.isEmpty(mEtSearch.getText().toString())) {
                        ToastUtils.showToast(App.getContext(), getString(R.string.warm_cant_empty));
                    } else {
                        pageIndex = 1;
                        loadCarList();
                    }
                }
                return true;
            }
        });
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the EditText; loadCarList hides the
                // cursor again.
                mEtSearch.setCursorVisible(true);
                return false;
            }
        });
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadCarList();
                // A refresh re-enables load-more, which a short page turns off.
                if (!mRefreshLayout.isEnableLoadMore()) mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex++;
                loadCarList();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvCarControl.setLayoutManager(layoutManager);
    }

    private void loadCarList() {
        // Every load hides the cursor and the soft keyboard first, since search and refresh both
        // end here.
        mEtSearch.setCursorVisible(false);
        hideKeyboard();
        Map<String, String> params = new HashMap<>();
        String search = mEtSearch.getText().toString();
        String url = null;
        // The query is sent only when the box holds text, so an empty box lists all trucks.
        if (!TextUtil.isEmpty(search)) params.put("query", search);
        // Type 1 sends company_id, type 2 salesman_id and type 3 driver_id, each to its own
        // endpoint; any other type sets neither a url nor an id.
        if (userType == 1) {
            if (TextUtil.isEmpty(companyId)) {
                companyId = SharedPrefsUtil.getString2(getContext(), "company_id", null);
            }
            params.put("company_id", companyId);
            url = ApiUrls.companySelectTruckAppUrl;
        } else if (userType == 2) {
            url = ApiUrls.salesmanSelectTruckAppUrl;
            params.put("salesman_id", SharedPrefsUtil.getString2(getContext(), "salesman_id", null));
        } else if (userType == 3) {
            url = ApiUrls.driverSelectTruckAppUrl;
            params.put("driver_id", SharedPrefsUtil.getString2(getContext(), "driver_id", null));
        }
        // All values are sent as strings, so page 2 of tab 0 sends page "2" and type "0".
        params.put("page", String.valueOf(pageIndex));
        params.put("type", String.valueOf(position));
        Logger.debug("车辆信息列表params: " + App.getGson().toJson(params));
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Drops replies that arrive after the activity has finished or the view
                        // was destroyed, before any view or dialog is touched.
                        if (CarControlFragment.this.getActivity() == null || CarControlFragment.this.getActivity().isFinishing() || !viewCreated) {
                            return;
                        }
                        // The loading dialog closes on any accepted reply, before the code is
                        // checked.
                        dismissLoadingDialog(false);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        } else if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        String carInfo = response.body();
                        carInfo = carInfo.replaceAll("\"\"", "null");
                        carInfo = carInfo.replaceAll("\\[\\]", "null");
                        Logger.debug("车辆信息列表" + userType + ": " + carInfo);
                        CarInfoBean carInfoBean = App.getGson().fromJson(carInfo, CarInfoBean.class);
                        // The count is posted on every parsed reply before the code check, so
                        // listeners receive it even when the code is non-zero.
                        int count = carInfoBean.getData().getData().getCount();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CarCountEvent(position, count));
                        if (carInfoBean.getData().getCode() == 0) {
                            List<CarInfoBean.DataBeanX.DataBean.ListBean> carInfoList = carInfoBean.getData().getData().getList();
                            // Load-more stays enabled only for a full page of at least 10 items;
                            // 10 items allow a page 2 request, while 4 items end paging.
                            mRefreshLayout.setEnableLoadMore(carInfoList != null && carInfoList.size() >= 10);
                            if (pageIndex == 1) {
                                // An empty page 1 hides the search bar only when no query was
                                // typed, so a search that matches nothing keeps the box available
                                // for editing.
                                if (carInfoList == null || carInfoList.size() == 0) {
                                    if (TextUtil.isEmpty(mEtSearch.getText().toString())) {
                                        mRlSearch.setVisibility(View.GONE);
                                    }
                                    mRvCarControl.setVisibility(View.GONE);
                                    ll_empty_view.setVisibility(View.VISIBLE);
                                } else {
                                    mRlSearch.setVisibility(View.VISIBLE);
                                    mRvCarControl.setVisibility(View.VISIBLE);
                                    // INVISIBLE keeps the empty view's layout space while items
                                    // are shown.
                                    ll_empty_view.setVisibility(View.INVISIBLE);
                                    // The first non-empty page 1 creates the list and adapter;
                                    // later ones refill the same list so the adapter's reference
                                    // stays valid.
                                    if (carList == null) {
                                        carList = new ArrayList<>();
                                        carList.addAll(carInfoList);
                                        carAdapter = new CarControlAdapter(carList, getContext(), userType);
                                        mRvCarControl.setAdapter(carAdapter);
                                    } else {
                                        carList.clear();
                                        carList.addAll(carInfoList);
                                        carAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Later pages append, which relies on page 1 having created
                                // carList and carAdapter.
                                if (carInfoList != null) {
                                    carList.addAll(carInfoList);
                                    carAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (CarControlFragment.this.getActivity() == null || CarControlFragment.this.getActivity().isFinishing() || !viewCreated) {
                            return;
                        }
                        // Stops whichever indicator is running, then closes the loading dialog
                        // with a network warning toast.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        } else if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        dismissLoadingDialog(true);
                    }
                });
    }

    /**
     * 显示圆环等待圈
     */
    public void showLoadingDialog() {
        // A showing dialog is left alone, and an existing hidden one gets its animation reattached
        // before it is shown again.
        if (loadingDialog != null && loadingDialog.isShowing()) return;
        if (loadingDialog == null) {
            // Built with a transparent background and no dim, so only the spinning icon is
            // visible.
            loadingDialog = new Dialog(getContext(), R.style.myDialogStyle);
            Window window = loadingDialog.getWindow();
            View loadingView = View.inflate(getContext(), R.layout.dialog_loading, null);
            loadingIcon = (ImageView) loadingView.findViewById(R.id.iv_loading);
            loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_dialog_progressbar);
            loadingIcon.setAnimation(loadingAnimation);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0f);
            window.setContentView(loadingView);
        } else {
            loadingIcon.setAnimation(loadingAnimation);
        }
        loadingDialog.show();
    }

    /**
     * 关闭等待圈
     */
    public void dismissLoadingDialog(boolean isNetError) {
        // The dialog and the animation are nulled, so the next showLoadingDialog builds new ones.
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Within this class only the error path passes true, which adds the network warning toast.
        if (isNetError) {
            ToastUtils.showToast(App.getContext(), getString(R.string.warm_not_net));
        }
    }

    private void hideKeyboard() {
        mEtSearch.clearFocus();
        // Needs an attached activity, because the soft keyboard is hidden using the window token
        // of the activity's decor view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}
