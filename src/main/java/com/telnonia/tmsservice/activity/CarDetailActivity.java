/*
 * Shows the trucks of one stevedoring record and, when a truck is selected, a dialog with that
 * truck's driver, masked ID number and track history, plus a dialog that dials the driver.
 * initViews reads the intent extras and calls loadTrackDetail, which posts to a URL chosen by user
 * type and keeps the first returned record in carInfo. EventBus messages then drive the dialogs: a
 * ScoreHolder picks the truck index and opens the track dialog, and a UrlHolder sets the phone
 * number and opens the call dialog. Both dialogs share the dialogView field, which each init
 * method overwrites just before its dialog's window takes it.
 */
package com.telnonia.tmsservice.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.telnonia.tmsservice.adapter.CarTrackAdapter;
import com.telnonia.tmsservice.adapter.TrackHistoryDialogAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CarTrackInfoBean;
import com.telnonia.tmsservice.bean.TrackHistoryDialogBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.ScoreHolder;
import com.telnonia.tmsservice.event.UrlHolder;
import com.telnonia.tmsservice.utils.ListDividerDecoration;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 车辆详情/车辆跟踪
 */
public class CarDetailActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar) LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)       RelativeLayout mRlBack;
    @BindView(R.id.tv_car_count)  TextView mTvCarCount;
    @BindView(R.id.rv_car_info)   RecyclerView mRvCarInfo;
    @BindView(R.id.ll_empty_view) LinearLayout mLlEmptyView;
    @BindView(R.id.tv_title)      TextView mTvTitle;
    @BindView(R.id.tv_warm)       TextView mTvWarm;

    /**
     * Rebuilt by showTrackDialog whenever it is absent or hidden; set to null by the close icon
     * and on destroy.
     */
    private Dialog                 trackDialog;
    /**
     * Holds whichever dialog layout was inflated last; the track and call dialogs both write it,
     * so it only matches a dialog between that dialog's init method and the setContentView call
     * that follows it.
     */
    private View                   dialogView;
    private RecyclerView           trackRecyclerView;
    /**
     * First record of the detail response; it stays null until loadTrackDetail succeeds, yet the
     * ScoreHolder handler and initTrackDialog both dereference it.
     */
    private CarTrackInfoBean.DataBeanX.DataBean.ListBean carInfo;
    private Unbinder               unbinder;
    private Dialog                 callDialog;
    /**
     * Index into carInfo's truck list, set by the latest ScoreHolder event.
     */
    private int                    selectedIndex;
    /**
     * Number the call dialog shows and dials; set from the selected truck or from a UrlHolder
     * event, and read again after a permission answer.
     */
    private String                 driverPhone;
    /**
     * Loaded on the first selection and then indexed directly by each truck's type value, so every
     * such value must lie within the array.
     */
    private String[]               truckTypes;
    /**
     * Read from the intent; it picks the title and hint text and is handed to CarTrackAdapter.
     */
    private boolean                isCarInfo;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_car_detail, null);
        // Registered here and unregistered in onActivityDestroyed; the two calls must stay paired.
        EventBus.getDefault().register(this);
        // Binding has to come before the status bar spacer is used on the next lines, since that
        // field is null until then.
        unbinder = ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View
                .GONE);
        // From KitKat on, the spacer takes the status bar's height, pushing the layout below it
        // down by that amount; on older versions it is gone and its height is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取状态栏高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        // Showing dialogs are dismissed before the activity goes away, and the fields are cleared
        // so no later handler reuses them.
        if (trackDialog != null) {
            if (trackDialog.isShowing()) {
                trackDialog.dismiss();
            }
            trackDialog = null;
        }
        if (callDialog != null) {
            if (callDialog.isShowing()) {
                callDialog.dismiss();
            }
            callDialog = null;
        }
        EventBus.getDefault().unregister(this);
        // Unbinding nulls every bound view field and throws if run a second time, so this method
        // must run once for each bind.
        unbinder.unbind();
    }

    // 初始化车辆历史轨迹对话框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ScoreHolder holder) {
        // Precondition: carInfo must already be loaded and the index must fall within its truck
        // list, or this throws.
        selectedIndex = holder.getValue();
        CarTrackInfoBean.DataBeanX.DataBean.ListBean.TruckListBean bean = carInfo.getTruck_list().get(selectedIndex);
        driverPhone = bean.getDriver_mobile();
        if (truckTypes == null) {
            // The array is picked by the test-server flag and cached, so the choice made at the
            // first selection holds for the rest of the activity's life.
            truckTypes = ApiUrls.useTestServer ? getResources().getStringArray(R.array.car_type_4_danger) :
                getResources().getStringArray(R.array.car_type_4_no_danger);
        }

        showTrackDialog();
    }

    private void showTrackDialog() {
        // 判断Dialog是否处于显示状态
        if (trackDialog != null && trackDialog.isShowing()) {
            return;
        }

        // A dialog that is not showing is dropped and rebuilt, so each selection shows the newly
        // chosen truck.
        trackDialog = new Dialog(this, R.style.myDialogStyle);
        // Must run before the window call below, because it inflates dialogView and fills it from
        // the selected truck.
        initTrackDialog();

        // 获取window属性，窗口管理
        Window window = trackDialog.getWindow();
        window.setContentView(dialogView);
        // 设置Dialog背景色透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        trackDialog.show();
    }

    private void initTrackDialog() {
        dialogView = View.inflate(this, R.layout.dialog_track_history, null);
        TextView licensePlateTv = (TextView) dialogView.findViewById(R.id.tv_license_plate);
        TextView dischargeTypeTv = (TextView) dialogView.findViewById(R.id.tv_discharge_type);
        TextView dangerTagTv = (TextView) dialogView.findViewById(R.id.tv_danger_tag);
        TextView driverNameTv = (TextView) dialogView.findViewById(R.id.tv_driver_name);
        TextView phoneNumberTv = (TextView) dialogView.findViewById(R.id.tv_phone_num);
        TextView idNumTv = (TextView) dialogView.findViewById(R.id.tv_id_num);
        TextView unionTv = (TextView) dialogView.findViewById(R.id.tv_bottom);
        ImageView phoneIcon = (ImageView) dialogView.findViewById(R.id.iv_phone_icon);
        trackRecyclerView = (RecyclerView) dialogView.findViewById(R.id.rv_track_history);
        ImageView closeIv = (ImageView) dialogView.findViewById(R.id.iv_close);

        // 底部提示语高亮标记
        unionTv.setText(highlightWarning(getString(R.string.warm_bottom)));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        trackRecyclerView.setLayoutManager(layoutManager);

        // Reads the truck chosen by the ScoreHolder event that opened this dialog.
        CarTrackInfoBean.DataBeanX.DataBean.ListBean.TruckListBean bean = carInfo.getTruck_list().get(selectedIndex);
        String stevedoringTruckId = bean.getStevedoring_truck_id(); // 车辆装卸车ID
        // 是否为危险品
        String danger = carInfo.getGoods_info().getDanger();
        // The tag shows only when the goods' danger value equals the localized yes string; null or
        // any other value hides it.
        dangerTagTv.setVisibility(getString(R.string.yes).equals(danger) ? View.VISIBLE : View.GONE);

        licensePlateTv.setText(bean.getPlate_number());
        driverNameTv.setText(bean.getDriver_name());
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackDialog.dismiss();
                // 下次选择车辆时按当前车辆重新创建
                trackDialog = null;
            }
        });
        // driverPhone was set from this same truck in onMessage, so the number shown matches the
        // truck.
        phoneNumberTv.setText(driverPhone);
        // Tapping either the number or the phone icon opens the call dialog for driverPhone.
        phoneNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog();
            }
        });
        phoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog();
            }
        });
        int truckType = bean.getTruck_type();
        // truck_type is used as a direct array index, so type 2 shows truckTypes[2], and a
        // negative or too-large value throws.
        dischargeTypeTv.setText(truckTypes[truckType]);
        String identityCardId = bean.getIdentity_card_id();
        // Only 18-character ID numbers are masked and shown; other lengths leave the field as laid
        // out, and a null value throws here. A digit is starred when three digits come before it
        // and four after, so 123456789012345678 becomes 123***********5678; a final X fails the
        // lookahead for one more digit, giving 123**********4567X.
        if (identityCardId.length() == 18) {
            idNumTv.setText(identityCardId.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*"));
        }

        // 根据用户类型，请求不同的接口获取轨迹记录
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        // User type 1 uses the company URL and 3 the driver URL. Every other value, including the
        // default -1 when none is stored, uses the salesman URL.
        String url = userType == 1 ? ApiUrls.companyListCarTracksByOrderUrl : ApiUrls.salesmanListCarTracksByOrderUrl;
        if (userType == 3) {
            url = ApiUrls.driverListCarTracksByOrderUrl;
        }
        PostRequest request = OkGo.<String>post(url).params("stevedoring_truck_id",
                                      stevedoringTruckId);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String response) {
                Logger.debug("车辆跟踪记录: " + response);
                // This bean shadows the outer truck bean inside the callback.
                TrackHistoryDialogBean bean = App.getGson().fromJson(response, TrackHistoryDialogBean.class);
                // The history list is set only for code 0; any other code leaves the list empty,
                // and this method shows no message.
                if (bean.getData().getCode() == 0) {
                    List<TrackHistoryDialogBean.DataBeanX.DataBean.ListBean> list = bean.getData().getData()
                                                                                       .getList();
                    TrackHistoryDialogAdapter adapter = new TrackHistoryDialogAdapter(list);
                    // The response arrives after the dialog is on screen, so the list stays empty
                    // until this runs.
                    trackRecyclerView.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Colours characters 0-3 black, 4-6 blue and the rest black, so the warning must be at least 7
     * characters long or setSpan throws; a 10-character text, for example, gets blue on its fifth
     * to seventh characters.
     */
    private SpannableString highlightWarning(String warning) { // 提示语高亮标记
        SpannableString spannableString = new SpannableString(warning);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_text)), 0, 4,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_hytwl)), 4, 7,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_text)), 7, warning
                                .length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UrlHolder holder) {
        // Overwrites driverPhone, so a permission answer that arrives later dials this number
        // rather than the selected truck's.
        driverPhone = holder.getValue();
        showCallDialog();
    }

    public void showCallDialog() {
        // 判断Dialog是否处于显示状态
        if (callDialog != null && callDialog.isShowing()) {
            return;
        }

        callDialog = new Dialog(this, R.style.myDialogStyle);
        // Overwrites the shared dialogView; an open track dialog keeps its content, because its
        // window already holds the earlier view.
        initCallDialog();

        // 获取window属性，窗口管理
        Window window = callDialog.getWindow();
        window.setContentView(dialogView);
        // 设置Dialog背景色透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        callDialog.show();
    }

    private void initCallDialog() {
        dialogView = View.inflate(this, R.layout.dialog_call_phone, null);
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText(getString(R.string.warm_call_num)
                                                                              + driverPhone);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
                // Clearing the field lets the next showCallDialog build a fresh dialog with the
                // current number.
                callDialog = null;
            }
        });
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driverPhone));
                int checkCallPhonePermission = ActivityCompat.checkSelfPermission(CarDetailActivity.this, Manifest.permission.CALL_PHONE);
                // Without the permission, both branches request it with code 1 and no call is
                // placed yet; onRequestPermissionsResult places it once granted. With the
                // permission, the call starts at once.
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(CarDetailActivity.this, Manifest.permission.CALL_PHONE)) {
                        ActivityCompat.requestPermissions(CarDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                                                 1);
                    } else {
                        ActivityCompat.requestPermissions(CarDetailActivity.this, new String[]{Manifest.permission
                                                                         .CALL_PHONE}, 1);
                    }
                } else {
                    startActivity(intent);
                }
                // The dialog closes in every case, before any permission answer arrives.
                callDialog.dismiss();
                callDialog = null;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state rather than grantResults, then dials driverPhone as
        // it stands when the answer arrives, or shows a toast if the permission is still missing.
        if (requestCode == 1) {
            int checkCallPhonePermission = ActivityCompat.checkSelfPermission(CarDetailActivity.this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(App.getContext(), getString(R.string.warm_call_phone));
            } else {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driverPhone)));
            }
        }
    }

    @Override
    public void initViews() {
        // 根据isCarInfo设置不同的标题和提示语
        isCarInfo = getIntent().getBooleanExtra("isCarInfo", false);
        mTvTitle.setText(getString(isCarInfo ? R.string.car_detail_title : R.string.car_track_title));
        mTvWarm.setText(getString(isCarInfo ? R.string.warm_car_detail : R.string.warm_look_car_detail));

        // 车辆信息RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCarInfo.setLayoutManager(layoutManager);
        // Puts a 10dp gray gap between car items.
        ListDividerDecoration decoration = new ListDividerDecoration();
        decoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
        decoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRvCarInfo.addItemDecoration(decoration);

        String stevedoringId = getIntent().getStringExtra("stevedoring_id");
        loadTrackDetail(stevedoringId);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    // 加载车辆详情
    private void loadTrackDetail(String stevedoringId) {
        // 根据用户类型，请求不同的接口获取装卸车记录
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        // Same role mapping as the track history request: 1 company, 3 driver, anything else
        // salesman.
        String url = userType == 1 ? ApiUrls.companyListCarBySteveUrl : ApiUrls.salesmanListCarBySteveUrl;
        if (userType == 3) {
            url = ApiUrls.driverListCarBySteveUrl;
        }
        PostRequest request = OkGo.<String>post(url).params("stevedoring_id", stevedoringId);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String response) {
                Logger.debug("车辆跟踪详情: " + response);
                CarTrackInfoBean trackBean = App.getGson().fromJson(response, CarTrackInfoBean.class);
                // A nonzero code leaves the screen unchanged.
                if (trackBean.getData().getCode() == 0) {
                    // Only the first record is kept; an empty list makes get(0) throw.
                    carInfo = trackBean.getData().getData().getList().get(0);
                    List<CarTrackInfoBean.DataBeanX.DataBean.ListBean.TruckListBean> truckList = carInfo
                                                                                                         .getTruck_list
                                                                                                                  ();
                    // A null or empty truck list shows the empty view and a count of 0 in place of
                    // the list.
                    if (truckList != null && truckList.size() > 0) {
                        int carSize = truckList.size();
                        mTvCarCount.setText(String.valueOf(carSize));
                        mLlEmptyView.setVisibility(View.GONE);
                        mRvCarInfo.setVisibility(View.VISIBLE);
                        // The adapter receives the whole record together with the mode flag.
                        CarTrackAdapter trackAdapter = new CarTrackAdapter(carInfo, isCarInfo);
                        mRvCarInfo.setAdapter(trackAdapter);
                    } else { // 没有车辆信息
                        mTvCarCount.setText("0");
                        mLlEmptyView.setVisibility(View.VISIBLE);
                        mRvCarInfo.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
