/*
 * Lets the user add a new vehicle or edit an existing one, switching to edit mode when the
 * launching intent carries a "carInfoBean" extra, which pre-fills the plate, type, ownership and
 * two licence picture URLs. Tapping a licence picture opens PhotoActivity to view it when a URL
 * exists, or TakePhotoUtil to capture one, using request code 1 for the driving licence and 2 for
 * the transport licence. onActivityResult then either clears that picture or uploads the captured
 * file and stores the returned URL by that code. A RadiusHolder event sets truckType as an index
 * into carTypes. Save posts the fields as JSON and, on code 0, broadcasts a CarInfoHolder and
 * closes.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.CarTypeAdapter;
import com.telnonia.tmsservice.bean.QureyCarInfoBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.UpDataPicBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.event.CarInfoHolder;
import com.telnonia.tmsservice.event.RadiusHolder;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TakePhotoUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加车辆 或 编辑车辆
 */

public class AddorEditCarInfoActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.rv_car_type)
    RecyclerView mRvCarType;
    @BindView(R.id.rb_self_car)
    RadioButton mRbSelfCar;
    @BindView(R.id.rb_borrow_car)
    RadioButton mRbBorrowCar;
    @BindView(R.id.iv_driving_license_pic)
    ImageView mIvDrivingLicensePic;
    @BindView(R.id.iv_logistics_license_pic)
    ImageView mIvLogisticsLicensePic;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    private Unbinder unbinder;
    /**
     * Non-null only in edit mode; submit uses it to choose the update endpoint and send truck_id
     * instead of company_id.
     */
    private QureyCarInfoBean.DataBeanX.DataBean carInfoBean;
    private String truckId;
    private String[] carTypes;
    /**
     * Index into carTypes, so it must stay within the array's bounds; it stays 0 for a new
     * vehicle, so the first type is shown by default.
     */
    private int truckType;
    /**
     * Server URLs of the two licence pictures; null until loaded from carInfoBean or set by a
     * finished upload, and sent to the server as they stand.
     */
    private String drivingLicenseUrl;
    private String transportLicenseUrl;
    /**
     * True from the start of a picture upload until its request ends; submit refuses to save while
     * it is set.
     */
    private boolean uploading;
    /**
     * Request code (1 or 2) captured when an upload starts, so the callback knows which picture
     * the returned URL belongs to.
     */
    private int pendingPhotoType;

    @Override
    public View createContentView() {
        // Registered before any RadiusHolder event can arrive and unregistered in
        // onActivityDestroyed, so every create is paired with one release.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_add_or_edit_car_info, null);
        unbinder = ButterKnife.bind(this, view);
        // The status bar spacer is shown only on API 19 and above, where its height is set to the
        // status bar height so the content starts below it.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        EventBus.getDefault().unregister(this);
        // After this the bound view fields are null, so no view may be touched once the activity
        // is destroyed.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RadiusHolder holder) {
        //选中的车型
        truckType = holder.getValue();
        // The event value is used directly as the array index; for example, a value of 2 shows
        // carTypes[2].
        mTvCarType.setText(carTypes[truckType]);
    }

    @Override
    public void initViews() {
        // The type list depends on ApiUrls.useTestServer and must be loaded before the adapter is
        // built and before any text is set by index.
        carTypes = ApiUrls.useTestServer ? getResources().getStringArray(R.array.car_type_4_danger) : getResources().getStringArray(R.array.car_type_4_no_danger);
        mRvCarType.setLayoutManager(new LinearLayoutManager(this));
        mRvCarType.setAdapter(new CarTypeAdapter(carTypes));
        // 编辑时带过来车辆信息，添加时没有
        carInfoBean = (QureyCarInfoBean.DataBeanX.DataBean) getIntent().getSerializableExtra("carInfoBean");
        if (carInfoBean != null) {
            mTvTitle.setText("编辑车辆");
            truckId = carInfoBean.getTruck_id();
            mEtCarNum.setText(carInfoBean.getPlate_number());
            truckType = carInfoBean.getTruck_type();
            //车辆所有权 0.自有 1.借用
            if (carInfoBean.getType() == 0) {
                mRbSelfCar.setChecked(true);
            } else {
                mRbBorrowCar.setChecked(true);
            }
            drivingLicenseUrl = carInfoBean.getDriving_license_front();
            transportLicenseUrl = carInfoBean.getTransport_license_front();
        }
        // Runs in both modes; in add mode truckType is still 0, so the label shows carTypes[0].
        mTvCarType.setText(carTypes[truckType]);
        // A null URL makes Glide fall back to the placeholder drawable, so the add screen shows
        // the default licence graphics.
        loadImage(drivingLicenseUrl, mIvDrivingLicensePic, R.drawable.driving_license);
        loadImage(transportLicenseUrl, mIvLogisticsLicensePic, R.drawable.transport_certificate);
    }

    private void loadImage(String url, ImageView targetView, int placeHolder) {
        // The same drawable serves as placeholder and error image, so a missing or failed picture
        // always shows the default graphic.
        Glide.with(this).load(url).placeholder(placeHolder).error(placeHolder).crossFade().into(targetView);
    }

    @OnClick({R.id.rl_back, R.id.tv_save, R.id.iv_driving_license_pic, R.id.iv_logistics_license_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_save:
                submit();
                break;
            case R.id.iv_driving_license_pic:
                // 1 行驶证，2 道路运输证
                viewOrTakePhoto(drivingLicenseUrl, 1, getString(R.string.driving_license));
                break;
            case R.id.iv_logistics_license_pic:
                viewOrTakePhoto(transportLicenseUrl, 2, getString(R.string.transport_license));
                break;
        }
    }

    private void submit() {
        // Saving during an upload would send the old or null picture URL, so the tap is rejected
        // with a message instead.
        if (uploading) {
            ToastUtils.show(App.getContext(), getString(R.string.warm_up_data_pic));
            return;
        }
        String carNum = mEtCarNum.getText().toString();
        if (TextUtil.isEmpty(carNum)) {
            ToastUtils.show(App.getContext(), "请输入车牌号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("plate_number", carNum);
        map.put("truck_type", truckType);
        // Ownership is 1 only when the borrow button is checked; any other state, including
        // neither checked, sends 0.
        map.put("type", mRbBorrowCar.isChecked() ? 1 : 0);
        map.put("driving_license_front", drivingLicenseUrl);
        map.put("transport_license_front", transportLicenseUrl);
        String seviceUrl;
        if (carInfoBean == null) {
            // company_id is read from shared preferences and sent only when inserting, with null
            // as the fallback when it is absent.
            map.put("company_id", SharedPrefsUtil.getString2(AddorEditCarInfoActivity.this, "company_id", null));
            seviceUrl = ApiUrls.companyInsertTruckUrl;
        } else {
            map.put("truck_id", truckId);
            seviceUrl = ApiUrls.companyUpdateTruckUrl;
        }
        // Final because the callback parses this same JSON into a DataBean, so the CarInfoHolder
        // event carries the submitted fields rather than anything from the response.
        final String dataJson = App.getGson().toJson(map);
        Logger.debug("参数: " + dataJson);
        OkGo.<String>post(seviceUrl).params("data_json", dataJson).execute(new RequestCallback(AddorEditCarInfoActivity.this) {
            @Override
            public void onDataLoaded(String resultData) {
                Logger.debug("编辑或新增车辆: " + resultData);
                ResponseBean responseBean = App.getGson().fromJson(resultData, ResponseBean.class);
                // On a non-zero code the screen stays open and nothing is posted.
                if (responseBean.getData().getCode() == 0) {
                    EventBus.getDefault().post(new CarInfoHolder(App.getGson().fromJson(dataJson, QureyCarInfoBean.DataBeanX.DataBean.class)));
                    hideKeyboard();
                    finish();
                }
            }
        });
    }

    private void takePhoto(int reqestCode) {
        Intent intent = new Intent(AddorEditCarInfoActivity.this, TakePhotoUtil.class);
        //裁剪后图片大小
        intent.putExtra("width", 300);
        intent.putExtra("height", 300);
        // The request code (1 or 2) comes back to onActivityResult and decides which picture gets
        // the uploaded URL.
        startActivityForResult(intent, reqestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result data, such as after backing out of the camera, means no upload, so the flag is
        // cleared and nothing else changes.
        if (data == null) {
            uploading = false;
            return;
        }
        // 从查看大图页面返回，删除了这张图片
        if (data.getBooleanExtra("fromLookPic", false)) {
            // The request code tells which picture was deleted; its URL is cleared and its view
            // returns to the placeholder.
            switch (requestCode) {
                case 1:
                    drivingLicenseUrl = null;
                    loadImage(null, mIvDrivingLicensePic, R.drawable.driving_license);
                    break;
                case 2:
                    transportLicenseUrl = null;
                    loadImage(null, mIvLogisticsLicensePic, R.drawable.transport_certificate);
                    break;
            }
            return;
        }
        // Set before the request is sent so a save tap made during the upload is rejected.
        uploading = true;
        String photoUrl = data.getStringExtra("photoUrl");
        pendingPhotoType = requestCode;
        showLoading();
        // The loading dialog cannot be dismissed, so the user waits until the upload finishes.
        loadingDialog.setCancelable(false);
        OkGo.<String>post("https://apicommon.example/commonapi/index.php?action=Upload.upload1").params("file", new File(photoUrl)).execute(new RequestCallback(AddorEditCarInfoActivity.this) {
            @Override
            public void onRequestEnded() {
                uploading = false;
            }

            @Override
            public void onDataLoaded(String resultData) {
                Logger.debug("文件照片: " + resultData);
                UpDataPicBean upDataPicBean = App.getGson().fromJson(resultData, UpDataPicBean.class);
                if (upDataPicBean.getData().getCode() == 0) {
                    String url = upDataPicBean.getData().getUrl();
                    uploading = false;
                    // Example: a photo taken from the transport licence tap has pendingPhotoType
                    // 2, so its URL goes into transportLicenseUrl and the logistics licence view.
                    switch (pendingPhotoType) {
                        case 1:
                            drivingLicenseUrl = url;
                            loadImage(drivingLicenseUrl, mIvDrivingLicensePic, R.drawable.driving_license);
                            break;
                        case 2:
                            transportLicenseUrl = url;
                            loadImage(transportLicenseUrl, mIvLogisticsLicensePic, R.drawable.transport_certificate);
                            break;
                    }
                } else {
                    uploading = false;
                    ToastUtils.show(getApplicationContext(), upDataPicBean.getData().getMsg());
                }
            }
        });
    }

    private void viewOrTakePhoto(String url, int reqestCode, String title) {
        // An empty URL means there is no picture yet; for example, a null drivingLicenseUrl leads
        // straight to takePhoto(1).
        if (!TextUtil.isEmpty(url)) {
            ArrayList<ThumbViewInfo> photoList = new ArrayList<>();
            photoList.add(new ThumbViewInfo(url));
            Intent intent = new Intent(AddorEditCarInfoActivity.this, PhotoActivity.class);
            intent.putParcelableArrayListExtra("imagePaths", photoList);
            intent.putExtra("position", 0);
            intent.putExtra("requestCode", reqestCode);
            intent.putExtra("titleName", title);
            intent.putExtra("isOnlyLook", false);
            // Started for a result with the same code, so a delete made in the viewer comes back
            // through onActivityResult's fromLookPic branch.
            startActivityForResult(intent, reqestCode);
        } else {
            takePhoto(reqestCode);
        }
    }
}
