/*
 * Shows current conditions and a seven-day forecast for one city, fetched from two weather
 * endpoints by longitude and latitude. Coordinates come from intent extras when a city name is
 * passed, otherwise from a location fix whose listener stores the local city and starts both
 * requests. Picking another city goes through AddressSelectActivity with request code 110; the
 * returned name is resolved to a center point by district search, which posts a CityChangeEvent
 * and reloads both requests. Each request's callback updates views only when the response msg is
 * "success".
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.FutureWeatherAdapter;
import com.telnonia.tmsservice.bean.HalfMonthWeatherBean;
import com.telnonia.tmsservice.bean.TodayWeatherBean;
import com.telnonia.tmsservice.event.CityChangeEvent;
import com.telnonia.tmsservice.cityaddress.AddressSelectActivity;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.utils.ListDividerDecoration;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：七日天气
 */
public class HalfMonthWeatherActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_weather)
    ImageView mIvWeather;
    @BindView(R.id.tv_weather)
    TextView mTvWeather;
    @BindView(R.id.tv_wind)
    TextView mTvWind;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rv_future_wearther)
    RecyclerView mRvFutureWearther;
    @BindView(R.id.tv_current_temp)
    TextView mTvCurrentTemp;
    @BindView(R.id.tv_switch_city)
    TextView mTvSwitchCity;

    /**
     * Created only in startLocation, so it stays null when the city came from the intent.
     */
    private LocationClient locationClient;
    private LocationReceiver locationListener;
    /**
     * Holds the last city name returned from the city picker.
     */
    private String selectedCity;
    /**
     * Set from the location fix and passed to the city picker as "localCityName"; null when no fix
     * has arrived.
     */
    private String localCityName;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_7_days_weather, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityDestroyed() {
        super.onActivityDestroyed();
        // The listener is unregistered so a fix arriving after destroy no longer reaches this
        // activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient = null;
        }
        locationListener = null;
    }

    @Override
    public void initViews() {
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the spacer's parent to be a LinearLayout, since layout params take
            // their parent's type.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }

        mRvFutureWearther.setLayoutManager(new LinearLayoutManager(this));
        ListDividerDecoration decoration = new ListDividerDecoration(0, getResources().getDimensionPixelSize(R.dimen.dimen_10dp), true);
        mRvFutureWearther.addItemDecoration(decoration);

        String cityName = getIntent().getStringExtra("cityName");
        // With a city name present the coordinates come from extras, defaulting to 0.0 each if
        // missing; without one the device location is used.
        if (!TextUtil.isEmpty(cityName)) {
            mTvTitle.setText(cityName);
            double latitude = getIntent().getDoubleExtra("latitude", 0d);
            double longitude = getIntent().getDoubleExtra("longitude", 0d);
            loadCurrentWeather(longitude, latitude);
            loadForecast15Days(longitude, latitude);
        } else {
            startLocation();
        }
    }

    private void startLocation() {
        // The application context is passed, so the client holds no reference to this activity.
        locationClient = new LocationClient(getApplicationContext());
        setLocationOption();
        // 注册监听函数
        locationListener = new LocationReceiver();
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        // bd09ll makes the fix's latitude and longitude come back in the map SDK's coordinate
        // system.
        option.setCoorType("bd09ll");
        // Address data must be requested for location.getCity() to return the city name used as
        // the title.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);

        locationClient.setLocOption(option);
    }

    /**
     * 实时天气查询
     */
    private void loadCurrentWeather(double longitude, double latitude) {
        HttpHeaders headers = new HttpHeaders();
        // The endpoint authenticates by an "APPCODE " prefix plus the app code string resource.
        headers.put("Authorization", "APPCODE " + getString(R.string.moji_app_code));
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

        Map<String, String> params = new HashMap<>();
        params.put("lon", String.valueOf(longitude));
        params.put("lat", String.valueOf(latitude));
        // The token selects the current-conditions API; the 15-day request sends a different token
        // resource.
        params.put("token", getString(R.string.moji_token_current));
        showLoading();
        RequestCallback callback = new RequestCallback(this) {
            @Override
            protected void onDataLoaded(String result) {
                Logger.debug("实时天气查询: " + result);
                TodayWeatherBean info = App.getGson().fromJson(result, TodayWeatherBean.class);
                // Responses whose msg is anything other than "success" leave every view unchanged.
                if ("success".equals(info.getMsg())) {
                    TodayWeatherBean.DataBean data = info.getData();

                    String cn = data.getCondition().getCondition();
                    mTvWeather.setText(cn);

                    String temp = data.getCondition().getTemp();
                    mTvCurrentTemp.setText(temp + "°");

                    int conditionId = data.getCondition().getConditionId();
                    applyWeatherIcon(conditionId);

                    String windDir = data.getCondition().getWindDir();
                    String windLevel = data.getCondition().getWindLevel();
                    mTvWind.setText(windDir + windLevel + "级");

                    String updatetime = data.getCondition().getUpdatetime();
                    // Keeps the text before the first space, so an update time "A B" shows "A";
                    // the value must contain a space, since indexOf returns -1 otherwise.
                    int index = updatetime.indexOf(" ");
                    mTvDate.setText(updatetime.substring(0, index));
                }
            }

            @Override
            public void onRequestEnded() {
                Logger.debug("实时天气查询onCallBackError");
            }
        };

        PostRequest request = OkGo.<String>post("http://aliv8.data.moji.com/whapi/json/aliweather/condition")
                .headers(headers)
                .params(params);
        request.execute(callback);
    }

    /**
     * 根据天气情况 info.getData().getCondition().getConditionId(); 显示对应的图标
     */
    private void applyWeatherIcon(int conditionId) {
        // Maps a condition id to a drawable: ids up to 7 give sunny, and ids 8 to 12 plus 80 to 82
        // fall to the cloudy branch at the end.
        int resId;
        //晴
        if (conditionId <= 7) {
            resId = R.drawable.home_sunny_3x;
        } else if (conditionId > 12 && (conditionId < 80 || conditionId > 82)) {

            // Branches test rising upper bounds in order, so each branch's lower bound is the
            // previous limit; for example 13 gives overcast, 20 shower, 45 hail and 78 rain,
            // because earlier checks fail first. Inserting a branch out of order changes the
            // mapping.
            if (conditionId <= 14 || conditionId == 36 || conditionId == 85) {
                //阴
                resId = R.drawable.home_overcast_3x;
            } else if (conditionId <= 23 || conditionId == 86) {
                resId = R.drawable.home_shower_3x;
            } else if (conditionId <= 25) {
                resId = R.drawable.home_snow_shower_3x;
            } else if (conditionId <= 28 || conditionId == 83 || conditionId == 84) {
                resId = R.drawable.home_fog_3x;
            } else if (conditionId <= 33) {
                resId = R.drawable.home_blowing_sand_3x;
            } else if (conditionId <= 35 || conditionId == 79) {
                resId = R.drawable.home_fog_3x;
            } else if (conditionId <= 41 || (conditionId >= 87 && conditionId <= 90)) {
                resId = R.drawable.home_thunder_shower_3x;
            } else if (conditionId == 42 || conditionId == 43) {
                resId = R.drawable.home_thunder_3x;
            } else if (conditionId <= 48) {
                resId = R.drawable.home_hail_3x;
            } else if (conditionId <= 50) {
                resId = R.drawable.home_sleet_3x;
            } else if (conditionId <= 57 || (conditionId >= 64 && conditionId <= 70) || conditionId == 78 || (conditionId >= 91 && conditionId <= 93)) {
                resId = R.drawable.home_rain_3x;
            } else if (conditionId <= 77 || conditionId == 94) {
                resId = R.drawable.home_snow_3x;
            } else {
                // No known id matched, for example 95; the sentinel skips loading, so the previous
                // icon stays.
                resId = -1;
            }
        } else {
            //多云
            resId = R.drawable.home_cloudy_3x;
        }
        if (resId != -1) {
            // crossFade animates the switch from whatever icon was shown before.
            Glide.with(this).load(resId).crossFade().into(mIvWeather);
        }
    }

    /**
     * 回调给该类，获取到城市的信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without setting a result, so nothing changes.
        if (data == null) return;
        // 110 matches the request code used when the city picker is opened.
        if (requestCode == 110) {
            selectedCity = data.getStringExtra("city");
            String cityName = mTvTitle.getText().toString();
            // An empty result or the city already shown triggers no search or reload.
            if (TextUtil.isEmpty(selectedCity) || selectedCity.equals(cityName)) return;

            mTvTitle.setText(selectedCity);

            DistrictSearch districtSearch = DistrictSearch.newInstance();
            districtSearch.setOnDistrictSearchListener(new OnGetDistricSearchResultListener() {
                @Override
                public void onGetDistrictResult(DistrictResult districtResult) {
                    // With no center point the title already shows the new city, but the weather
                    // views keep the old data.
                    LatLng centerPt = districtResult.getCenterPt();
                    if (centerPt != null) {
                        // Other subscribers get the new city name and coordinates before this
                        // screen reloads its own data.
                        EventBus.getDefault().post(new CityChangeEvent(districtResult.getCityName(), centerPt.longitude, centerPt.latitude));
                        loadCurrentWeather(centerPt.longitude, centerPt.latitude);
                        loadForecast15Days(centerPt.longitude, centerPt.latitude);
                    }
                }
            });
            DistrictSearchOption districtSearchOption = new DistrictSearchOption();
            districtSearchOption.cityName(selectedCity);
            districtSearch.searchDistrict(districtSearchOption);
        }
    }

    /**
     * 15天天气预报
     */
    private void loadForecast15Days(double longitude, double latitude) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "APPCODE " + getString(R.string.moji_app_code));
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

        Map<String, String> params = new HashMap<>();
        params.put("lon", String.valueOf(longitude));
        params.put("lat", String.valueOf(latitude));
        params.put("token", getString(R.string.moji_token_15_days));
        RequestCallback callback = new RequestCallback(this) {
            @Override
            protected void onDataLoaded(String result) {
                Logger.debug("15天天气查询: " + result);
                HalfMonthWeatherBean info = App.getGson().fromJson(result, HalfMonthWeatherBean.class);
                if ("success".equals(info.getMsg())) {
                    showForecast(info);
                }
            }

            @Override
            public void onRequestEnded() {
                Logger.debug("15天天气查询onCallBackError");
            }
        };
        PostRequest request = OkGo.<String>post("http://aliv8.data.moji.com/whapi/json/aliweather/forecast15days")
                .headers(headers)
                .params(params);
        request.execute(callback);
    }

    private void showForecast(HalfMonthWeatherBean info) {
        List<HalfMonthWeatherBean.DataBean.ForecastBean> forecast = info.getData().getForecast();
        // Drops the first forecast entry and keeps indices 1 to 7, seven days; the list must hold
        // at least 8 entries, and subList returns a view over it.
        forecast = forecast.subList(1, 8);

        mRvFutureWearther.setAdapter(new FutureWeatherAdapter(forecast));
    }

    @OnClick({R.id.rl_back, R.id.tv_switch_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_switch_city:
                Intent intent = new Intent(this, AddressSelectActivity.class);
                // The current title and the located city are both handed to the picker, and the
                // chosen city comes back in onActivityResult.
                intent.putExtra("cityName", mTvTitle.getText().toString());
                intent.putExtra("localCityName", localCityName);
                // Request code 110 routes the result to the branch in onActivityResult.
                startActivityForResult(intent, 110);
                break;
        }
    }

    /**
     * 实现实位回调监听
     */
    class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, and the client keeps running.
            if (location != null) {
                HalfMonthWeatherActivity activity = new SoftReference<>(HalfMonthWeatherActivity.this).get();
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // Stored so the city picker can later be told the device's own city.
                localCityName = location.getCity();
                // The title is set through runOnUiThread so it happens on the main thread,
                // whichever thread delivers the fix.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvTitle.setText(localCityName);
                    }
                });
                loadCurrentWeather(longitude, latitude);
                loadForecast15Days(longitude, latitude);
                // The client is stopped after the first usable fix, so the two weather requests
                // run once per location start.
                if (activity.locationClient.isStarted()) {
                    activity.locationClient.stop();
                }
            }
        }
    }
}
