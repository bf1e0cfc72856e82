/*
 * Shows one driver's review status, name, ID number and four document images, fetched by driver_id
 * from an endpoint chosen by the stored user type. initViews sets up pull-to-refresh and runs
 * loadDriverDetail, and the refresh listener reruns the same method. Each successful response sets
 * the status badge, fills the views through showDriverInfo, and keeps the bean and image URLs in
 * fields. The click handler reads those fields to open the edit screen or a single-image preview,
 * so until a load succeeds they are still null. When the loaded status differs from the one passed
 * in the Intent, a DriverChangedEvent is posted on the default EventBus.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.SingleDriverInfoBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.DriverChangedEvent;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * initViews reads the bound view fields, so it only works after createContentView has bound them.
 */
public class LookDriverDetailActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.tv_status)
    TextView mStatus;
    @BindView(R.id.tv_edit_driver)
    TextView mTvEditDriver;
    @BindView(R.id.tv_id_num)
    TextView mEtIdNum;
    @BindView(R.id.iv_id_pic_front)
    ImageView mIvIdPicFront;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.iv_id_pic_back)
    ImageView mIvIdPicBack;
    @BindView(R.id.iv_driver_license)
    ImageView mIvDriverLicense;
    @BindView(R.id.iv_can_dander)
    ImageView mIvCanDander;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Driver from the last successful response; it is handed to the edit screen and is null until
     * such a response arrives.
     */
    private SingleDriverInfoBean.DataBeanX.DataBean driverBean;
    /**
     * Image URLs copied from the last successful response so the click handler can preview them;
     * each is null until a load succeeds.
     */
    private String identityFrontUrl;
    private String identityBackUrl;
    private String driverLicenseUrl;
    private String dangerLicenseUrl;
    //司机状态 0 审核中 1 已审核 2 已拒绝 -1 错误的状态
    private int driverStatus = -1;

    @Override
    public View createContentView() {
        View root = View.inflate(this, R.layout.activity_look_driver_detail, null);
        // Binding happens before the status-bar lines below read mLlStatusBar; the Unbinder is
        // kept so onActivityDestroyed can release it.
        unbinder = ButterKnife.bind(this, root);
        // The placeholder shows only on API 19 (KitKat) and above, and there it gets exactly
        // getStatusBarHeight() pixels so the content starts below the system status bar; on older
        // releases it takes no space.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return root;
    }

    @Override
    public void onActivityDestroyed() {
        // Clears the bound view fields and the click listeners set up in createContentView.
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        // The refresh layout is configured first, then the first load is issued; every later load
        // comes from pull-to-refresh.
        initRefreshLayout();
        loadDriverDetail();
    }

    private void loadDriverDetail() {
        // user_type is read again on every load and is -1 when unset; only 1 shows the edit
        // button, so 2 or -1 hide it.
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        mTvEditDriver.setVisibility(userType == 1 ? View.VISIBLE : View.GONE);
        //尚未初始化时从 Intent 读取状态
        if (driverStatus == -1) {
            // driverStatus is never reassigned from the response, so every load compares against
            // the status the screen was opened with, or against -1 when the extra was absent.
            driverStatus = getIntent().getIntExtra("driver_status", -1);
        }
        String driverId = getIntent().getStringExtra("driver_id");
        // Type 1 gets the company endpoint and type 2 the salesman endpoint; the check below
        // replaces the URL for any other type.
        String url = userType == 1 ? ApiUrls.companyGetDriverUrl : ApiUrls.salesmanGetDriverUrl;
        //只有 user_type 为 1 或 2 时使用上面的地址
        if (userType != 1 && userType != 2) {
            // Every user_type other than 1 and 2 ends up here, including the -1 default.
            url = ApiUrls.driverGetDriverUrl;
        }
        // The driver_id extra is the only request parameter.
        PostRequest<String> postRequest = (PostRequest<String>) OkGo.<String>post(url)
                .params("driver_id", driverId);
        postRequest.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String response) {
                Logger.debug("\u67e5\u8be2\u5355\u4e2a\u53f8\u673a: " + response);
                // Only a pull-to-refresh leaves the layout refreshing, so the first load from
                // initViews skips this; the indicator is stopped before the code check, so it also
                // ends when the response reports a nonzero code.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
                // Parsed with the app-wide Gson; the payload is nested twice, with the result code
                // in data.code and the driver in data.data.
                SingleDriverInfoBean bean = App.getGson().fromJson(response, SingleDriverInfoBean.class);
                // Any code other than 0, or a null inner driver, leaves the views and stored
                // fields from the previous load as they were.
                if (bean.getData().getCode() == 0) {
                    driverBean = bean.getData().getData();
                    if (driverBean != null) {
                        //审核中，已审核，拒绝
                        int status = driverBean.getStatus();
                        // For example, a screen opened with driver_status 0 that now loads status
                        // 1 posts one event; a screen opened without the extra (-1) posts one on
                        // any load that returns 0, 1 or 2.
                        if (status != driverStatus) {
                            EventBus.getDefault().post(new DriverChangedEvent());
                        }
                        // Statuses 0, 1 and 2 each set a label and a badge drawable, using a solid
                        // color as the placeholder and error image; any other value leaves both as
                        // they were.
                        if (status == 0) {
                            mStatus.setText("\u5ba1\u6838\u4e2d");
                            Glide.with(LookDriverDetailActivity.this)
                                    .load(Integer.valueOf(R.drawable.bg_checking_3x))
                                    .error(R.color.blue_hytwl)
                                    .placeholder(R.color.blue_hytwl)
                                    .crossFade()
                                    .into(mIvState);
                        } else if (status == 1) {
                            mStatus.setText("\u5df2\u5ba1\u6838");
                            Glide.with(LookDriverDetailActivity.this)
                                    .load(Integer.valueOf(R.drawable.bg_pass_3x))
                                    .error(R.color.blue_hytwl)
                                    .placeholder(R.color.blue_hytwl)
                                    .crossFade()
                                    .into(mIvState);
                        } else if (status == 2) {
                            // A rejected driver shows the refuse_remark string followed directly
                            // by the server's remark, with no separator.
                            mStatus.setText(LookDriverDetailActivity.this.getString(R.string.refuse_remark) + driverBean.getRemark());
                            Glide.with(LookDriverDetailActivity.this)
                                    .load(Integer.valueOf(R.drawable.bg_refuse_3x))
                                    .error(R.color.blue_hytwl)
                                    .placeholder(R.color.blue_hytwl)
                                    .crossFade()
                                    .into(mIvState);
                        }

                        String name = driverBean.getReal_name();
                        String idCard = driverBean.getIdentity_card_id();
                        identityFrontUrl = driverBean.getIdentity_card_front();
                        identityBackUrl = driverBean.getIdentity_card_backend();
                        driverLicenseUrl = driverBean.getDriver_license_front();
                        dangerLicenseUrl = driverBean.getDangerous_license();

                        // Name and ID number are shown as received, and each image view gets its
                        // URL through loadImage.
                        showDriverInfo(name, idCard, identityFrontUrl, identityBackUrl, driverLicenseUrl, dangerLicenseUrl);
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        // Turns off overscroll bounce, and the header does not push the content down while the
        // user pulls.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDriverDetail();
            }
        });

        // A footer is installed, but load-more is turned off on the next line, so only pull-down
        // refresh sends a request.
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate));
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Fills the two text views and starts one Glide load per image; the status label and badge are
     * left to onDataLoaded.
     */
    private void showDriverInfo(String name, String idCard, String frontUrl, String backUrl, String driverLicenseUrl, String dangerLicenseUrl) {
        mTvDriverName.setText(name);
        mEtIdNum.setText(idCard);
        loadImage(frontUrl, mIvIdPicFront);
        loadImage(backUrl, mIvIdPicBack);
        loadImage(driverLicenseUrl, mIvDriverLicense);
        loadImage(dangerLicenseUrl, mIvCanDander);
    }

    /**
     * Loads the URL with a cross-fade and sets no placeholder or error image, unlike the status
     * badge.
     */
    private void loadImage(String url, ImageView imageView) {
        Glide.with(this)
                .load(url)
                .crossFade()
                .into(imageView);
    }

    @OnClick({R.id.rl_back, R.id.tv_edit_driver, R.id.iv_id_pic_front, R.id.iv_id_pic_back, R.id.iv_driver_license, R.id.iv_can_dander})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_edit_driver:
                Intent intent = new Intent(this, AddOrEditDriverActivity.class);
                // Passes the bean from the last successful load, or null if none has arrived yet.
                intent.putExtra("driver", driverBean);
                startActivity(intent);
                break;
            case R.id.iv_id_pic_front:
                previewImage(identityFrontUrl, 0, getString(R.string.id_card_front));
                break;
            case R.id.iv_id_pic_back:
                previewImage(identityBackUrl, 0, getString(R.string.id_card_back));
                break;
            case R.id.iv_driver_license:
                previewImage(driverLicenseUrl, 0, getString(R.string.driver_license));
                break;
            case R.id.iv_can_dander:
                // The danger-license case checks emptiness here and again in previewImage, so an
                // empty URL opens nothing either way.
                if (!TextUtil.isEmpty(dangerLicenseUrl)) {
                    previewImage(dangerLicenseUrl, 0, getString(R.string.logistics_danger_license));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every caller passes position 0, which matches the one-element list built below.
     */
    private void previewImage(String url, int position, String title) {
        // A URL that TextUtil reports as empty opens nothing.
        if (!TextUtil.isEmpty(url)) {
            ArrayList<ThumbViewInfo> thumbViewInfoList = new ArrayList<>();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(url);
            thumbViewInfoList.add(thumbViewInfo);
            // Starts PhotoActivity on a one-element list holding the URL, with the given title.
            PhotoActivity.start(LookDriverDetailActivity.this, thumbViewInfoList, position, -1, title, true);
        }
    }
}
