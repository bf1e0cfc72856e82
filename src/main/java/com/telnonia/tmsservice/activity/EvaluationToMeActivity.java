/*
 * Shows a paged list of evaluations other users left for the current account, with pull-to-refresh
 * and load-more backed by a SmartRefreshLayout. Both gestures set page and call loadEvaluations.
 * That method posts the token and page number, then parses the reply. A page-1 reply replaces the
 * contents of evaluationList, and a later page is appended to it. evaluationList is the same list
 * object the adapter displays, so it is mutated in place and the adapter notified, never swapped.
 * loadedPage records the last page the server accepted, so load-more asks for the page after that
 * one rather than after the last request.
 */
package com.telnonia.tmsservice.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.EvaluateToMeAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.EvaluateToMeBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 别人对我的评价 列表
 */

public class EvaluationToMeActivity extends BaseActivity {


    /**
     * These fields are package-visible because the binding class assigns them directly.
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    /**
     * Read from shared preferences with a null default; in this class it only appears in a debug
     * log, since the request identifies the user by token.
     */
    private String customerId;
    /**
     * Created on the first non-empty page-1 reply and reused for every later reply.
     */
    private EvaluateToMeAdapter evaluationAdapter;//别人对我的评价列表 适配器

    /**
     * Page sent by the next request: reset to 1 on refresh, and set to loadedPage + 1 on
     * load-more.
     */
    private int page = 1;//页码
    /**
     * Advanced only when a reply carries code 0, so a failed page is asked for again instead of
     * skipped.
     */
    private int loadedPage = 0;//last page that loaded with code 0
    /**
     * Shared with the adapter as its data list, so it must be cleared and refilled rather than
     * replaced.
     */
    private List<EvaluateToMeBean.DataBeanX.DataBean.EvaluationBean> evaluationList;//别人对我的评价列表

    @Override
    public View createContentView() {
        View inflate = View.inflate(this, R.layout.activity_evaluation_to_mine, null);
        // Binding has to happen before mLlStatusBar is touched below, because until then the field
        // is null.
        ButterKnife.bind(this, inflate);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        // On API 19 and later the spacer is sized to the status bar height so the title bar sits
        // below it; on older versions it stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return inflate;
    }

    @Override
    public void initViews() {
        // Reads the id with a null default.
        customerId = SharedPrefsUtil.getString2(this, "customer_id", null);

        // A zero change duration makes notifyItemChanged after a fold toggle redraw the row at
        // once, without the default cross-fade.
        mRvOrder.getItemAnimator().setChangeDuration(0L);

        // Keeps the list still while the refresh header is pulled down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新 页码为 1
                page = 1;
                // A short earlier page may have switched load-more off, so a refresh turns it back
                // on before reloading from page 1.
                if (!mRefreshLayout.isEnableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                loadEvaluations();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            // Example: pages 1 and 2 loaded, so loadedPage is 2 and page 3 is requested; if that
            // reply has a non-zero code, loadedPage stays 2 and the next pull asks for page 3
            // again.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉加载更多 // 页码加一
                page = loadedPage + 1;
                loadEvaluations();
            }
        });

        mRvOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // First load runs with page at its initial value of 1.
        loadEvaluations();

    }

    /**
     * Posts one page request and applies the reply to the list, the empty view and the refresh
     * state; callers set page first.
     */
    private void loadEvaluations() {
        Logger.debug("别人对我的评价列表url: " + ApiUrls.companyBeEvaluatedListUrl);
        Logger.debug("customer_id: " + customerId);

        showLoading();
        // The token identifies the user; is_show and type are fixed filter values sent unchanged
        // on every call, along with the current page.
        OkGo.<String>post(ApiUrls.companyBeEvaluatedListUrl)
                .params("token", getToken2())
                .params("is_show", 2)
                .params("type", 3)
                .params("page", page)
                .execute(new RequestCallback(this) {

                    @Override
                    public void onDataLoaded(String responseData) {
                        com.orhanobut.logger.Logger.d((Object) "别人对我的评价列表:");
                        com.orhanobut.logger.Logger.json(responseData);
                        // The indicator is stopped before parsing, so it ends even when the reply
                        // carries an error code.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        } else if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }

                        // The reply nests the list under data.data.evaluation, and the success
                        // code sits at data.code.
                        EvaluateToMeBean evaluateToMeBean = App.getGson().fromJson(responseData, EvaluateToMeBean.class);
                        // With any other code nothing below runs, so the list, loadedPage and the
                        // load-more switch stay as they were.
                        if (evaluateToMeBean.getData().getCode() == 0) {
                            // page is only recorded as loaded once the server accepted it.
                            loadedPage = page;
                            List<EvaluateToMeBean.DataBeanX.DataBean.EvaluationBean> evaluations = evaluateToMeBean.getData().getData().getEvaluation();//别人对我的评价列表
                            /**
                             * 如果返回列表为空或者数据小于10，说明没有更多数据了，则禁用上拉加载更多
                             */
                            if (evaluations == null || evaluations.size() < 10) {
                                // Ten is treated as the full page size: a reply of 7 items, or
                                // none, turns load-more off until the next refresh.
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            // Page 1 covers both the first load and every refresh.
                            if (page == 1) {//第一页 即为下拉刷新
                                if (evaluations != null && evaluations.size() > 0) {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                    // Clearing the existing list instead of creating a new one
                                    // keeps the adapter pointing at the data it displays.
                                    if (evaluationList == null) {
                                        evaluationList = new ArrayList<>();
                                    } else {
                                        evaluationList.clear();
                                    }
                                    evaluationList.addAll(evaluations);
                                    // The adapter and its child-click listener are set up once;
                                    // later page-1 replies only notify it.
                                    if (evaluationAdapter == null) {
                                        evaluationAdapter = new EvaluateToMeAdapter(R.layout.item_evaluation_to_me, evaluationList);
                                        mRvOrder.setAdapter(evaluationAdapter);

                                        // Handles taps on the picture slots and the content area
                                        // inside each row.
                                        evaluationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                // position indexes evaluationList directly, which
                                                // works because it is the adapter's own data list.
                                                EvaluateToMeBean.DataBeanX.DataBean.EvaluationBean evaluationBean = evaluationList.get(position);
                                                String evaImages = evaluationBean.getEva_images();
                                                switch (view.getId()) {
                                                    case R.id.iv_pic1:
                                                        if (!TextUtil.isEmpty(evaImages)) {
                                                            // eva_images is a comma-separated list. For "a,b"
                                                            // this gives two entries, and the preview opens over
                                                            // both starting at index 0.
                                                            String[] evaImageList = evaImages.split(",");
                                                            if (evaImageList != null && evaImageList.length > 0) {
                                                                ArrayList<ThumbViewInfo> infoList = new ArrayList<>();
                                                                for (String evaImage : evaImageList) {
                                                                    ThumbViewInfo thumbViewInfo = new ThumbViewInfo(evaImage);
                                                                    infoList.add(thumbViewInfo);
                                                                }
                                                                showImagePreview(infoList, 0, 2000, "查看图片");
                                                            }
                                                        }
                                                        break;
                                                    case R.id.iv_pic2:
                                                        if (!TextUtil.isEmpty(evaImages)) {
                                                            String[] evaImageList = evaImages.split(",");
                                                            // The second slot needs at least two URLs. With
                                                            // "a,b" it opens at index 1, while a tap on the
                                                            // third slot does nothing because length 2 is not
                                                            // above 2.
                                                            if (evaImageList != null && evaImageList.length > 1) {
                                                                ArrayList<ThumbViewInfo> infoList = new ArrayList<>();
                                                                for (String evaImage : evaImageList) {
                                                                    ThumbViewInfo thumbViewInfo = new ThumbViewInfo(evaImage);
                                                                    infoList.add(thumbViewInfo);
                                                                }
                                                                showImagePreview(infoList, 1, 2000, "查看图片");
                                                            }
                                                        }
                                                        break;
                                                    case R.id.iv_pic3:
                                                        if (!TextUtil.isEmpty(evaImages)) {
                                                            String[] evaImageList = evaImages.split(",");
                                                            if (evaImageList != null && evaImageList.length > 2) {
                                                                ArrayList<ThumbViewInfo> infoList = new ArrayList<>();
                                                                for (String evaImage : evaImageList) {
                                                                    ThumbViewInfo thumbViewInfo = new ThumbViewInfo(evaImage);
                                                                    infoList.add(thumbViewInfo);
                                                                }
                                                                showImagePreview(infoList, 2, 2000, "查看图片");
                                                            }
                                                        }
                                                        break;


                                                    case R.id.ll_content:
                                                    case R.id.tv_content:
                                                        // Sets the fold flag to the negation of is_un_fold()
                                                        // for this row.
                                                        evaluationBean.setIs_fold(!evaluationBean.is_un_fold());
                                                        // Only the tapped row is redrawn, with no animation
                                                        // because of the zero change duration set in
                                                        // initViews.
                                                        evaluationAdapter.notifyItemChanged(position);
                                                        break;
                                                }
                                            }
                                        });
                                    } else {
                                        // The list was refilled in place above, so a full refresh
                                        // notice is enough for the existing adapter.
                                        evaluationAdapter.notifyDataSetChanged();
                                    }
                                } else {//没有评价列表，显示空白布局
                                    // An empty first page hides the list container and shows the
                                    // empty layout instead.
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                }
                            } else {//上拉加载更多
                                // Later pages are appended to the shared list, and a null list in
                                // the reply leaves it unchanged.
                                if (evaluations != null) {
                                    evaluationList.addAll(evaluations);
                                    evaluationAdapter.notifyDataSetChanged();
                                }
                            }
                        }


                    }


                });
    }

    /**
     * Opens PhotoActivity over all the row's images at the given index, passing the width and
     * label through; an empty or null list opens nothing.
     */
    private void showImagePreview(ArrayList<ThumbViewInfo> infoList, int index, int width, String from) {
        if (infoList != null && infoList.size() > 0) {
            PhotoActivity.start(this, infoList, index, width, from, true);
        }

    }


    String mockResponseJson = "{\n" +
            "    \"ret\": 200,\n" +
            "    \"data\": {\n" +
            "        \"code\": 0,\n" +
            "        \"msg\": \"success\",\n" +
            "        \"data\": {\n" +
            "            \"evaluation\": [\n" +
            "                {\n" +
            "                    \"id\": \"4c6bcc28-5051-00da-d578-794028e62051\",\n" +
            "                    \"order_id\": \"824cd379-debf-0ecb-3e67-83288320136f\",\n" +
            "                    \"order_main_sn\": \"117061803e84a5132171\",\n" +
            "                    \"company_user_id\": \"7e8c887a-45cb-cf61-4c8c-20ea5feeece1\",\n" +
            "                    \"company_user_name\": \"demo_company_user\",\n" +
            "                    \"company_id\": \"568bda70-2fb5-0ecb-d332-5adebf21ad77\",\n" +
            "                    \"company_name\": \"示例商行测试账号勿删\",\n" +
            "                    \"customer_user_id\": \"c4504b98-b4a3-b3fd-ef8e-57c76203e84a\",\n" +
            "                    \"customer_user_name\": \"13800000000\",\n" +
            "                    \"customer_baile_name\": \"匿名\",\n" +
            "                    \"eva_type\": 1,\n" +
            "                    \"eva_star_json\": \"{\\\"包装\\\":\\\"2\\\",\\\"配送\\\":\\\"5\\\",\\\"服务\\\":\\\"3\\\"}\",\n" +
            "                    \"eva_star\": 2,\n" +
            "                    \"eva_content\": \"\",\n" +
            "                    \"eva_images\": \"https://image.example/images/2019/05/22/061185044115585064417478675.gif,https://image.example/images/2019/05/22/061185044215585064420689061.gif\",\n" +
            "                    \"eva_isshow_name\": 0,\n" +
            "                    \"eva_modality_type\": 0,\n" +
            "                    \"check_type\": 1,\n" +
            "                    \"is_delete\": 0,\n" +
            "                    \"create_time\": \"2019-05-23 17:24:42\",\n" +
            "                    \"update_time\": \"2019-05-23 17:31:17\",\n" +
            "                    \"star\": \"0%\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"count\": 1\n" +
            "        }\n" +
            "    },\n" +
            "    \"msg\": \"\",\n" +
            "    \"debug\": {\n" +
            "        \"stack\": [\n" +
            "            \"[#0 - 0ms]/Users/dev/Sites/project/WL/Interface/Public/wuliuapi/index.php(6)\"\n" +
            "        ],\n" +
            "        \"sqls\": []\n" +
            "    }\n" +
            "}";



    /**
     * Tapping the back area closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();

    }
}
