/*
 * Lets a company add or edit a driver, or lets a driver certify their own record, chosen by the
 * isAdd and isDriver intent extras. Self-certification loads details from the server by the stored
 * driver_id, editing takes them from a serialized driver extra, and adding starts empty with a
 * phone extra. Tapping one of four photo slots opens the capture screen, or a viewer when the slot
 * already has a URL. A returned photo is uploaded and the resulting URL is kept in that slot's
 * field, while a viewer result can clear the slot. Submit validates the name, ID number and
 * required photos, posts data_json to the insert or update endpoint, and reports success through
 * EventBus.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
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
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.SelectDriverBean;
import com.telnonia.tmsservice.bean.SingleDriverInfoBean;
import com.telnonia.tmsservice.bean.UpDataPicBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.DriverChangedEvent;
import com.telnonia.tmsservice.event.RefreshAuthStatusEvent;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 增加司机 或 司机认证
 */

public class AddOrEditDriverActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_driver_name)
    EditText mEtDriverName;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.iv_id_pic_front)
    ImageView mIvIdPicFront;
    @BindView(R.id.iv_id_pic_back)
    ImageView mIvIdPicBack;
    @BindView(R.id.iv_driver_license)
    ImageView mIvDriverLicense;
    @BindView(R.id.iv_can_dander)
    ImageView mIvCanDander;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_warm)
    TextView mTvWarm;
    private Unbinder unbinder;
    /**
     * Set only in add mode, from the phone extra, and sent as its own phone parameter beside
     * data_json.
     */
    private String phone;
    /**
     * From the isAdd extra; selects the insert endpoint and shows the tv_warm notice.
     */
    private boolean isAdd;
    /**
     * From the isDriver extra; on a successful save it makes the screen post
     * RefreshAuthStatusEvent instead of DriverChangedEvent and skips opening the driver list.
     */
    private boolean isDriver;
    /**
     * Comes from shared preferences in self mode or from the driver extra in edit mode; left unset
     * when adding, where the insert sends company_id instead.
     */
    private String driverId;
    /**
     * Server URLs of the four photo slots. An empty value means the slot has no photo, which
     * decides whether a tap takes or views a photo and whether submit refuses.
     */
    private String identityFrontUrl;
    private String identityBackUrl;
    private String driverLicenseUrl;
    private String dangerousLicenseUrl;
    /**
     * True while a photo upload request is in flight; submit refuses to run while it is set.
     */
    private boolean uploading;
    /**
     * Local path returned by the capture screen, sent as the uploaded file.
     */
    private String photoUrl;
    /**
     * Slot number 1 to 4 of the upload in progress, copied from the request code so the upload
     * reply knows which field and image to update.
     */
    private int pendingPhotoType;

    @Override
    public View createContentView() {
        View view = View.inflate(AddOrEditDriverActivity.this, R.layout.activity_edit_driver, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        // Off the test server the dangerous-goods slot is hidden but keeps its space, and submit
        // then also requires the driver licence photo.
        if (!ApiUrls.useTestServer) {
            mIvCanDander.setVisibility(View.INVISIBLE);
        }
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        // Both flags default to false, which selects edit mode using the driver extra.
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        isDriver = getIntent().getBooleanExtra("isDriver", false);
        mTvWarm.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isDriver) {//司机为自己认证
            showLoading();
            mTvTitle.setText(getResources().getString(R.string.driver_authentication));
            // In self mode driverId is known before the reply, and submit later uses it for the
            // update call.
            driverId = SharedPrefsUtil.getString2(AddOrEditDriverActivity.this, "driver_id", null);
            OkGo.<String>post(ApiUrls.companyGetDriverDetailUrl).params("driver_id", driverId).execute(new RequestCallback(AddOrEditDriverActivity.this) {
                @Override
                public void onDataLoaded(String resultData) {
                    Logger.debug("当前司机账号信息: " + resultData);
                    SelectDriverBean selectDriverBean = App.getGson().fromJson(resultData, SelectDriverBean.class);
                    // Only a code 0 reply fills the form; otherwise the URL fields stay null and
                    // every photo slot starts empty.
                    if (selectDriverBean.getData().getCode() == 0) {
                        SelectDriverBean.DataBeanX.DataBean dataBean = selectDriverBean.getData().getData();
                        String driverName = dataBean.getReal_name();
                        String driverIdNum = dataBean.getIdentity_card_id();
                        identityFrontUrl = dataBean.getIdentity_card_front();
                        identityBackUrl = dataBean.getIdentity_card_backend();
                        driverLicenseUrl = dataBean.getDriver_license_front();
                        dangerousLicenseUrl = dataBean.getDangerous_license();
                        fillDriverInfo(driverName, driverIdNum, identityFrontUrl, identityBackUrl, driverLicenseUrl, dangerousLicenseUrl);
                    }
                }
            });
        } else {
            if (isAdd) {
                mTvTitle.setText(getResources().getString(R.string.add_driver));
                phone = getIntent().getStringExtra("phone");
            } else {
                // Edit mode needs the caller to pass the driver object; without it the form stays
                // blank and driverId stays null.
                SingleDriverInfoBean.DataBeanX.DataBean dataBean = (SingleDriverInfoBean.DataBeanX.DataBean) getIntent().getSerializableExtra("driver");
                if (dataBean != null) {
                    String driverName = dataBean.getReal_name();
                    driverId = dataBean.getDriver_id();
                    String driverIdNum = dataBean.getIdentity_card_id();
                    identityFrontUrl = dataBean.getIdentity_card_front();
                    identityBackUrl = dataBean.getIdentity_card_backend();
                    driverLicenseUrl = dataBean.getDriver_license_front();
                    dangerousLicenseUrl = dataBean.getDangerous_license();
                    fillDriverInfo(driverName, driverIdNum, identityFrontUrl, identityBackUrl, driverLicenseUrl, dangerousLicenseUrl);
                }
            }
        }
    }

    /**
     * Copies the values into the form. Its URL parameters shadow the fields of the same names and
     * are only used to load images, so callers assign the fields themselves beforehand.
     */
    private void fillDriverInfo(String driverName, String driverIdNum, String identityFrontUrl,
                                String identityBackUrl, String driverLicenseUrl, String dangerousLicenseUrl) {
        mEtIdNum.setText(driverIdNum);
        mEtDriverName.setText(driverName);
        // setText accepts a null name, but length() would not, so the cursor is moved only when
        // there is text.
        if (!TextUtil.isEmpty(driverName)) {
            mEtDriverName.setSelection(driverName.length());
        }
        loadImage(identityFrontUrl, mIvIdPicFront, R.drawable.id_front_3x);
        loadImage(identityBackUrl, mIvIdPicBack, R.drawable.id_back_3x);
        loadImage(driverLicenseUrl, mIvDriverLicense, R.drawable.driver_listen_3x);
        loadImage(dangerousLicenseUrl, mIvCanDander, R.drawable.upload_danger_icon_3x);
    }

    /**
     * The same drawable serves as placeholder and error image, so a slot whose URL fails to load
     * shows its own template picture.
     */
    private void loadImage(String url, ImageView targetView, int placeHolder) {
        Glide.with(this).load(url).placeholder(placeHolder).error(placeHolder).crossFade().into(targetView);

    }

    @OnClick({R.id.rl_back, R.id.tv_save, R.id.iv_id_pic_front, R.id.iv_id_pic_back, R.id.iv_driver_license,
            R.id.iv_can_dander})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_save:
                submit();
                break;
            case R.id.iv_id_pic_front:
                // The slot number 1 to 4 doubles as the request code; onActivityResult maps 1 to
                // the ID front, 2 to the ID back, 3 to the driver licence and 4 to the
                // dangerous-goods licence.
                if (TextUtil.isEmpty(identityFrontUrl)) {
                    takePhoto(1);
                } else {
                    viewOrTakePhoto(identityFrontUrl, 1, getString(R.string.id_card_front));
                }
                break;
            case R.id.iv_id_pic_back:
                if (TextUtil.isEmpty(identityBackUrl)) {
                    takePhoto(2);
                } else {
                    viewOrTakePhoto(identityBackUrl, 2, getString(R.string.id_card_back));
                }
                break;
            case R.id.iv_driver_license:
                if (TextUtil.isEmpty(driverLicenseUrl)) {
                    takePhoto(3);
                } else {
                    viewOrTakePhoto(driverLicenseUrl, 3, getString(R.string.driver_license));
                }
                break;
            case R.id.iv_can_dander:
                if (TextUtil.isEmpty(dangerousLicenseUrl)) {
                    takePhoto(4);
                } else {
                    viewOrTakePhoto(dangerousLicenseUrl, 4, getString(R.string.logistics_danger_license));
                }
                break;
        }
    }

    private void submit() {
        // Blocks submit while an upload runs, so the request never goes out with a slot whose URL
        // is still about to change.
        if (uploading) {
            ToastUtils.show(App.getContext(), getString(R.string.warm_up_data_pic));
            return;
        }
        Map<String, String> map = new HashMap<>();
        String driverName = mEtDriverName.getText().toString();
        boolean emptyName = checkNotEmpty(driverName, getResources().getString(R.string.please_edit_driver_name));
        if (emptyName) {
            return;
        }
        String driverIdNum = mEtIdNum.getText().toString();
        boolean emptyIdNum = checkNotEmpty(driverIdNum, getResources().getString(R.string.please_edit_id_num));
        if (emptyIdNum) {
            return;
        }
        boolean validIdNum = isValidIdNum(driverIdNum);
        if (!validIdNum) {//正则判断格式
            ToastUtils.show(App.getContext(), getResources().getString(R.string.wrong_id_num));
            return;
        }
        // After the pattern check, a separate length check gives its own message for any length
        // other than 15 or 18.
        if (driverIdNum.length() != 15 && driverIdNum.length() != 18) {
            ToastUtils.show(App.getContext(), getResources().getString(R.string.please_short_id_num));
            return;
        }
        boolean emptyIdFront = checkNotEmpty(identityFrontUrl, getResources().getString(R.string.empty_id_front_pic));
        if (emptyIdFront) {
            return;
        }
        boolean emptyIdBack = checkNotEmpty(identityBackUrl, getResources().getString(R.string.empty_id_back_pic));
        if (emptyIdBack) {
            return;
        }
        // The driver licence photo is required only off the test server. The dangerous-goods photo
        // is always optional and is sent as an empty string when missing.
        boolean emptyDriverLicense = false;
        if (!ApiUrls.useTestServer) {
            emptyDriverLicense = checkNotEmpty(driverLicenseUrl, getResources().getString(R.string.empty_driver_license));
            if (emptyDriverLicense) {
                return;
            }
        }
        // map becomes the data_json payload, while params holds the top-level form fields:
        // data_json, plus phone when adding.
        Map<String, String> params = new HashMap<>();
        map.put("real_name", driverName);
        map.put("identity_card_id", driverIdNum);
        map.put("identity_card_front", identityFrontUrl);
        map.put("identity_card_backend", identityBackUrl);
        map.put("driver_license_front", driverLicenseUrl);
        if (!TextUtil.isEmpty(dangerousLicenseUrl)) {
            map.put("dangerous_license", dangerousLicenseUrl);
        } else {
            map.put("dangerous_license", "");
        }

        String seviceUrl;
        // Insert ties the new driver to the stored company_id. Update and self-certification
        // identify the driver by driver_id instead.
        if (isAdd) {
            map.put("company_id", SharedPrefsUtil.getString2(AddOrEditDriverActivity.this, "company_id", null));
            params.put("phone", phone);
            seviceUrl = ApiUrls.companyInsertDriverUrl;
        } else {//修改和认证，传的参数不一样
            map.put("driver_id", driverId);
            seviceUrl = ApiUrls.companyUpdateDriverUrl;
        }
        params.put("data_json", App.getGson().toJson(map));
        Logger.debug("参数: " + App.getGson().toJson(params));
        OkGo.<String>post(seviceUrl).params(params).execute(new RequestCallback(AddOrEditDriverActivity.this) {
            @Override
            public void onDataLoaded(String resultData) {
                Logger.debug("编辑或新增司机: " + resultData);
                ResponseBean toatlRentTimeBean = App.getGson().fromJson(resultData, ResponseBean.class);
                // On code 0, self mode asks listeners to refresh the certification status, while
                // company mode notifies driver lists and opens DriverControlActivity; both then
                // close this screen.
                if (toatlRentTimeBean.getData().getCode() == 0) {
                    if (isDriver) {
                        EventBus.getDefault().post(new RefreshAuthStatusEvent());
                    } else {
                        EventBus.getDefault().post(new DriverChangedEvent());
                        startActivity(new Intent(AddOrEditDriverActivity.this, DriverControlActivity.class));
                    }
                    hideKeyboard();
                    finish();
                }
            }
        });
    }

    /**
     * matches requires the whole string to fit: 15 digits pass, and so do 18 characters ending in
     * a digit, x or X; 16 or 17 digits fail.
     */
    public boolean isValidIdNum(String idNum) {
        String regex = "\\d{15}(\\d{2}[0-9xX])?";
        return idNum.matches(regex);
    }


    /**
     * 检查字符串是否为null或空字符串
     *
     * @param data      原始数据
     * @param emptyDesc 字符串为空的描述
     * @return 是否为null或空字符串
     */
    private boolean checkNotEmpty(String data, String emptyDesc) {
        if (TextUtil.isEmpty(data)) {
            ToastUtils.show(App.getContext(), emptyDesc);
            return true;
        }
        return false;
    }

    private void takePhoto(int reqestCode) {
        // The request code is the slot number, so the captured photo comes back routed to the
        // right field.
        Intent intent = new Intent(AddOrEditDriverActivity.this, TakePhotoUtil.class);
        //裁剪后图片大小
        intent.putExtra("width", 300);
        intent.putExtra("height", 300);
        startActivityForResult(intent, reqestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data changes no slot and clears uploading.
        if (data == null) {
            uploading = false;
            return;
        }
        // fromLookPic marks a result from the photo viewer. Such a result empties the slot: its
        // URL becomes null and the template image returns, so the next tap opens the camera
        // instead of the viewer.
        boolean fromLookPic = data.getBooleanExtra("fromLookPic", false);
        if (fromLookPic) {
            switch (requestCode) {
                case 1:
                    identityFrontUrl = null;
                    Glide.with(this).load(R.drawable.id_front_3x)
                            .error(R.drawable.id_front_3x).crossFade().into(mIvIdPicFront);

                    break;
                case 2:
                    identityBackUrl = null;
                    Glide.with(this).load(R.drawable.id_back_3x)
                            .error(R.drawable.id_back_3x).crossFade().into(mIvIdPicBack);
                    break;
                case 3:
                    driverLicenseUrl = null;
                    Glide.with(this).load(R.drawable.driver_listen_3x)
                            .error(R.drawable.driver_listen_3x).crossFade().into(mIvDriverLicense);
                    break;
                case 4:
                    dangerousLicenseUrl = null;
                    Glide.with(this).load(R.drawable.upload_danger_icon_3x)
                            .error(R.drawable.upload_danger_icon_3x).crossFade().into(mIvCanDander);
                    break;
            }
            return;
        }
        // Set before the request starts, so submit stays blocked until the upload request ends.
        uploading = true;
        // The slot is stored in pendingPhotoType because the upload callback has no access to
        // requestCode.
        photoUrl = data.getStringExtra("photoUrl");
        pendingPhotoType = requestCode;
        showLoading();
        // The dialog cannot be dismissed during the upload, which keeps the user on the form until
        // onRequestEnded makes it cancellable again.
        loadingDialog.setCancelable(false);
        OkGo.<String>post("https://apicommon.example/commonapi/index.php?action=Upload.upload1").params("file", new File(photoUrl)).execute(new RequestCallback(AddOrEditDriverActivity.this) {
            @Override
            public void onRequestEnded() {
                super.onRequestEnded();
                uploading = false;
                if (null == AddOrEditDriverActivity.this || AddOrEditDriverActivity.this.isFinishing()) {
                    return;
                }
                if (null != loadingDialog) {
                    loadingDialog.setCancelable(true);
                }
                dismissLoading(true);
            }
            @Override
            public void onDataLoaded(String resultData) {
                if (null != loadingDialog) {
                    loadingDialog.setCancelable(true);
                }
                Logger.debug("文件照片: " + resultData);
                UpDataPicBean upDataPicBean = App.getGson().fromJson(resultData, UpDataPicBean.class);
                // Only code 0 stores the new URL and shows the image; any other code shows the
                // server message and leaves the slot unchanged.
                if (upDataPicBean.getData().getCode() == 0) {
                    String url = upDataPicBean.getData().getUrl();
                    uploading = false;
                    switch (pendingPhotoType) {
                        case 1:
                            identityFrontUrl = url;
                            loadImage(identityFrontUrl, mIvIdPicFront, R.drawable.id_front_3x);
                            break;
                        case 2:
                            identityBackUrl = url;
                            loadImage(identityBackUrl, mIvIdPicBack, R.drawable.id_back_3x);
                            break;
                        case 3:
                            driverLicenseUrl = url;
                            loadImage(driverLicenseUrl, mIvDriverLicense, R.drawable.driver_listen_3x);
                            break;
                        case 4:
                            dangerousLicenseUrl = url;
                            loadImage(dangerousLicenseUrl, mIvCanDander, R.drawable.upload_danger_icon_3x);
                            break;
                    }
                } else {
                    uploading = false;
                    ToastUtils.show(getApplicationContext(), upDataPicBean.getData().getMsg());
                }
            }
        });
    }

    /**
     * With a URL, this opens PhotoActivity on that single image with isOnlyLook false and the slot
     * number as request code, so the viewer's result comes back through onActivityResult; without
     * a URL it falls back to takePhoto.
     */
    private void viewOrTakePhoto(String url, int reqestCode, String title) {
        if (!TextUtil.isEmpty(url)) {
            List<ThumbViewInfo> photoList = new ArrayList<>();
            photoList.add(new ThumbViewInfo(url));
            Intent intent = new Intent(AddOrEditDriverActivity.this, PhotoActivity.class);
            intent.putParcelableArrayListExtra("imagePaths", (ArrayList<? extends Parcelable>) photoList);
            intent.putExtra("position", 0);
            intent.putExtra("requestCode", reqestCode);
            intent.putExtra("titleName", title);
            intent.putExtra("isOnlyLook", false);
            startActivityForResult(intent, reqestCode);
        } else {
            takePhoto(reqestCode);
        }
    }
}
