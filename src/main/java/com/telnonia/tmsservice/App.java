/*
 * Sets up process-wide services when the app starts: crash handling, maps, analytics, push, hot
 * patching, logging and the shared HTTP client, then loads and sorts a city list from assets.
 * Static fields expose the instance, the application context, a lazily created Gson and a list of
 * activities. addActivity and removeActivity maintain that list, and toHomeActivity uses it.
 * attachBaseContext runs MultiDex before onCreate. onCreate assigns app, the list and mContext
 * before anything else, because the static helpers read them.
 */
package com.telnonia.tmsservice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.google.gson.Gson;
import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.bean.CityList;
import com.telnonia.tmsservice.refresh.CustomMaterialHeader;
import com.telnonia.tmsservice.utils.CrashHandler;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.tencent.tinker.entry.ApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class App extends Application {

    private static App app;

    private static Gson mGson;
    private static Context mContext;
    public static CityList sCityList;
    /**
     * Tracked activities without duplicates; created in onCreate, so the static methods work only
     * after that.
     */
    private static ArrayList<Activity> mArrayList;

    private ApplicationLike tinkerApplicationLike;
    static {
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
        @Override
        public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) { //全局设置（优先级最低）
            return new CustomMaterialHeader(context).setColorSchemeColors(ContextCompat.getColor(context, com.telnonia.tmsservice.R.color.blue_hytwl));
        }
    });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                BallPulseFooter ballPulseFooter = new BallPulseFooter(context);
                ballPulseFooter.setBackgroundResource(com.telnonia.tmsservice.R.color.bg_gray);
                ballPulseFooter.setPrimaryColors(context.getResources().getColor(com.telnonia.tmsservice.R.color.blue_hytwl));
                return ballPulseFooter.setSpinnerStyle(SpinnerStyle.Scale);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mArrayList = new ArrayList<>();
        mContext = getApplicationContext();
        // Patching is started before the other SDKs are initialized.
        iniTinker();
        CrashHandler.getInstance().init(app); //初始化CrashHandler
        SDKInitializer.initialize(this);
        initUMeng();
        JPushInterface.setDebugMode(true);   // 设置开启日志
        JPushInterface.init(this);           // 初始化 JPush
        initOkGo();
        initLogger();
        // Reads city.json from assets; computePosition is called on the returned list straight
        // away.
        sCityList = getCityList("city.json");
        sCityList.computePosition();
    }

    private void iniTinker() {
        tinkerApplicationLike = TinkerPatchApplicationLike.getTinkerPatchApplicationLike();
        TinkerPatch.init(tinkerApplicationLike)
                .reflectPatchLibrary()
                .setPatchCondition("userId", "123")
                .fetchPatchUpdate(true)
                .setPatchRollbackOnScreenOff(true)
                .setPatchRestartOnSrceenOff(true)
                .setFetchPatchIntervalByHours(1);//设置请求服务器的轮询时间，以小时为单位

        //开始轮询补丁更新
        TinkerPatch.with().fetchPatchUpdateAndPollWithInterval();
    }


    private void initLogger() {
        PrettyFormatStrategy configuration = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                // Whether to show thread info or not
                .methodCount(0)// How many method lines to show
                .tag("tms")
                // Global tag for every log
                .build();
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(configuration));
    }

    private void initUMeng() {
        MobclickAgent.onProfileSignIn(Build.FINGERPRINT);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * The reader adds lines without newlines, which still parses as JSON. An IOException is
     * printed and null is returned, and sorting is done only for a parsed list.
     */
    public CityList getCityList(String cityJson) {
        CityList cityList = null;
        try {
            // Load data
            InputStreamReader isr = new InputStreamReader(getAssets().open(cityJson));
            BufferedReader read = new BufferedReader(isr);
            String line;
            String jsonCityInfo = "";
            while ((line = read.readLine()) != null) {
                jsonCityInfo = jsonCityInfo + line;
            }
            Gson gson = new Gson();
            cityList = gson.fromJson(jsonCityInfo, CityList.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (cityList != null) {
            // Sorts in natural order, so the list's elements must be Comparable.
            Collections.sort(cityList.getList());
        }
        return cityList;
    }

    /**
     * 加入Activity到Array
     *
     * @param activity activity
     */
    public static void addActivity(Activity activity) {
        // contains keeps one entry per activity even when it is added again.
        if (!mArrayList.contains(activity)) {
            mArrayList.add(activity);
        }
    }

    /**
     * 从Array移除Activity
     *
     * @param activity activity
     */
    public static void removeActivity(Activity activity) {
        if (mArrayList.contains(activity)) {
            mArrayList.remove(activity);
        }
    }

    /**
     * Calls finish on each tracked activity that is not a HomeActivity; the loop itself removes
     * nothing from the list.
     */
    public static void toHomeActivity() {
        for (int i = 0; i < mArrayList.size(); i++) {
            Activity activity = mArrayList.get(i);
            if (!(activity instanceof HomeActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Resets the stored session keys, writing null to each string key and −1 to each int key.
     */
    private void clearData() {
        SharedPrefsUtil.putString(getContext(), "token", null);
        SharedPrefsUtil.putString(getContext(), "customer_id", null);
        SharedPrefsUtil.putString(getContext(), "company_id", null);
        SharedPrefsUtil.putString(getContext(), "company_name", null);
        SharedPrefsUtil.putString(getContext(), "ip", null);
        SharedPrefsUtil.putString(getContext(), "user_id", null);
        SharedPrefsUtil.putString(getContext(), "jiguang_id", null);
        SharedPrefsUtil.putString(getContext(), "driver_id", null);
        SharedPrefsUtil.putInt(getContext(), "user_type", -1);
        SharedPrefsUtil.putString(getContext(), "avatar", null);
        SharedPrefsUtil.putString(getContext(), "salesman_id", null);
        SharedPrefsUtil.putInt(getContext(), "mRandom", -1);
        SharedPrefsUtil.putInt(getContext(), "status", -1);
        SharedPrefsUtil.putString(getContext(), "driver_id", null);
    }

    /**
     * Built on the first call and then reused for later calls.
     */
    public static Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    /**
     * 初始化OkGo
     */
    private void initOkGo() {
        // Starts from OkGo's current client so its other settings are kept, then the changes below
        // are layered on.
        OkHttpClient.Builder builder  = OkGo.getInstance().getOkHttpClient().newBuilder();
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));            //使用sp保持cookie
        try {
            X509TrustManager trustManager = platformTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // TLS that trusts only the platform's default certificate authorities; any setup
            // failure becomes an IllegalStateException that stops onCreate.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        // The setting tms.server (e.g. http://127.0.0.1:18080) sends every request to that server,
        // keeping its path and query; unset, the app calls its own hosts.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // With the property unset, String.valueOf gives "null", HttpUrl.parse returns
                // null, and the request goes out unchanged.
                HttpUrl server = HttpUrl.parse(String.valueOf(System.getProperty("tms.server")));
                if (server != null) {
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
                }
                return chain.proceed(request);
            }
        });
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        // Retries off, then the rebuilt client is installed and OkGo is started with this
        // application.
        OkGo.getInstance().setRetryCount(0).setOkHttpClient(builder.build())
                .init(App.this);
    }


    /**
     * A TrustManagerFactory initialized with a null KeyStore uses the system's default trust
     * store; the first X509TrustManager it offers is returned.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static App getInstance() {
        return app;
    }

    public static Context getContext() {
        return mContext;
    }

    // 解决64KB方法数超标的问题
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this);
    }
}
