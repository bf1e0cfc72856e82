/*
 * Shows one truck's details, fetched from the server by the truck_id passed in the launching
 * Intent, and lets the user view its license photos or, for user type 1, open the edit screen.
 * createContentView registers with EventBus and binds the views, initViews sets up pull-to-refresh
 * and starts the first load, and onActivityDestroyed unregisters and unbinds, so these calls stay
 * paired. The same loadCarInfo runs on start, on pull-down and whenever a CarInfoHolder event
 * arrives. Each successful load compares the server status with the car_status extra and posts
 * CarStatusChangedEvent when they differ.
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
import com.telnonia.tmsservice.bean.QureyCarInfoBean;
import com.telnonia.tmsservice.event.CarInfoHolder;
import com.telnonia.tmsservice.event.CarStatusChangedEvent;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookCarDetailActivity extends BaseActivity {

    /**
     * Latest truck record, set by a CarInfoHolder event or by a successful load, and handed to the
     * edit screen.
     */
    private QureyCarInfoBean.DataBeanX.DataBean carInfo;
    private Unbinder unbinder;
    /**
     * Status the caller passed in, read again from the Intent on every load; it is -1 when the
     * extra is absent.
     */
    private int carStatus;
    /**
     * Photo URLs kept from the last successful load so the image click handlers can open them.
     */
    private String drivingLicenseUrl;
    private String transportLicenseUrl;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_status)
    TextView mStatus;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit_car)
    TextView mTvEditCar;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.ll_car_type)
    LinearLayout mLlCarType;
    @BindView(R.id.tv_car_nature)
    TextView mTvCarNature;
    @BindView(R.id.iv_driving_license_pic)
    ImageView mIvDrivingLicensePic;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.iv_logistics_license_pic)
    ImageView mIvLogisticsLicensePic;

    @Override
    public View createContentView() {
        // Registered here and unregistered in onActivityDestroyed; onMessage updates bound views,
        // so events must not arrive after the views are unbound.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_look_car_detail, null);
        unbinder = ButterKnife.bind(this, view);
        // On KitKat and later the spacer view is shown and sized to getStatusBarHeight() so
        // content sits below the immersive status bar; earlier versions hide it.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//沉侵式状态栏
            LinearLayout.LayoutParams pl = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            pl.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(pl);
        }
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        EventBus.getDefault().unregister(this);
        // Unregistering first means no event handler runs against the views that unbind is about
        // to clear.
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread because it updates views; the holder's record replaces carInfo,
     * and a fresh server load follows that overwrites it again if the response code is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CarInfoHolder holder) {
        carInfo = holder.getCarInfo();
        loadCarInfo();
    }

    @Override
    public void initViews() {
        initRefreshLayout();
        loadCarInfo();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Only pull-down refresh is used: load-more is turned off, and the header does not push
        // the content down while refreshing.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCarInfo();
            }
        });
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 加载车辆详情
     */
    private void loadCarInfo() {
        // With no car_status extra, carStatus is -1, which differs from the statuses 0, 1 and 2
        // handled below, so the load then posts CarStatusChangedEvent.
        carStatus = getIntent().getIntExtra("car_status", -1);
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        mTvEditCar.setVisibility(userType == 1 ? View.VISIBLE : View.GONE);
        // For example, userType 1 picks the company URL and shows the edit button, 2 picks the
        // salesman URL, and the default -1 falls through to the driver URL with the button hidden.
        String url = userType == 1 ? ApiUrls.companyGetTruckUrl : ApiUrls.salesmanGetTruckUrl;
        // Types 1 and 2 use the URL chosen above; any other userType uses the driver endpoint.
        String serverUrl = userType != 1 && userType != 2 ? ApiUrls.driverGetTruckUrl : url;
        PostRequest<String> postRequest = OkGo.<String>post(serverUrl)
                .params("truck_id", getIntent().getStringExtra("truck_id"));
        postRequest.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String data) {
                Logger.debug("查询单个车辆信息: " + data);
                // Loads also start from initViews and onMessage, where no refresh is in progress,
                // so the indicator is finished only when one is running.
                if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh();
                QureyCarInfoBean carInfoBean = App.getGson().fromJson(data, QureyCarInfoBean.class);
                // A non-zero code leaves every view as it was; the refresh indicator has already
                // been stopped above.
                if (carInfoBean.getData().getCode() == 0) {
                    carInfo = carInfoBean.getData().getData();
                    int status = carInfo.getStatus();
                    if (carStatus != status) EventBus.getDefault().post(new CarStatusChangedEvent());//车辆状态有变更
                    // A status other than 0, 1 or 2 leaves the status text and badge image
                    // unchanged.
                    if (status == 0) {
                        mStatus.setText("审核中");
                        Glide.with(LookCarDetailActivity.this).load(R.drawable.bg_checking_3x).error(R.color.blue_hytwl).placeholder(R.color.blue_hytwl).crossFade().into(mIvState);
                    } else if (status == 1) {
                        mStatus.setText("已审核");
                        Glide.with(LookCarDetailActivity.this).load(R.drawable.bg_pass_3x).error(R.color.blue_hytwl).placeholder(R.color.blue_hytwl).crossFade().into(mIvState);
                    } else if (status == 2) {
                        mStatus.setText(getString(R.string.refuse_remark) + carInfo.getRemark());
                        Glide.with(LookCarDetailActivity.this).load(R.drawable.bg_refuse_3x).error(R.color.blue_hytwl).placeholder(R.color.blue_hytwl).crossFade().into(mIvState);
                    }
                    // truck_type is used directly as the index into the chosen array, so it must
                    // lie within that array's bounds; which array is used depends on
                    // useTestServer.
                    String[] carTypeStrArray = ApiUrls.useTestServer ? getResources().getStringArray(R.array.car_type_4_danger) : getResources().getStringArray(R.array.car_type_4_no_danger);
                    String carNumber = carInfo.getPlate_number();
                    mTvCarNum.setText(carNumber);
                    int carType = carInfo.getTruck_type();
                    mTvCarType.setText(carTypeStrArray[carType]);
                    int carOwnershipType = carInfo.getType();//车辆所有权 0.自有 1.借用
                    // Any ownership value other than 0 is shown as borrowed.
                    mTvCarNature.setText(carOwnershipType == 0 ? getString(R.string.self_car) : getString(R.string.borrow_car));
                    drivingLicenseUrl = carInfo.getDriving_license_front();
                    Glide.with(LookCarDetailActivity.this).load(drivingLicenseUrl).placeholder(R.drawable.driving_license).crossFade().into(mIvDrivingLicensePic);
                    transportLicenseUrl = carInfo.getTransport_license_front();
                    Glide.with(LookCarDetailActivity.this).load(transportLicenseUrl).placeholder(R.drawable.transport_certificate).crossFade().into(mIvLogisticsLicensePic);
                }
            }
        });
    }

    /**
     * Bound to the four ids in the annotation; the edit screen receives carInfo as it stands at
     * click time.
     */
    @OnClick({R.id.rl_back, R.id.tv_edit_car, R.id.iv_driving_license_pic, R.id.iv_logistics_license_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_edit_car:
                Intent intent = new Intent(this, AddorEditCarInfoActivity.class);
                intent.putExtra("carInfoBean", carInfo);
                startActivity(intent);
                break;
            case R.id.iv_driving_license_pic:
                // Each license is shown as a one-item list, so the start position is 0.
                openLicensePhoto(drivingLicenseUrl, 0, getString(R.string.driving_license));
                break;
            case R.id.iv_logistics_license_pic:
                openLicensePhoto(transportLicenseUrl, 0, getString(R.string.transport_license));
                break;
        }
    }

    private void openLicensePhoto(String url, int position, String title) {
        // Nothing opens when TextUtil.isEmpty reports the URL empty.
        if (!TextUtil.isEmpty(url)) {
            ArrayList<ThumbViewInfo> picUrlList = new ArrayList<>();
            picUrlList.add(new ThumbViewInfo(url));
            PhotoActivity.start(LookCarDetailActivity.this, picUrlList, position, -1, title, true);
        }
    }
}
