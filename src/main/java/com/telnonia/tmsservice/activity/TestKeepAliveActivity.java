package com.telnonia.tmsservice.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.lang.ref.SoftReference;

/* 测试Android保活类
 *  前台通知Service + 播放无声音频
 * */
public class TestKeepAliveActivity extends BaseActivity {

    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.bt_button)
    Button mBtButton;
    private Unbinder unbinder;

    /**
     * This handler is created on the activity's thread and bound to that thread's looper.
     */
    Handler handler = new Handler();

    private MediaPlayer player2;
    private LocationClient mLocationClient;
    private LocationReceiver locationReceiver;
    private String mAddress, mUserName, mPhone;
    private double mLatitude, mLongitude;

    /**
     * When this task has been posted, it reposts itself every 5000 ms until it is removed from the
     * handler.
     */
    Runnable uploadLocationTask = new Runnable() {
        @Override
        public void run() {
            uploadLocation();
            handler.postDelayed(this, 5 * 1000);
        }
    };

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_test_alive, null);
        // The returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, view);

        //此代码用于显示状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return view;
    }

    @Override
    public void initViews() {
        initLocation();
    }

    private void initLocation() {
        // The application context is used here so the location client does not hold on to this
        // activity.
        mLocationClient = new LocationClient(getApplicationContext());
        setLocationOption();

        locationReceiver = new LocationReceiver();
        mLocationClient.registerLocationListener(locationReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only shows a toast when fine location is still not granted. Nothing here retries the
        // request or starts location updates.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.cant_get_local));
            return;
        }
    }

    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度； LocationMode. Battery_Saving：低功耗； LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02 gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        // A periodic scan span of 60 * 60 * 1000 = 3,600,000 ms, which is one hour. Movement
        // updates come from the auto-notify mode set below.
        option.setScanSpan(60 * 60 * 1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要 如在开发中使用到地址信息，如地理围栏时，必须为true
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
        // Auto-notify is set to report a new fix after about 3 m of movement.
        option.autoNotifyMinDistance = 3;
        option.setOpenAutoNotifyMode();

        Logger.debug("最短定位距离: " + option.getAutoNotifyMinDistance());

        mLocationClient.setLocOption(option);
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.bt_button)
    public void onViewClicked() {
        mUserName = mEtUserName.getText().toString();
        mPhone = mEtUserPhone.getText().toString();
        // Both the name and the phone must be non-empty before keep-alive starts. The phone is
        // sent later as both token and tel.
        if (TextUtil.isEmpty(mUserName)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的姓名");
            return;
        }
        if (TextUtil.isEmpty(mPhone)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的手机号");
            return;
        }
        startKeepAlive();
    }

    private void startKeepAlive() {
        // This repeats the caller's checks, so startKeepAlive() stays a no-op if it is called
        // without a name and a phone.
        if (!TextUtil.isEmpty(mUserName) && !TextUtil.isEmpty(mPhone)) {
            Logger.debug("onCreate,启动服务");
            // A silent track is played in a loop while keep-alive runs.
            player2 = MediaPlayer.create(getApplicationContext(), R.raw.silent);
            player2.setLooping(true);
            player2.setVolume(0.5f, 0.5f);
            // The notification is built from the app name, the keep-alive description string and
            // notify_icon.
            ForegroundNotification mKeepAliveConfig = new ForegroundNotification(getString(R.string.app_name), getString(R.string.keep_alive_des), R.drawable.notify_icon,
                    new ForegroundNotificationClickListener() {
                        @Override
                        public void foregroundNotificationClick(Context context, Intent intent) {
                        }
                    });
            KeepLive.startWork(App.getInstance(), KeepLive.RunMode.ENERGY, mKeepAliveConfig, new KeepLiveService() {
                @Override
                public void onWorking() {
                    // The player and the location client are started on a new thread, off the
                    // thread that invokes this callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            playSilentMusic();
                            mLocationClient.start();
                        }
                    }).start();
                }

                @Override
                public void onStop() {
                }
            });
        }
    }

    private void playSilentMusic() {
        // Guarded because player2 is only created inside startKeepAlive().
        if (player2 != null) {
            Logger.debug("启动后台播放音乐");
            player2.start();
        }
    }

    private boolean uploaded;

    private void uploadLocation() {
        Logger.debug("开始上传用户位置: longitude" + mLongitude + "  latitude: " + mLatitude + "  mUserName: " + mUserName
                + "  mPhone: " + mPhone
                + "  mAddress: " + mAddress);
        Logger.debug("安卓版本号: " + Build.VERSION.RELEASE);
        Logger.debug("品牌: " + Build.BRAND + Build.MODEL);
        // The coordinates are sent as they currently stand. Before the first fix they are still
        // 0.0 and the address is null.
        OkGo.<String>post(ApiUrls.addCarTracksByOrderUrl)
                .params("longitude", mLongitude)
                .params("latitude", mLatitude)
                .params("address", mAddress)
                .params("token", mPhone)
                .params("tel", mPhone)
                .params("company", "a")
                .params("contact", mUserName)
                .params("job", Build.VERSION.RELEASE)
                .params("ranges", Build.BRAND + Build.MODEL)
                .execute(new RequestCallback(this) {
                    @Override
                    protected void onDataLoaded(String data) {
                        Logger.debug("上传用户位置: " + data);
                        ToastUtils.showToast(TestKeepAliveActivity.this.getApplicationContext(), "上传用户位置: " + data);
                        // Set after a successful upload. Nothing in the code shown reads it.
                        uploaded = true;
                    }
                });
    }

    class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null fixes are ignored, so the last known values stay in place.
            if (bdLocation != null) {
                SoftReference<Context> softReference = new SoftReference<>(TestKeepAliveActivity.this);
                TestKeepAliveActivity owner = (TestKeepAliveActivity) softReference.get();
                // The address field is read without a null check, so it assumes that address data
                // was requested through setIsNeedAddress(true).
                owner.mAddress = bdLocation.getAddress().address;
                owner.mLatitude = bdLocation.getLatitude();
                owner.mLongitude = bdLocation.getLongitude();
                Logger.debug("获取位置成功: " +
                        "   mAddress: " + mAddress +
                        "   mLongitude: " + mLongitude +
                        "  mLatitude:  " + mLatitude);
                // A fix triggers an upload only after the user has entered both a name and a
                // phone.
                if (!TextUtil.isEmpty(owner.mUserName) && !TextUtil.isEmpty(owner.mPhone)) {
                    uploadLocation();
                }
            }
        }
    }

}
