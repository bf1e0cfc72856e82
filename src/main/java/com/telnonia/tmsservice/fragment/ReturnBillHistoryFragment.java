/*
 * Shows a paged list of return-bill orders filtered by a status derived from the "position"
 * argument, each page fetched by a POST carrying page, token and a JSON query. Pull-to-refresh
 * restarts at page 1 and load-more advances page; a page-1 result replaces the list and adapter,
 * later pages append. Row buttons open an order detail web page, preview an existing return-bill
 * picture, or start a photo capture. A captured photo is uploaded, the returned URL is submitted
 * with the saved orderId through uploadReturnBill, and on success the list reloads. page,
 * orderList, orderId and picUrl are fields shared across these asynchronous callbacks.
 */
package com.telnonia.tmsservice.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.ReturnBillHistoryAdapter;
import com.telnonia.tmsservice.activity.H5Activity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.ReturnBillHistoryBean;
import com.telnonia.tmsservice.bean.UpDataPicBean;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TakePhotoUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回单历史列表
 */

public class ReturnBillHistoryFragment extends BaseFragment {

    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.rv_rob_history)
    RecyclerView rvRobHistory;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Inflated only once and then kept, so the same view tree is bound again each time
     * createContentView runs.
     */
    private View rootView;
    private String status;
    private boolean dataLoaded;

    /**
     * Page number sent to the server, starting at 1; reset to 1 before every full reload and
     * incremented by load-more.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; null until a first page with at least one row arrives,
     * replaced on each such page-1 result and appended to for later pages.
     */
    private ArrayList<ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean> orderList;
    private ReturnBillHistoryAdapter adapter;
    private int clickedPosition;
    /**
     * Set when a row starts a photo capture, so that the later uploadReturnBill call knows which
     * order to submit.
     */
    private String orderId, userId;
    /**
     * URL returned by the image upload, sent as bill_pics by uploadReturnBill.
     */
    private String picUrl;
    Unbinder unbinder;

    @Override
    protected View createContentView() {
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_return_bill, null);
        }
        // Each call binds anew and keeps the returned Unbinder for releaseViews; unbinding the
        // same one twice throws.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    protected void releaseViews() {
        unbinder.unbind();
    }



    @Override
    protected void loadData() {
        // Maps the tab position to the status filter: 0 gives "all", 1 gives "9", 2 gives "0" and
        // 3 gives "2". Anything else, including the default -1 when the argument is missing, gives
        // "1".
        int position = getArguments().getInt("position", -1);
        if (position == 0) {
            status = "all";
        } else if (position == 1) {
            status = "9";
        } else if (position == 2) {
            status = "0";
        } else if (position == 3) {
            status = "2";
        }else {
            status = "1";
        }
        // The list and its listeners are set up only on the first load, so they are never attached
        // twice. Every call still reloads from page 1.
        if (!dataLoaded) {
            showLoading();
            setupList();
            dataLoaded = true;
        }
        page = 1;
        loadHistory();
    }

    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvRobHistory.setLayoutManager(manager);
        // In SmartRefreshLayout these three calls turn off over-scroll bounce, keep the content
        // from moving with the pulled header, and make load-more start only when the user pulls up
        // rather than automatically at the list end.
        mRefreshLayout.setEnableOverScrollBounce(false);//是否启用上拉加载功能
        mRefreshLayout.setEnableHeaderTranslationContent(false);//是否启用下拉刷新功能
        mRefreshLayout.setEnableAutoLoadMore(false);//是否启用越界回弹
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadHistory();
                // Load-more may have been switched off by a short page; a refresh restores it and
                // clears the no-more-data state so paging can continue.
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);//刷新后上拉加载可用
                    mRefreshLayout.setNoMoreData(false);//需要数据加载完成后再次调用这个方法才会变成true
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the callback sees the new value when
                // it decides to append rather than replace.
                ++page;
                loadHistory();
            }
        });
    }

    private void loadHistory() {
        Map<String, Object> map = new HashMap<>();
        String url = ApiUrls.companyReturnbillOrdersUrl;
        map.put("status", status);
        String query_json = App.getGson().toJson(map);
        Logger.debug("回单历史列表 query_json: " + query_json);
        String token = SharedPrefsUtil.getString2(getContext(), "token", "");
        Logger.debug("page: " + page);
        Logger.debug("回单历史列表 url: " + url);
        OkGo.<String>post(url)//
                .params("page", page)//
                .params("token", token)//
                .params("query_json", query_json)//
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String s) {
                        // Ends whichever gesture started this request, so the refresh header or
                        // load-more footer stops spinning.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        } else if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        com.orhanobut.logger.Logger.d((Object) ("回单历史列表: " + s));
                        ReturnBillHistoryBean bean = App.getGson().fromJson(s, ReturnBillHistoryBean.class);
                        // Only a code of 0 updates the list; any other code leaves the current
                        // rows as they are.
                        if (bean.getData().getCode() == 0) {
                            List<ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean> order_list = bean.getData().getData().getOrder_list();
                            // A page shorter than 10 rows is taken as the last one. For example, 7
                            // rows on page 3 turn load-more off, and only the refresh listener
                            // turns it on again.
                            if (order_list == null || order_list.size() < 10) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            // Page 1 replaces everything: a new list and a new adapter are created
                            // and the click listener is attached to that adapter. An empty first
                            // page hides the list and shows the empty view instead.
                            if (page == 1) {//第一页数据
                                if (order_list == null || order_list.size() == 0) {
                                    rvRobHistory.setVisibility(View.GONE);
                                    ll_empty_view.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty_view.setVisibility(View.GONE);
                                    rvRobHistory.setVisibility(View.VISIBLE);
                                    orderList = new ArrayList<>();
                                    orderList.addAll(order_list);
                                    adapter = new ReturnBillHistoryAdapter(R.layout.item_return_bill_history, orderList);
                                    rvRobHistory.setAdapter(adapter);

                                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Reads from the orderList field, which is the same
                                            // list the adapter shows, so rows appended from later
                                            // pages resolve to the right order.
                                            ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean bean = orderList.get(position);//每一条具体数据
                                            clickedPosition = position;
                                            ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean.ReturnBillInfoBean return_bill_info = bean.getReturn_bill_info();
                                            int id = view.getId();
                                            if (id == R.id.btn_left) {
                                                Intent intent = new Intent(getContext(), H5Activity.class);
                                                intent.putExtra("title", getContext().getString(R.string.order_detail));
                                                intent.putExtra("order_id", bean.getOrder_id());
                                                intent.putExtra("user_id", bean.getUser_id());
                                                intent.putExtra("order_main_sn", bean.getOrder_main_sn());
                                                intent.putExtra("return_status", bean.getReturnbill_status());
                                                intent.putExtra("bill_pics", return_bill_info != null ? return_bill_info.getBill_pics() : null);
                                                intent.putExtra("isFromOrderReturn",true);
                                                // The stored token is appended to the detail URL
                                                // only when it is non-empty; otherwise the page is
                                                // requested without one.
                                                if (TextUtil.isEmpty(SharedPrefsUtil.getString2(getContext(), "token", null))) {
                                                    intent.putExtra("url", ApiUrls.orderInfoUrl + bean.getOrder_main_sn() + "&is_hide=0");
                                                }else {
                                                    intent.putExtra("url", ApiUrls.orderInfoUrl + bean.getOrder_main_sn() + "&is_hide=0&token=" + SharedPrefsUtil.getString2(getContext(), "token", null));
                                                }
                                                startActivity(intent);
                                            } else if (id == R.id.btn_right) {
                                                // No return-bill info means the button starts a
                                                // capture. Status 1 or 0 shows the existing picture
                                                // read-only, and any other status starts a new
                                                // capture.
                                                if (return_bill_info == null) {
                                                    orderId = bean.getOrder_id();
                                                    userId = bean.getUser_id();
                                                    // Request code 3 is the one onActivityResult
                                                    // handles, so the captured photo gets uploaded; 400
                                                    // and 400 reach TakePhotoUtil as the width and
                                                    // height extras.
                                                    takePhoto(3, 400, 400);
                                                } else {
                                                    int status = return_bill_info.getStatus();
                                                    Logger.debug("status: " + status);
                                                    if (status == 1 || status == 0) {
                                                        String bill_pics = return_bill_info.getBill_pics();
                                                        // Request code 2000 has no case in onActivityResult,
                                                        // so closing the preview triggers nothing further.
                                                        previewPhoto(bill_pics, 2000, "查看回单");
                                                    } else {
                                                        orderId = bean.getOrder_id();
                                                        userId = bean.getUser_id();
                                                        takePhoto(3, 400, 400);
                                                    }
                                                }

                                            }
                                        }
                                    });
                                }
                            } else {
                                // Later pages are appended to the existing list and the adapter is
                                // refreshed; a null list adds nothing.
                                if (order_list != null) {
                                    orderList.addAll(order_list);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch depends only on the result Intent being non-null; resultCode is not read.
        if (data != null) {
            switch (requestCode) {
                case 3://拍照上传
                    //上传图片
                    showLoading();
                    // The dialog cannot be dismissed while the photo uploads; the success callback
                    // makes it cancelable again.
                    loadingDialog.setCancelable(false);
                    String PhotoImgPath = data.getStringExtra("photoUrl");
                    File file = new File(PhotoImgPath);
                    String upDataUrl = "https://api.upload.example/commonapi/index.php?action=Upload.upload1";
                    OkGo.<String>post(upDataUrl)//
                            .params("file", file)//
                            .execute(new RequestCallback(this) {
                                @Override
                                public void onDataLoaded(String s) {
                                    if (loadingDialog != null) loadingDialog.setCancelable(true);
                                    Logger.debug("文件照片: " + s);
                                    UpDataPicBean bean = App.getGson().fromJson(s, UpDataPicBean.class);
                                    // The second step of a chain: only on code 0 is the uploaded
                                    // file's URL stored and submitted with the order through
                                    // uploadReturnBill; otherwise the server message is shown.
                                    if (bean.getData().getCode() == 0) {
                                        picUrl = bean.getData().getUrl();
                                        uploadReturnBill();
                                    } else {//上传图片失败的提示
                                        ToastUtils.show(App.getInstance(), bean.getData().getMsg());
                                    }
                                }
                            });

                    break;

            }
        }
    }

    private void uploadReturnBill() {
        // Unlike the photo upload step, this request leaves the dialog cancelable.
        showLoading();
        if (loadingDialog != null) loadingDialog.setCancelable(true);
        OkGo.<String>post(ApiUrls.companyUpdateReturnbillUrl)//
                .params("order_id", orderId)//
                .params("user_id", SharedPrefsUtil.getString2(App.getInstance(), "user_id", null))//
                .params("bill_pics", picUrl)//
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String s) {

                        Logger.debug("上传回单: " + s);
                        ResponseBean bean = App.getGson().fromJson(s, ResponseBean.class);
                        // On success the list reloads from page 1 so the row shows its new
                        // return-bill state.
                        if (bean.getData().getCode() == 0) {//上传成功，刷新界面
                            showLoading();
                            page = 1;
                            loadHistory();
                            ToastUtils.show(App.getInstance(), "上传成功，等待委托方确认");
                        } else {//上传失败提示
                            ToastUtils.show(App.getInstance(), bean.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * Opens TakePhotoUtil for a result; the picture's path comes back as the "photoUrl" extra that
     * onActivityResult reads.
     */
    private void takePhoto(int requestCode, int width, int height) {
        Intent intent = new Intent();
        intent.setClass(getContext(), TakePhotoUtil.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        startActivityForResult(intent, requestCode);
    }

    private void previewPhoto(String imageUrl, int requestCode, String titleName) {
        // An empty or missing URL opens nothing; otherwise a one-image list is shown from position
        // 0 in view-only mode.
        if (!TextUtil.isEmpty(imageUrl)) {
            ArrayList<ThumbViewInfo> list = new ArrayList<>();
            list.add(new ThumbViewInfo(imageUrl));
            Intent intent = new Intent(getContext(), PhotoActivity.class);
            intent.putParcelableArrayListExtra("imagePaths", list);//原大小图的路径
            intent.putExtra("position", 0);//当前条目
            intent.putExtra("requestCode", requestCode);//请求码
            intent.putExtra("titleName", titleName);//标题
            intent.putExtra("isOnlyLook", true);//只能查看
            startActivityForResult(intent, requestCode);
        }
    }
}
