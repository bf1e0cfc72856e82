/*
 * Runs the main four-tab screen of the app and the account, push, location and update work that
 * starts with it. While the content view is being created, it logs in again with the phone and
 * password stored in shared preferences. A second, token-based login then fetches the user's
 * roles, stores them in preferences, binds push notifications, starts keep-alive and Baidu
 * location, and posts a LoginEvent. Location fixes upload the position and fill the city label.
 * EventBus messages drive logout, identity and freeze checks, title changes and re-login. The
 * flags loginHandled, locationStarted and pendingKeepAlive order these asynchronous steps.
 */
package com.telnonia.tmsservice.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CheckUpDataBean;
import com.telnonia.tmsservice.bean.CodeLoginBean;
import com.telnonia.tmsservice.bean.LoginUserInfoBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.TimeAndDistance4updateLocationBean;
import com.telnonia.tmsservice.bean.UserTypeBean;
import com.telnonia.tmsservice.event.BooleanPair;
import com.telnonia.tmsservice.event.CityChangeEvent;
import com.telnonia.tmsservice.event.LevelHolder;
import com.telnonia.tmsservice.event.LogoutEvent;
import com.telnonia.tmsservice.event.LoginEvent;
import com.telnonia.tmsservice.event.AccountFrozenEvent;
import com.telnonia.tmsservice.event.IdentityCheckEvent;
import com.telnonia.tmsservice.event.PasswordSetEvent;
import com.telnonia.tmsservice.event.UserInfoChangedEvent;
import com.telnonia.tmsservice.event.OrderStatusEvent;
import com.telnonia.tmsservice.event.TypeCodeHolder;
import com.telnonia.tmsservice.cityaddress.AddressSelectActivity;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.NoScrollViewPager;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.fragment.TabBillCheckListFragment;
import com.telnonia.tmsservice.fragment.TabMineFragment;
import com.telnonia.tmsservice.fragment.TabOrderListFragment;
import com.telnonia.tmsservice.fragment.TabRobOrderFragment;
import com.telnonia.tmsservice.service.UpdateService;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.PermissionUtil;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.iv_weather)
    ImageView mIvWeather;
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.rl_weather)
    RelativeLayout mRlWeather;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_city)
    RelativeLayout mRlCity;
    @BindView(R.id.iv_rob)
    ImageView mIvRob;
    @BindView(R.id.tv_rob)
    TextView mTvRob;
    @BindView(R.id.rl_rob)
    RelativeLayout mRlRob;
    @BindView(R.id.iv_order)
    ImageView mIvOrder;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.rl_order)
    RelativeLayout mRlOrder;
    @BindView(R.id.tv_bill_check)
    TextView mTvBillCheck;
    @BindView(R.id.rl_bill_check)
    RelativeLayout mRlBillCheck;
    @BindView(R.id.iv_mine)
    ImageView mIvMine;
    @BindView(R.id.tv_mine)
    TextView mTvMine;
    @BindView(R.id.rl_mine)
    RelativeLayout mRlMine;
    @BindView(R.id.vp_home)
    NoScrollViewPager mVpHome;
    @BindView(R.id.rl_setting)
    RelativeLayout mRlQuit;
    @BindView(R.id.iv_bill_check)
    ImageView mIvBillCheck;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout mLlBottomBar;

    /**
     * Parallel to titleViews: entry i is the icon of pager position i, so the list order must
     * match the fragment order in getItem. Its size of four also sets the pager's page count.
     */
    private ArrayList<ImageView> iconViews;
    private ArrayList<TextView> titleViews;
    /**
     * Loaded from a string array. Indices 0 to 3 are read, so the array needs at least four
     * entries. Entry 3 is overwritten with a role-specific title whenever the user type is
     * learned.
     */
    private String[] titles;
    /**
     * Time in milliseconds of the last back press that showed the quit toast. onBackPressed
     * compares against it for the double-press exit.
     */
    private long lastBackPressTime;

    private Dialog updateDialog;
    private View updateView;

    /**
     * Value 0 makes the update optional: the cancel button is shown and the dialog is cancelable.
     * Any other value hides cancel and blocks dismissing the dialog by tapping outside it.
     */
    private int forceUpdate;
    private String downloadUrl;

    /**
     * Filled by the token login or, in the LoginEvent handler, from preferences. startKeepAlive
     * does nothing while it is empty, and uploadLocation sends it as the "token" parameter.
     */
    private String phone;
    private int userType;
    private String defaultTitle;
    private LocationClient locationClient;
    /**
     * Stays 0 until the first location fix arrives. The weather click handler uses a non-zero
     * latitude to decide whether a position exists to pass on.
     */
    private double latitude;
    private double longitude;
    private String address;
    private LocationReceiver locationReceiver;
    /**
     * City name from the latest location fix. It is passed to the city picker as the located city.
     */
    private String localCityName;

    /**
     * Request code for the city picker. onActivityResult only handles results carrying this code.
     */
    private int cityRequestCode = 0x77;

    private Unbinder unbinder;
    private Dialog logoutDialog;
    /**
     * Set once startLocation has built and configured locationClient. Until then, keep-alive
     * requests are deferred through pendingKeepAlive instead of starting a client that does not
     * exist yet.
     */
    private boolean locationStarted;
    /**
     * Records a keep-alive request that arrived before location was configured. startLocation
     * consumes it and clears it.
     */
    private boolean pendingKeepAlive;
    private com.fanjun.keeplive.config.ForegroundNotification keepAliveConfig;
    private Dialog tipDialog;
    private Dialog examineDialog;
    private View examineView;


    /**
     * 极光推送设置Tag和别名
     */
    private TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int rc, String alias, Set<String> tags) {
            // Result of the combined alias and tag call. Only rc 0 stores true. Any other code
            // stores false, and loginByTokenUserType checks that flag to retry setJPushTag on the
            // next login.
            switch (rc) {
                case 0:
                    Logger.debug("极光推送设置tag和别名成功");
                    SharedPrefsUtil.putBoolean(HomeActivity.this, "setJPushTagSuccess", true);
                    break;
                case 6002:
                    Logger.debug("极光推送设置tag和别名失败,Code:6002");
                    SharedPrefsUtil.putBoolean(HomeActivity.this, "setJPushTagSuccess", false);
                    break;
                default:
                    Logger.debug("极光推送设置tag和别名失败: " + rc);
                    SharedPrefsUtil.putBoolean(HomeActivity.this, "setJPushTagSuccess", false);
                    break;
            }
        }
    };

    @Override
    public View createContentView() {
        // The login request starts before the layout is inflated. When no credentials are stored,
        // login runs handleDeepLink right away, which may start another screen and finish this one
        // before any view exists.
        login();
        // Must be registered before loginByTokenUserType can post a LoginEvent to this activity.
        // It is unregistered in onActivityDestroyed.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_home, null);
        unbinder = ButterKnife.bind(this, view);
        // Clears full-screen mode so the system status bar shows. initViews then sizes
        // mLlStatusBar to the status bar's height so content starts below it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return view;
    }

    @Override
    public void initViews() {
        // The placeholder view is given the status bar's height on KitKat and newer, and is
        // removed from layout on older versions.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }

        // 清除JPush的消息
        JPushInterface.clearLocalNotifications(getApplicationContext());

        // Kept so logout can put the default title back on the fourth tab.
        if (TextUtil.isEmpty(defaultTitle)) {
            defaultTitle = getString(R.string.mine_title);
        }

        // 6.0之后权限的申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.requestPermissions(this, Manifest.permission.CALL_PHONE,
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 获取电话, 密码
        String phone = SharedPrefsUtil.getString2(this, "phone", null);
        String psw = SharedPrefsUtil.getString2(this, "password", null);
        // Either stored value is enough to start location here, whereas login needs both a phone
        // and a password before it sends a request.
        if (!TextUtil.isEmpty(phone) || !TextUtil.isEmpty(psw)) {
            // 百度定位开启
            startLocation();
        }

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        titles = getResources().getStringArray(R.array.homeActivity_title);
        mTvTitle.setText(titles[0]);

        initViewPager();
        checkAppVersion();

        // 热修复是否成功
        Log.d("tms", "热修复成功");
    }

    /**
     * 百度定位的开启
     */
    private void startLocation() {
        // The upload interval and distance come from the server. While either is still -1, the
        // config is fetched, and its callback calls this method again once both values are known.
        if (traceTime == -1 || traceDistance == -1) {
            fetchTraceConfig(true);
            return;
        }
        Logger.debug("mTrace_time: " + traceTime + ", mTrace_distance: " + traceDistance);
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);
        option.setPriority(1);
        option.setOpenGps(true);
        // Interval between fixes in milliseconds, taken from the server's trace_time, which is
        // given in minutes.
        option.setScanSpan(traceTime);
        // Minimum movement in meters before the client notifies again, taken from trace_distance.
        option.autoNotifyMinDistance = traceDistance;
        locationClient.setLocOption(option);
        locationReceiver = new LocationReceiver();
        // Registering the listener does not start location updates. The client is started later,
        // in startKeepAlive's background thread.
        locationClient.registerLocationListener(locationReceiver);
        // This flag tells the LoginEvent handler whether it can start keep-alive directly or must
        // defer it to this method.
        locationStarted = true;
        // Runs a keep-alive that the LoginEvent handler or the token login requested before
        // location existed.
        if (pendingKeepAlive) {
            startKeepAlive();
            pendingKeepAlive = false;
        }
    }

    /**
     * -1 means not fetched yet. startLocation treats either value still at -1 as a reason to fetch
     * the config first.
     */
    private int traceTime = -1;
    private int traceDistance = -1;

    /**
     * 获取最新的上传定位的时间( 以毫秒为单位 )和距离( 以米为单位 )
     *
     * @param startLocation 获取配置项完成时是否开始定位
     */
    private void fetchTraceConfig(boolean startLocation) {
        com.orhanobut.logger.Logger.d((Object) ("token: " + (TextUtil.isEmpty(getToken2()) ? "" : "***")));
        PostRequest config = OkGo.<String>post(ApiUrls.indexsGetConstUrl)
                .params("token", getToken2());
        config.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String s) {
                Logger.debug("获取上传定位所需的间隔时间和距离: " + s);
                TimeAndDistance4updateLocationBean timeAndDistanceBean = App.getGson().fromJson(s, TimeAndDistance4updateLocationBean.class);
                // Only a response with code 0 is used. Any other code leaves both values at -1, so
                // location is not started.
                if (timeAndDistanceBean.getData().getCode() == 0) {
                    for (TimeAndDistance4updateLocationBean.DataBeanX.DataBean.ConfigBean bean : timeAndDistanceBean.getData().getData().getConfig()) {
                        String key = bean.getK();
                        if ("trace_time".equals(key)) {
                            // The server value is in minutes and is converted to milliseconds. For
                            // example, "5" becomes 5 × 60 × 1000 = 300000.
                            traceTime = Integer.valueOf(bean.getV()) * 60 * 1000;
                        } else if ("trace_distance".equals(key)) {
                            traceDistance = Integer.valueOf(bean.getV());
                        }
                        // Checked after each config entry. Once both values are set, location may
                        // start and the loop stops. If the response lacks either key, location
                        // never starts from this callback.
                        if (traceTime != -1 && traceDistance != -1) {
                            if (startLocation) {
                                startLocation();
                            }
                            break;
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("HomeActivity onNewIntent");
    }

    private int mRandom;

    private void login() {
        String phone = SharedPrefsUtil.getString2(this, "phone", null);
        String password = SharedPrefsUtil.getString2(this, "password", null);
        if (!TextUtil.isEmpty(phone) && !TextUtil.isEmpty(password)) {
            // nextInt(Integer.MAX_VALUE) returns 0 to MAX_VALUE − 1, so the +1 gives a key from 1
            // to MAX_VALUE and never 0. The same key is sent to the password login, the token
            // login and checkIdentity, and is later stored and added as a common header.
            mRandom = new SecureRandom().nextInt(Integer.MAX_VALUE) + 1;

            OkGo.<String>post("https://api.freight-service.example/commonapi/index.php?action=Indexs.LoginByPwd")
                    .params("phone", phone)
                    .params("pwd", password)
                    .params("key", mRandom)
                    .execute(new RequestCallback(this) {
                        @Override
                        public void onDataLoaded(String s) {
                            Logger.debug("HomeActivity账号密码登录");
                            CodeLoginBean loginBean = App.getGson().fromJson(s, CodeLoginBean.class);
                            // On code 0 the token is saved before handleDeepLink, whose branches
                            // test for a token to choose between login and target screens. The
                            // deep link runs before the token login, and may finish this activity
                            // first.
                            if (loginBean.getData().getCode() == 0) {
                                String token = loginBean.getData().getData().getToken();
                                SharedPrefsUtil.putString(HomeActivity.this, "token", token);

                                handleDeepLink();

                                loginByTokenUserType();
                            }
                        }
                    });
        } else {
            // Without stored credentials, the deep link is handled at once. It sees no token in
            // that case unless one was saved earlier.
            handleDeepLink();
        }
    }

    private void loginByTokenUserType() {
        Logger.debug("登录通用的接口 key: ***");
        PostRequest request = OkGo.<String>post(ApiUrls.loginByTokenUrl)
                .params("key", mRandom);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String s) {
                Logger.debug("HomeActivity物流接口登录: " + s);
                LoginUserInfoBean userInfoBean = App.getGson().fromJson(s, LoginUserInfoBean.class);

                // A missing customer or logistics-user record shows the frozen-account dialog.
                // Salesman status 3 shows the disabled-account dialog. Both return before anything
                // is stored, bound or started.
                if (userInfoBean.getData().getCode() == 0) {
                    phone = userInfoBean.getData().getData().getPhone();
                    Logger.debug("获取电话成功: " + phone);

                    if (userInfoBean.getData().getData().getCustomer() == null ||
                            userInfoBean.getData().getData().getWuliu_user() == null) {
                        showExamineDialog(false);
                        return;
                    }
                    // Requires getInfo_role() and getSalesman() to be non-null for every user
                    // reaching this point, whatever their role.
                    if (userInfoBean.getData().getData().getInfo_role().getSalesman().getStatus() == 3) {
                        showExamineDialog(true);
                        return;
                    }

                    // 3. 先获取user_id再做其他, 因为绑定极光推送需要user_id为参数
                    LoginUserInfoBean.DataBeanX.DataBean data = userInfoBean.getData().getData();

                    // user_id is read first because the JPush binding below needs it. It is also
                    // saved as "jiguang_id" so the LoginEvent handler can rebind later.
                    String user_id = data.getWuliu_user().getUser_id();
                    SharedPrefsUtil.putString(getApplicationContext(), "jiguang_id", user_id);

                    // 身份类型: 0客户，1承运商，2业务员，3司机
                    userType = data.getInfo_role().getUser().getUser_type();

                    // startKeepAlive returns at once while phone is empty, so phone must be
                    // assigned above before this call. Before the config has arrived it is
                    // deferred until startLocation has built the client.
                    if (locationStarted) {
                        startKeepAlive();
                    } else {
                        pendingKeepAlive = true;
                    }

                    // The tag is set only when no earlier attempt succeeded. aliasCallback stores
                    // the outcome of each attempt.
                    if (!SharedPrefsUtil.getBoolean2(HomeActivity.this, "setJPushTagSuccess", false)) {
                        String user_name = data.getInfo_role().getUser().getUser_name();
                        // 设置极光推送的Tag
                        setJPushTag(user_name);
                    }

                    // 极光用户绑定,将jiguang_id的值替换成新的user_id
                    bindJPush(user_id);

                    SharedPrefsUtil.putInt(HomeActivity.this, "user_type", userType);

                    // 当前用户所属公司的IP地址
                    SharedPrefsUtil.putString(HomeActivity.this, "ip", data.getCustomer().getIp());
                    SharedPrefsUtil.putString(HomeActivity.this, "customer_id", data.getCustomer().getCustomer_id());

                    // 当前账号的用户id
                    SharedPrefsUtil.putString(HomeActivity.this, "user_id", data.getInfo_role().getUser().getUser_id());
                    // 司机ID
                    SharedPrefsUtil.putString(HomeActivity.this, "driver_id", data.getInfo_role().getDriver().getDriver_id());
                    SharedPrefsUtil.putString(HomeActivity.this, "avatar", userInfoBean.getData().getData().getAvatar());
                    SharedPrefsUtil.putInt(HomeActivity.this, "mRandom", mRandom);
                    // After this, every later OkGo request carries a "token" header holding the
                    // random key, not the saved server token.
                    HttpHeaders cacheManager = new HttpHeaders();
                    cacheManager.put("token", String.valueOf(mRandom));
                    OkGo.getInstance().addCommonHeaders(cacheManager);

                    // Only role codes 0 to 3 change the fourth tab's title. Any other value leaves
                    // the title from the string array in place.
                    if (userType == 0) {// 客户/货主
                        titles[3] = getString(R.string.mine_title);
                    } else if (userType == 1) {// 承运商
                        titles[3] = getString(R.string.carrier_title);
                        SharedPrefsUtil.putString(HomeActivity.this, "company_id", data.getWuliu_user().getCompany_id());
                    } else if (userType == 2) {// 业务员
                        titles[3] = getString(R.string.salesman_title);
                        SharedPrefsUtil.putString(HomeActivity.this, "company_id", data.getInfo_role().getSalesman().getCompany_id());

                        LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.SalesmanBean.ConpamyInfoBean conpamyInfo =
                                data.getInfo_role().getSalesman().getConpamy_info();
                        if (conpamyInfo != null) {
                            SharedPrefsUtil.putString(HomeActivity.this, "company_name", conpamyInfo.getCompany_name());
                        }
                        SharedPrefsUtil.putString(HomeActivity.this, "salesman_id", data.getInfo_role().getSalesman().getSalesman_id());
                    } else if (userType == 3) {// 司机
                        titles[3] = getString(R.string.driver_title);
                        SharedPrefsUtil.putString(HomeActivity.this, "company_id", data.getInfo_role().getDriver().getCompany_id());
                        SharedPrefsUtil.putString(HomeActivity.this, "driver_id", data.getInfo_role().getDriver().getDriver_id());

                        LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.DriverBean.ConpamyInfoBean conpamyInfo =
                                data.getInfo_role().getDriver().getConpamy_info();
                        if (conpamyInfo != null) {
                            SharedPrefsUtil.putString(HomeActivity.this, "company_name", conpamyInfo.getCompany_name());
                        }
                    }
                    // This marks that the full post-login work was done here. The LoginEvent handler
                    // then skips its own JPush binding and keep-alive, and resets the flag.
                    loginHandled = true;
                    // loginHandled is set before the post, so this activity's own LoginEvent
                    // handler skips a second JPush bind and keep-alive. That handler resets the
                    // flag.
                    EventBus.getDefault().post(new LoginEvent());
                }
            }
        });
    }

    /**
     * 开启保活并开启定位
     */
    private void startKeepAlive() {
        // No phone means no keep-alive and no location start. This is why callers assign phone
        // before calling here.
        if (TextUtil.isEmpty(phone)) {
            return;
        }
        // Builds the foreground notification shown while the service runs. Its click handler does
        // nothing.
        keepAliveConfig = new com.fanjun.keeplive.config.ForegroundNotification(getString(R.string.app_name),
                getString(R.string.keep_alive_des),
                R.drawable.notify_icon, new com.fanjun.keeplive.config.ForegroundNotificationClickListener() {
            @Override
            public void foregroundNotificationClick(Context context, Intent intent) {
            }
        });
        // Starts the keep-alive work on the application instance in ENERGY mode. The service
        // callbacks only log a stop.
        com.fanjun.keeplive.KeepLive.startWork(App.getInstance(), com.fanjun.keeplive.KeepLive.RunMode.ENERGY, keepAliveConfig, new com.fanjun.keeplive.config.KeepLiveService() {
            @Override
            public void onStop() {
                Logger.debug("onStop,服务终止");
            }

            @Override
            public void onWorking() {
            }
        });
        // locationClient.start() runs on a separate thread. Callers wait until location has been
        // configured, so locationClient is set here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Logs true when the client is still null. In that case nothing is started.
                Logger.debug("开启保活并定位 mLocationClient: " + (locationClient == null));
                if (locationClient != null) {
                    locationClient.start();
                }
            }
        }).start();
    }

    /**
     * 极光用户绑定
     *
     * @param user_id 极光推送的userId,就是jiguang_id
     */
    private void bindJPush(String user_id) {
        // The device's Android ID is sent as device_id together with the push registration ID, so
        // the server can link this device to user_id.
        String android_id = Settings.Secure.getString(HomeActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Logger.debug("token: " + (TextUtil.isEmpty(SharedPrefsUtil.getString2(this, "token", "")) ? "" : "***"));
        Logger.debug("device_id: " + android_id);
        Logger.debug("user_id: " + user_id);
        Logger.debug("registration_id: " + JCoreInterface.getRegistrationID(this));
        Logger.debug("H5Url: https://api.freight-service.example/commonapi/index.php?action=Jpush.BindJpush");
        OkGo.<String>post("https://api.freight-service.example/commonapi/index.php?action=Jpush.BindJpush")
                .params("device_id", android_id)
                .params("user_id", user_id)
                .params("registration_id", JCoreInterface.getRegistrationID(this))
                .params("source", 2)
                .execute(new RequestCallback(this) {
                    @Override
                    protected void onDataLoaded(String s) {
                        Logger.debug("绑定后台极光推送接口: " + s);
                    }
                });
    }

    /**
     * 设置极光推送的Tag
     */
    private void setJPushTag(String user_id) {
        Logger.debug("设置极光推送tag: " + user_id);
        Set<String> sets = new HashSet<>();
        sets.add(user_id);
        JPushInterface.setAliasAndTags(this, "承运方版安卓用户", sets, aliasCallback);
    }

    private Dialog loginAgainDialog;
    private View loginAgainView;

    /**
     * 展示账号冻结的对话框
     */
    private void showExamineDialog(boolean accounDisabled) {
        // A dialog that is already showing is left alone. The view and its message are built only
        // when examineDialog is null, so the text chosen by the first call stays until
        // onActivityDestroyed clears the field.
        if (examineDialog != null && examineDialog.isShowing()) {
            return;
        }
        if (examineDialog == null) {
            examineDialog = new Dialog(this, R.style.myDialogStyle);
            initExamineDialog(accounDisabled);

            Window window = examineDialog.getWindow();
            window.setContentView(examineView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        examineDialog.show();
    }

    private void initExamineDialog(boolean accounDisabled) {
        examineView = View.inflate(this, R.layout.dialog_examine, null);
        TextView tvContent = examineView.findViewById(R.id.tv_content);
        // True selects the disabled-account message. False selects the frozen-account message.
        tvContent.setText(getString(accounDisabled ? R.string.accounts_disabled : R.string.accounts_frozen));
        ImageView ivClose = examineView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examineDialog.dismiss();
            }
        });
    }

    // 初始化ViewPager
    private void initViewPager() {
        // Icons and labels are added in pager order: grab orders, order list, bill check, mine.
        iconViews = new ArrayList<>();
        iconViews.add(mIvRob);
        iconViews.add(mIvOrder);
        iconViews.add(mIvBillCheck);
        iconViews.add(mIvMine);

        titleViews = new ArrayList<>();
        titleViews.add(mTvRob);
        titleViews.add(mTvOrder);
        titleViews.add(mTvBillCheck);
        titleViews.add(mTvMine);

        mVpHome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    return new TabRobOrderFragment();
                } else if (i == 1) {
                    return new TabOrderListFragment();
                } else if (i == 2) {
                    return new TabBillCheckListFragment();
                } else {
                    return new TabMineFragment();
                }
            }

            @Override
            public int getCount() {
                // The page count follows the icon list, so adding a tab means adding its icon,
                // label, title entry and fragment branch together.
                return iconViews.size();
            }
        });

        mVpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the title, icons and labels in step when the page changes from any source,
                // including applyTab's setCurrentItem.
                updateTabSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Tab 0's label and icon are marked selected directly. updateTabSelection then sees
        // position 0 as already selected and skips it.
        mVpHome.setCurrentItem(0);
        titleViews.get(0).setSelected(true);
        iconViews.get(0).setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the tab selection and title back in line with the pager after returning from
        // another screen.
        updateTabSelection(mVpHome.getCurrentItem());
    }

    private void updateTabSelection(int checkedId) {
        // Returns early before initViews has built the lists, or when the tab is already selected.
        // checkedId must be 0 to 3, or get throws.
        if (titleViews == null || titleViews.get(checkedId).isSelected()) {
            return;
        }
        for (int i = 0; i < iconViews.size(); i++) {
            if (checkedId == i) {
                mTvTitle.setText(titles[i]);
            }
            iconViews.get(i).setSelected(checkedId == i);
            titleViews.get(i).setSelected(checkedId == i);
        }
    }

    @OnClick({R.id.rl_rob, R.id.rl_order, R.id.rl_bill_check, R.id.rl_mine, R.id.rl_setting, R.id.rl_city, R.id.rl_search, R.id.rl_weather})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_rob:
                selectTab(0);
                break;
            case R.id.rl_city:
                Intent startIntent = new Intent(this, AddressSelectActivity.class);
                // The picker receives the city currently shown and the city from the last location
                // fix, which may be null before any fix.
                startIntent.putExtra("cityName", mTvCity.getText().toString());
                startIntent.putExtra("localCityName", localCityName);
                startActivityForResult(startIntent, cityRequestCode);
                break;
            case R.id.rl_order:
                selectTab(1);
                break;
            case R.id.rl_bill_check:
                selectTab(2);
                break;
            case R.id.rl_mine:
                selectTab(3);
                break;
            case R.id.rl_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.rl_search:
                // The search click only posts the current page index. Subscribers of LevelHolder
                // decide what to search.
                int curPage = mVpHome.getCurrentItem();
                EventBus.getDefault().post(new LevelHolder(curPage));
                break;
            case R.id.rl_weather:
                Intent intent = new Intent(this, HalfMonthWeatherActivity.class);
                String cityName = mTvCity.getText().toString();
                // Coordinates and the city are passed only after a fix has set latitude. Otherwise
                // the weather screen opens without extras.
                if (latitude != 0) {
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("cityName", cityName);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned intent with a non-empty city that differs from the title text updates the
        // city label and starts a district search for that city.
        if (data != null) {
            if (requestCode == cityRequestCode) {
                String city = data.getStringExtra("city");
                String cityName = mTvTitle.getText().toString();
                if (!TextUtil.isEmpty(city) && !city.equals(cityName)) {
                    final DistrictSearch search = DistrictSearch.newInstance();
//创建DistrictSearchOption对象
                    DistrictSearchOption option = new DistrictSearchOption();
//监听函数
                    OnGetDistricSearchResultListener listener = new OnGetDistricSearchResultListener() {
                        @Override
                        public void onGetDistrictResult(DistrictResult districtResult) {
                            LatLng ll = districtResult.getCenterPt();
                        }
                    };

                    mTvCity.setText(city);
                    //设置查询结果监听者
                    search.setOnDistrictSearchListener(listener);
//设置查询参数
                    option.cityName(city);
//发起检索请求
                    search.searchDistrict(option);
                }
            }
        }
    }

    private void selectTab(int index) {
        // Tapping the tab that is already current does nothing. OrderStatusEvent calls applyTab
        // directly to bypass this check.
        if (index == mVpHome.getCurrentItem()) {
            return;
        }
        applyTab(index);
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Sends the saved server token. The callback changes local state only when the server
        // answers with code 0.
        String token = SharedPrefsUtil.getString2(this, "token", null);
        PostRequest request = OkGo.<String>post("https://api.freight-service.example/commonapi/index.php?action=Indexs.Logout")
                .params("token", token);

        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String s) {
                Logger.debug("退出登录: " + s);
                ResponseBean responseBean = App.getGson().fromJson(s, ResponseBean.class);
                if (responseBean.getData().getCode() == 0) {
                    // userType becomes -1 in memory, but preferences store 0 for user_type. A
                    // later applyTab reads 0 and applies the customer rules: settings shown on tab
                    // 3, search hidden.
                    userType = -1;
                    mRlQuit.setVisibility(View.GONE);
                    SharedPrefsUtil.putInt(HomeActivity.this, "mRandom", -1);
                    SharedPrefsUtil.putInt(HomeActivity.this, "user_type", 0);
                    EventBus.getDefault().post(new LogoutEvent());
                    // The shown title is reset only while the mine tab is current. Otherwise
                    // titles[3] keeps the role title until another role update.
                    if (mVpHome.getCurrentItem() == 3) {
                        titles[3] = defaultTitle;
                        mTvTitle.setText(defaultTitle);
                    }
                    if (null != logoutDialog && logoutDialog.isShowing()) {
                        logoutDialog.dismiss();
                        logoutDialog = null;
                    }
                    MobclickAgent.onProfileSignOff();
                }
            }
        });
    }

    private void applyTab(int index) {
        // Reads the role from preferences on every switch. -1 hides settings and search. Settings
        // shows only on tab 3. Search stays hidden for role 0 and shows on tabs 1 and 2 for any
        // other role.
        userType = SharedPrefsUtil.getInt2(HomeActivity.this, "user_type", -1);
        if (userType == -1) {
            mRlQuit.setVisibility(View.GONE);
            mRlSearch.setVisibility(View.GONE);
        } else {
            mRlQuit.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
            // 搜索Icon的控制
            if (userType == 0) {
                mRlSearch.setVisibility(View.GONE);
            } else {
                mRlSearch.setVisibility(index == 1 || index == 2 ? View.VISIBLE : View.GONE);
            }
        }

        for (int i = 0; i < iconViews.size(); i++) {
            if (index == i) {
                mTvTitle.setText(titles[i]);
            }
            iconViews.get(i).setSelected(index == i);
            titleViews.get(i).setSelected(index == i);
        }
        // Moving the pager fires onPageSelected. updateTabSelection then returns early because the
        // loop above already selected this tab.
        mVpHome.setCurrentItem(index);
    }

    /**
     * 判断当前的用户身份
     */
    private void checkIdentity() {
        // Asks the server for the current role using the random key. Code 0 with role -2 marks a
        // frozen account: the disabled dialog is shown and logout runs.
        PostRequest request = OkGo.<String>post(ApiUrls.loginByTokenUserTypeUrl)
                .params("key", mRandom);

        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String s) {
                Logger.debug("HomeActivity当前账号身份: " + s);
                UserTypeBean userTypeBean = App.getGson().fromJson(s, UserTypeBean.class);
                if (userTypeBean.getData().getCode() == 0) {
                    userType = userTypeBean.getData().getData().getUser_type();
                    // 账号冻结的类别-2
                    if (userType == -2) {
                        showExamineDialog(true);
                        logout();
                    }
                }
            }
        });
    }

    /**
     * 上传当前用户定位
     */
    private void uploadLocation() {
        Logger.debug("开始上传用户位置 longitude: " + longitude +
                ", latitude: " + latitude + ", mPhone: " + phone +
                ",  mAddress: " + address + ", 安卓版本号: " + Build.VERSION.RELEASE +
                ", 品牌: " + Build.BRAND + Build.MODEL);
        // Sends the latest fix as longitude and latitude. The response is only logged.
        PostRequest currentLocation = OkGo.<String>post(ApiUrls.addCarTracksByOrderUrl)
                .params("current_longitude", longitude)
                .params("current_latitude", latitude)
                .params("token", phone);
        currentLocation.execute(new RequestCallback(this) {
            @Override
            protected void onDataLoaded(String s) {
                com.orhanobut.logger.Logger.d((Object) ("上传用户位置: " + s));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits the process. Presses at 0 and 1500 ms exit; presses
        // at 0 and 2500 ms only show the toast again and reset the timer.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showToast(this, getString(R.string.quit_app));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ToastUtils.cancelToast();
            System.exit(0);
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityDestroyed() {
        // The listener is unregistered before stop, and the client is nulled so startKeepAlive's
        // thread will not start it again. Each dialog field is cleared so a later show would build
        // a fresh one.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
            locationClient = null;
        }
        locationReceiver = null;

        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
        if (logoutDialog != null) {
            if (logoutDialog.isShowing()) {
                logoutDialog.dismiss();
            }
            logoutDialog = null;
        }
        if (examineDialog != null) {
            if (examineDialog.isShowing()) {
                examineDialog.dismiss();
            }
            examineDialog = null;
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Receives fixes from the location client. Each fix overwrites the shared coordinates, address
     * and city that the upload, weather and city-picker code read.
     */
    class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                // Assumes getAddress() is non-null. The option setIsNeedAddress(true) asks for
                // address data with each fix.
                address = bdLocation.getAddress().address;
                localCityName = bdLocation.getCity();

                Logger.debug("获取位置信息成功: " +
                        " mAddress: " + address + " mLongitude: " + longitude + "  mLatitude:  "
                        + latitude + ",locType: " + bdLocation.getLocType());

                // The position is uploaded only when a server token is saved, so fixes received
                // before login only update the fields.
                if (!TextUtil.isEmpty(SharedPrefsUtil.getString2(HomeActivity.this, "token", ""))) {
                    uploadLocation();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mVpHome.getCurrentItem() == 0) {
                            TextUtil.isEmpty(localCityName);
                        }
                    }
                });
                // An empty city from the fix leaves the label as it was.
                if (!TextUtil.isEmpty(localCityName)) {
                    mTvCity.setText(localCityName);
                }
            } else {
                Logger.debug("获取位置信息失败");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whatever request produced this result, only fine-location permission is checked. When it
        // is missing, a toast says the location cannot be obtained.
        if (androidx.core.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.cant_get_local));
        } else {
            TextUtil.isEmpty(localCityName);
        }
    }

    /**
     * 是否版本更新
     */
    private void checkAppVersion() {
        try {
            String pkgName = getPackageName();
            // getPackageInfo can throw for an unknown package name. The surrounding try reports
            // that and skips the check.
            int versionCode = getPackageManager().getPackageInfo(pkgName, 0).versionCode;
            Logger.debug("versionCode: " + versionCode);
            PostRequest request = OkGo.<String>post("https://api.freight-service.example/commonapi/index.php?action=AppManage.GetAppVersion")
                    .params("type", 1)
                    .params("package_name", pkgName)
                    .params("version_num", versionCode);
            request.execute(new RequestCallback(this) {
                @Override
                public void onDataLoaded(String s) {
                    Logger.debug("版本更新检查: " + s);
                    CheckUpDataBean upDataBean = App.getGson().fromJson(s, CheckUpDataBean.class);
                    // Code 0 always leads to the dialog. forceUpdate only decides whether it can
                    // be dismissed.
                    if (upDataBean.getData().getCode() == 0) {
                        forceUpdate = upDataBean.getData().getData().getIs_forced_update();
                        downloadUrl = upDataBean.getData().getData().getDownload_url();
                        // 0表示选择更新
                        showUpdateDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog() {
        // Like the other dialogs, it is built only when the field is null. The cancel and confirm
        // buttons null the field, so the next show is built with the current forceUpdate.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        if (updateDialog == null) {
            updateDialog = new Dialog(this, R.style.myDialogStyle);
            initUpdateDialog();
            Window window = updateDialog.getWindow();
            window.setContentView(updateView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //点击屏幕不消失
            updateDialog.setCancelable(forceUpdate == 0);
        }
        updateDialog.show();
    }

    private void initUpdateDialog() {
        updateView = View.inflate(this, R.layout.dialog_no_title, null);
        TextView tvCancel = (TextView) updateView.findViewById(R.id.tv_cancel);
        TextView tvUpdateContent = (TextView) updateView.findViewById(R.id.tv_content);
        // The message and the cancel button's visibility both follow forceUpdate: 0 shows the
        // optional text and the button, any other value shows the forced text and hides the
        // button.
        tvUpdateContent.setText(getString(forceUpdate == 0 ?
                R.string.warm_up_data : R.string.force_up_data));
        tvCancel.setVisibility(forceUpdate == 0 ? View.VISIBLE : View.GONE);

        if (tvCancel.getVisibility() == View.VISIBLE) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                    updateDialog = null;
                }
            });
        }

        updateView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the download URL from the version check to UpdateService, which does the
                // download.
                Intent intent = new Intent(HomeActivity.this, UpdateService.class);
                intent.putExtra("download_url", downloadUrl);
                startService(intent);

                updateDialog.dismiss();
                updateDialog = null;
            }
        });
    }

    /**
     * True only between the end of loginByTokenUserType and its own LoginEvent arriving here.
     */
    private boolean loginHandled;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Signs the analytics profile off whenever the activity is destroyed, in addition to the
        // sign-off in logout.
        MobclickAgent.onProfileSignOff();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TypeCodeHolder holder) {
        // Unlike the token login, any value other than 0, 2 or 3 falls into the carrier branch
        // here, so -1 also yields the carrier title.
        userType = holder.getValue();
        if (userType == 0) {// 客户/货主
            titles[3] = getString(R.string.mine_title);
        } else if (userType == 2) {// 业务员
            titles[3] = getString(R.string.salesman_title);
        } else if (userType == 3) {// 司机
            titles[3] = getString(R.string.driver_title);
        } else {// 承运商
            titles[3] = getString(R.string.carrier_title);
        }
        if (mVpHome.getCurrentItem() == 3) {
            mTvTitle.setText(titles[3]);
        }
    }

    //身份变化后检测一下
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(IdentityCheckEvent event) {
        // Posted after identity changes. checkIdentity asks the server and handles a frozen
        // account.
        checkIdentity();
    }

    //若身份冻结,则做相应处理
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AccountFrozenEvent event) {
        //冻结账号
        showExamineDialog(true);
        // The dialog is shown before logout's request runs, so it appears even if logout fails.
        logout();
    }

    //登录成功后,刷新切换页面
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        // Reloads phone so startKeepAlive's empty check reflects the stored login, for example
        // after a login on another screen.
        phone = SharedPrefsUtil.getString2(getApplicationContext(), "phone", null);
        // For a login done elsewhere, JPush is bound with the stored jiguang_id and location is
        // started or resumed. When this activity's token login posted the event, that work is
        // already done and only the flag is cleared.
        if (!loginHandled) {
            String jiguang_id = SharedPrefsUtil.getString2(this, "jiguang_id", "");
            bindJPush(jiguang_id);
            if (locationStarted) {
                startKeepAlive();
                uploadLocation();
            } else {
                pendingKeepAlive = true;
                startLocation();
            }
        } else {
            loginHandled = false;
        }
        userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        int i = mVpHome.getCurrentItem();
        // Only the visible tab is refreshed. The mine tab gets the role title and the settings
        // button. Tabs 1 and 2 show search without checking the role.
        if (i == 3) {
            if (userType == 0) {// 客户/货主
                titles[3] = getString(R.string.mine_title);
            } else if (userType == 2) {// 业务员
                titles[3] = getString(R.string.salesman_title);
            } else if (userType == 3) {// 司机
                titles[3] = getString(R.string.driver_title);
            } else {// 承运商
                titles[3] = getString(R.string.carrier_title);
            }
            mTvTitle.setText(titles[3]);
            mRlQuit.setVisibility(View.VISIBLE);
        } else if (i == 1 || i == 2) {
            // 刷新整个搜索Icon显示
            mRlSearch.setVisibility(View.VISIBLE);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onMessage(OrderStatusEvent event) {
        // Order status changes move the pager to the order list, even when it is already showing.
        applyTab(1);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserInfoChangedEvent event) {
        // Profile or password changes repeat the full login sequence with the values now stored.
        login();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PasswordSetEvent event) {
        login();
    }

    /**
     * 退出登录
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BooleanPair event) {
        // Logout always runs. When the second value is true, no dialog follows. Otherwise the
        // first value chooses the unbind message or the identity-change message.
        logout();
        if (event.getSecond()) {
            return;
        }
        showLoginAgainDialog(event.getFirst());
    }

    private void showLoginAgainDialog(boolean unbind) {
        // Built once per field lifetime. The login button clears the field, so the next dialog is
        // built with the message chosen by that call.
        if (loginAgainDialog != null && loginAgainDialog.isShowing()) {
            return;
        }
        if (loginAgainDialog == null) {
            loginAgainDialog = new Dialog(this, R.style.myDialogStyle);
            initLoginAgainDialog(unbind);
            Window window = loginAgainDialog.getWindow();
            window.setContentView(loginAgainView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        loginAgainDialog.show();
    }

    private void initLoginAgainDialog(boolean unbind) {
        loginAgainView = View.inflate(this, R.layout.dialog_login_again, null);
        TextView tvLogin = (TextView) loginAgainView.findViewById(R.id.tv_login_again);
        TextView tvContent = (TextView) loginAgainView.findViewById(R.id.tv_content);
        tvContent.setText(getResources().getString(unbind ? R.string.login_again_unbind_warm : R.string.login_again_id_change_warm));

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password login screen, then drops this dialog.
                startActivity(new Intent(HomeActivity.this, LoginByPswActivity.class));
                loginAgainDialog.dismiss();
                loginAgainDialog = null;
            }
        });
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CityChangeEvent event) {
    }

    private void handleDeepLink() {
        Intent intent;
        // The launch intent's data is read. A "type" of 0 opens the waybill list, and 2 opens
        // search results for "keyword" with search type 5. Either one goes to the login screen
        // first, with flags and the keyword, when no token is saved. Both paths finish this
        // activity.
        Uri uri = getIntent().getData();
        Logger.debug("uri: " + (uri == null));
        if (uri != null) {
            Logger.debug("query: " + uri.getQuery());
            String typeStr = uri.getQueryParameter("type");
            // A missing type becomes -1, which matches neither branch, so nothing happens. For
            // example, "?type=2&keyword=X" with a token opens SearchResultActivity with keyword X.
            int type = TextUtil.isEmpty(typeStr) ? -1 : Integer.valueOf(typeStr);
            if (type == 0) {
                if (TextUtil.isEmpty(getToken2())) {
                    // 跳转到登录界面
                    intent = new Intent(this, LoginByPswActivity.class);
                    intent.putExtra("isFromWayBill", true);
                    startActivity(intent);
                    finish();
                    return;
                }
                startActivity(new Intent(this, MyWayBillActivity.class));
                finish();
            } else if (type == 2) {// 查看回单
                String query = uri.getQueryParameter("keyword");
                if (TextUtil.isEmpty(getToken2())) {
                    // 跳转到登录界面
                    intent = new Intent(this, LoginByPswActivity.class);
                    intent.putExtra("isFromReturnOrder", true);
                    intent.putExtra("keyword", query);
                    startActivity(intent);
                    finish();
                    return;
                }
                intent = new Intent(this, SearchResultActivity.class);
                intent.putExtra("keyword", query);
                intent.putExtra("type", 5);
                startActivity(intent);
                finish();
            }
        }
    }

}
