/*
 * Runs the order-grabbing screen: a banner, shortcut entries, two dropdown filter headers and a
 * non-swipeable pager of order lists. ButterKnife binds the views to a cached layout in
 * createContentView, and releaseContent unbinds them. Each onVisible sizes the banner once, shows
 * the content, starts a location request until a weather fetch has succeeded, and rebuilds the
 * pager. A tap on a filter header opens a popup list. onMessage then applies the chosen
 * RoadTypeChangeEvent position as a pager page or as a status, and dismisses the popup. Shortcut
 * taps read the login token and user type from SpUtils to pick login, the authentication dialog or
 * the target activity.
 */
package com.telnonia.tmsservice.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.b.a.c.d;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.a.OrderLinesAdapter;
import com.telnonia.tmsservice.activity.CarControlActivity;
import com.telnonia.tmsservice.activity.CompleteInfoActivtiy;
import com.telnonia.tmsservice.activity.CustomRouteActivity;
import com.telnonia.tmsservice.activity.PswLoginActivity;
import com.telnonia.tmsservice.activity.RobHistoryActivity;
import com.telnonia.tmsservice.b.RoadStatusChangeEvent;
import com.telnonia.tmsservice.b.RoadTypeChangeEvent;
import com.telnonia.tmsservice.bean.WeatherBean;
import com.telnonia.tmsservice.c.OrderFragmentFactory2;
import com.telnonia.tmsservice.custom.BaseLazyFragment;
import com.telnonia.tmsservice.custom.NoScrollViewPager;
import com.telnonia.tmsservice.utils.LogUtils;
import com.telnonia.tmsservice.utils.SpUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RobOrderFragment extends BaseLazyFragment {

    @BindView(R.id.tv_authentication)
    TextView tv_authentication;
    @BindView(R.id.tv_all_road)
    TextView tvRoadType;
    @BindView(R.id.tv_custom_road)
    TextView tvRoadStatus;
    @BindView(R.id.iv_banner_pic)
    ImageView mIvBannerPic;
    @BindView(R.id.iv_error_banner_pic)//错误提示banner
    ImageView iv_error_banner_pic;
    @BindView(R.id.tv_error_content)//错误提示信息
    TextView tv_error_content;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_error)//错误页面
    LinearLayout ll_error;
    @BindView(R.id.root_view)
    CoordinatorLayout root_view;
    @BindView(R.id.ll_custom_route)//自定义路线
    LinearLayout mLlCustomRoute;
    @BindView(R.id.ll_car_control)//智能车控
    LinearLayout mLlCarControl;
    @BindView(R.id.ll_rob_history)//抢单历史
    LinearLayout mLlRobHistory;
    @BindView(R.id.vp_rob_order)
    NoScrollViewPager mVpRobOrder;
    @BindView(R.id.ll_all_road)//路线规划类型选择
    LinearLayout mLlAllRoad;
    @BindView(R.id.ll_custom_road)//路线状态
    LinearLayout mLlCustomRoad;
    @BindView(R.id.ll_control)//控制中心
    LinearLayout ll_control;
    @BindView(R.id.iv_road_order_arrow)
    ImageView mIvRoadTypeArrow;
    @BindView(R.id.iv_custom_order_arrow)
    ImageView mIvRoadStatusArrow;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    /**
     * Holds the binding from the latest createContentView; releaseContent consumes it.
     */
    Unbinder unbinder;
    private View authDialogView;
    private String[] pageTitles;
    private Dialog authDialog;
    private PopupWindow linesPopup;
    //路线规划类型
    private boolean roadTypeMode = true;
    /**
     * Set only in onMessage and never reset here, so once a type has been chosen the header keeps
     * its blue styling.
     */
    private boolean roadTypeSelected;
    /**
     * Same as roadTypeSelected but for the status filter; it decides the status header's colors in
     * onDismiss and updateArrowColors.
     */
    private boolean roadStatusSelected;
    /**
     * Pager page of the chosen road type; onVisible restores it after the adapter is rebuilt.
     */
    private int roadTypeIndex;
    /**
     * Index into roadStatusNames; starts at 0, so the first status label is shown before any
     * choice.
     */
    private int roadStatusIndex;
    /**
     * Both name arrays load lazily from string resources on first use.
     */
    private String[] roadTypeNames;
    private String[] roadStatusNames;
    private LocationClient locationClient;
    /**
     * Inflated once and reused, so the view hierarchy survives repeated createContentView calls.
     */
    private View contentView;
    /**
     * Makes the banner sizing in onVisible run once per fragment instance.
     */
    private boolean bannerSized;
    /**
     * Becomes true only when the weather reply's msg equals "success". Until then, every onVisible
     * requests location again.
     */
    private boolean weatherLoaded;
    /**
     * Raw body of the last weather reply, stored before parsing.
     */
    private String weatherJson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy tie the event subscription to the
        // fragment's whole lifetime, not to its views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. In type mode the position is a pager page:
     * position 2 selects page 2 and labels the header roadTypeNames[2]. In status mode it stores
     * the index and posts a RoadStatusChangeEvent for other subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RoadTypeChangeEvent event) {
        int position = event.getPosition();
        if (roadTypeMode) {
            roadTypeSelected = true;
            roadTypeIndex = position;
            //切换到相应的Fragment
            mVpRobOrder.setCurrentItem(roadTypeIndex);
            if (roadTypeNames == null) {
                roadTypeNames = getResources().getStringArray(R.array.robFragment);
            }
            tvRoadStatus.setText(roadStatusNames[roadStatusIndex]);
            tvRoadType.setText(roadTypeNames[position]);
        } else {
            roadStatusSelected = true;
            roadStatusIndex = position;
            if (roadStatusNames == null) {
                roadStatusNames = getResources().getStringArray(R.array.linesStatus);
            }
            tvRoadStatus.setText(roadStatusNames[position]);
            EventBus.getDefault().post(new RoadStatusChangeEvent(roadStatusIndex));
        }

        // Dismissing runs the popup's OnDismissListener, which recolors both headers and clears
        // linesPopup.
        linesPopup.dismiss();
    }

    @Override
    protected View createContentView() {
        // Later calls return the already-inflated view but bind it again, giving a fresh Unbinder
        // each time.
        if (contentView == null) {
            contentView = View.inflate(getContext(), R.layout.fragment_rob_order, null);
        }
        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    protected void releaseContent() {

        // The dialog and popup are dismissed and dropped here, so the next use builds new ones
        // against the current views.
        if (authDialog != null) {
            if (authDialog.isShowing()) {
                authDialog.dismiss();
            }
            authDialog = null;
        }

        if (linesPopup != null) {
            if (linesPopup.isShowing()) {
                linesPopup.dismiss();
            }
            linesPopup = null;
        }

        // unbind throws IllegalStateException if called twice, so each releaseContent must follow
        // one createContentView.
        unbinder.unbind();

    }

    @Override
    protected void onVisible() {
        // Skips all work while the fragment is detached, because the steps below need a Context
        // and resources.
        if (getActivity() == null) {
            return;
        }
        //设置广告条宽高(高:宽 = 0.4)
        if (!bannerSized) {
            // Height is width / 2.5, i.e. 0.4 of the screen width, truncated by the int cast: a
            // 1080px-wide display gives 432px.
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvBannerPic.getLayoutParams();
            layoutParams.height = (int) (width / 2.5);
            mIvBannerPic.setLayoutParams(layoutParams);
            bannerSized = true;
        }

        //恢复原样
        setContentVisible(true);

        // A failed or unsuccessful weather reply leaves weatherLoaded false, so the next onVisible
        // tries again.
        if (!weatherLoaded) {
            //获取城市和天气信息
            requestLocation();
        }

        // A new adapter is set on every visit, so the current page is restored from roadTypeIndex
        // afterwards.
        setupViewPager();
        mVpRobOrder.setCurrentItem(roadTypeIndex);
    }

    private void requestLocation() {
        // A running client from an earlier call is stopped before being replaced. Each call
        // creates a new client and registers a new listener on it.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        //定位
        locationClient = new LocationClient(getActivity().getApplicationContext());

        //配置定位信息
        configLocationOption();

        RobLocationListener locationListener = new RobLocationListener();
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    /**
     * Asks for a high-accuracy fix in bd09ll coordinates, with address, location description and
     * device direction included. It must run before start() in requestLocation.
     */
    private void configLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
    }

    /**
     * Sends longitude and latitude as lon/lat, plus a token, with an Authorization header. The
     * callback stores the body in weatherJson and parses it with the app's Gson into WeatherBean.
     * Only a msg of "success" sets weatherLoaded and logs the city and the first forecast day's
     * daytime condition.
     */
    private void fetchWeather(double longitude, double latitude) {
        //请求天气
        com.b.a.h.d getRequest = com.b.a.a_2.b("http://apifreelat.market.alicloudapi.com/whapi/json/aliweather/briefforecast3days");

        com.b.a.g.a_2 httpHeader1 = new com.b.a.g.a_2();
        httpHeader1.a("Authorization", "APPCODE " + "YOUR_ALIYUN_APPCODE");
        httpHeader1.a("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

        Map<String, String> params = new HashMap<>();
        params.put("lon", String.valueOf(longitude));
        params.put("lat", String.valueOf(latitude));
        params.put("token", "YOUR_WEATHER_TOKEN");
        getRequest.a(httpHeader1).a(params, new boolean[0]).a(new d() {
            @Override
            public void a(String s, Call call, Response response) {
                LogUtils.log("天气查询: " + s);
                weatherJson = s;
                //解析
                WeatherBean weatherBean = App.getGson().fromJson(s, WeatherBean.class);
                if ("success".equals(weatherBean.getMsg())) {
                    weatherLoaded = true;
                    WeatherBean.DataBean data = weatherBean.getData();
                    LogUtils.log("城市: " + data.getCity().getPname());
                    LogUtils.log("今日天气: " + data.getForecast().get(0).getConditionDay());
                }
            }
        });
    }

    /**
     * true shows the app bar and scroll content and hides ll_error; false does the reverse.
     * onVisible always passes true.
     */
    private void setContentVisible(boolean contentVisible) {
        int contentVisibility = contentVisible ? View.VISIBLE : View.GONE;
        appbarlayout.setVisibility(contentVisibility);
        nestedScrollView.setVisibility(contentVisibility);
        ll_error.setVisibility(contentVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Page count equals the length of the robFragment string array. Each page comes from
     * OrderFragmentFactory2.createFragment(position) and is titled with the matching array entry.
     */
    private void setupViewPager() {
        if (pageTitles == null) {
            pageTitles = getResources().getStringArray(R.array.robFragment);
        }

        mVpRobOrder.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                //返回对应标题的Fragment
                return OrderFragmentFactory2.createFragment(position);
            }

            @Override
            public int getCount() {
                return pageTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles[position];
            }

        });
    }

    @OnClick({R.id.ll_custom_route, R.id.ll_car_control, R.id.ll_rob_history,
            R.id.ll_all_road, R.id.ll_custom_road, R.id.iv_shadow, R.id.tv_authentication})
    public void onViewClicked(View view) {
        // SpUtils returns -1 when a key is absent, so -1 means not logged in or user type unknown.
        // A user_type of 0 triggers the authentication dialog.
        int token = SpUtils.getInt(getContext(), "mRandom", -1);
        int user_type = SpUtils.getInt(getContext(), "user_type", -1);
        switch (view.getId()) {
            case R.id.tv_authentication://去认证
                if (token == -1) {//还没登录
                    startActivity(new Intent(getContext(), PswLoginActivity.class));
                } else {//已经登录
                    Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                    intent.putExtra("isFirst", true);
                    startActivity(intent);

                }
                break;
            case R.id.ll_custom_route://自定义路线
                // Unlike the other shortcuts, this entry also sends the user to login when
                // user_type is -1 even though a token exists.
                if (token == -1 || user_type == -1) {//还没登录
                    startActivity(new Intent(getContext(), PswLoginActivity.class));
                } else if (user_type == 0) {//未认证
                    showAuthDialog();
                } else {
                    startActivity(new Intent(getContext(), CustomRouteActivity.class));
                }
                break;
            case R.id.ll_car_control://智能车控
                if (token == -1) {//还没登录
                    startActivity(new Intent(getContext(), PswLoginActivity.class));
                } else if (user_type == 0) {//未认证
                    showAuthDialog();
                } else {//已经登录
                    startActivity(new Intent(getContext(), CarControlActivity.class));
                }
                break;
            case R.id.ll_rob_history://抢单历史
                if (token == -1) {//还没登录
                    startActivity(new Intent(getContext(), PswLoginActivity.class));
                } else if (user_type == 0) {//未认证
                    showAuthDialog();
                } else {//已经登录
                    startActivity(new Intent(getContext(), RobHistoryActivity.class));
                }
                break;
            // Both filter headers share one popup path. roadTypeMode decides which filter the
            // popup edits and how onMessage reads the chosen position.
            case R.id.ll_all_road:
                roadTypeMode = true;
                onRoadSelected();
                break;
            case R.id.ll_custom_road:
                roadTypeMode = false;
                onRoadSelected();
                break;
            // Tapping the dim overlay only hides it; the popup closes on its own through the
            // outside touch.
            case R.id.iv_shadow:
                mIvShadow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Loads the status names first so the status header shows roadStatusIndex's label before the
     * popup opens.
     */
    private void onRoadSelected() {
        if (roadStatusNames == null) {
            roadStatusNames = getResources().getStringArray(R.array.linesStatus);
        }
        tvRoadStatus.setText(roadStatusNames[roadStatusIndex]);
        showLinesPopup();
    }

    /**
     * Builds a new popup on each open. The adapter gets the current mode and that filter's current
     * index. Setting a background with focusable and outside-touchable lets outside taps dismiss
     * the popup.
     */
    private void showLinesPopup() {
        View popupView = View.inflate(getContext(), R.layout.pop_lines, null);
        RecyclerView rvOrderLines = (RecyclerView) popupView.findViewById(R.id.rv_order_lines);
        rvOrderLines.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        int pos = roadTypeMode ? roadTypeIndex : roadStatusIndex;
        OrderLinesAdapter adapter = new OrderLinesAdapter(getContext(), roadTypeMode, pos);
        rvOrderLines.setAdapter(adapter);
        linesPopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        linesPopup.setOutsideTouchable(true);
        linesPopup.setFocusable(true);
        linesPopup.setBackgroundDrawable(new BitmapDrawable());
        linesPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.log("roadTypeSelected: " + roadTypeSelected);
                LogUtils.log("roadStatusSelected: " + roadStatusSelected);
                int roadTypeArrow;
                int textColor;
                if (roadTypeSelected || roadStatusSelected) {
                    roadTypeArrow = R.drawable.blue_arrow_down;
                    textColor = ContextCompat.getColor(getContext(), R.color.blue_hytwl);
                } else {
                    roadTypeArrow = R.drawable.grey_arrow_down;
                    textColor = ContextCompat.getColor(getContext(), R.color.textGrey_light);
                }

                (roadTypeMode ? mIvRoadTypeArrow : mIvRoadStatusArrow).setBackgroundResource(roadTypeArrow);
                (roadTypeMode ? tvRoadType : tvRoadStatus).setTextColor(textColor);

                mIvRoadTypeArrow.setBackgroundResource(roadTypeSelected ? R.drawable.blue_arrow_down : R.drawable.grey_arrow_down);
                mIvRoadStatusArrow.setBackgroundResource(roadStatusSelected ? R.drawable.blue_arrow_down : R.drawable.grey_arrow_down);
                tvRoadType.setTextColor(roadTypeSelected ? ContextCompat.getColor(getContext(), R.color.blue_hytwl) : ContextCompat.getColor(getContext(), R.color.textGrey_light));
                tvRoadStatus.setTextColor(roadStatusSelected ? ContextCompat.getColor(getContext(), R.color.blue_hytwl) : ContextCompat.getColor(getContext(), R.color.textGrey_light));

                mIvShadow.setVisibility(View.GONE);
                // Cleared so onMessage and releaseContent do not act on a popup that is already
                // closed.
                linesPopup = null;
            }
        });
        //收起AppBarLayout,不带动画
        appbarlayout.setExpanded(false, false);

        // The overlay stays visible until onDismiss or a tap on it hides it.
        mIvShadow.setVisibility(View.VISIBLE);
        updateArrowColors();
        linesPopup.showAtLocation(root_view, Gravity.TOP, 0, getResources().getDimensionPixelSize(R.dimen.dimen_110dp));
    }

    /**
     * The open filter gets a blue up arrow and blue text. The other filter is blue with a down
     * arrow only if it was chosen before, and grey otherwise. Example: type mode with no status
     * chosen gives a blue up type arrow, a grey down status arrow, blue type text and grey status
     * text.
     */
    private void updateArrowColors() {
        if (roadTypeMode) {
            mIvRoadTypeArrow.setBackgroundResource(R.drawable.blue_arrow_up);
            mIvRoadStatusArrow.setBackgroundResource(roadStatusSelected ? R.drawable.blue_arrow_down : R.drawable.grey_arrow_down);
        } else {
            mIvRoadTypeArrow.setBackgroundResource(roadTypeSelected ? R.drawable.blue_arrow_down : R.drawable.grey_arrow_down);
            mIvRoadStatusArrow.setBackgroundResource(R.drawable.blue_arrow_up);
        }

        tvRoadType.setTextColor(roadTypeMode || roadTypeSelected ? ContextCompat.getColor(getContext(), R.color.blue_hytwl) : ContextCompat.getColor(getContext(), R.color.textGrey_light));
        tvRoadStatus.setTextColor(!roadTypeMode || roadStatusSelected ? ContextCompat.getColor(getContext(), R.color.blue_hytwl) : ContextCompat.getColor(getContext(), R.color.textGrey_light));
    }

    /**
     * The dialog is created once, lazily, and reused. show() is skipped while it is already
     * showing, so repeated taps do not stack dialogs.
     */
    private void showAuthDialog() {
        if (authDialog == null || !authDialog.isShowing()) {
            if (authDialog == null) {
                authDialog = new Dialog(getContext(), R.style.myDialogStyle);
                initAuthDialog();
                Window window = authDialog.getWindow();
                window.setContentView(authDialogView);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            authDialog.show();
        }
    }

    /**
     * Must run before authDialog's window takes authDialogView. Both buttons close authDialog.
     * Confirm first opens CompleteInfoActivtiy with isFirst=true, as the logged-in authentication
     * tap does.
     */
    private void initAuthDialog() {
        authDialogView = View.inflate(getContext(), R.layout.dialog_authentication, null);
        //设置提示信息
        TextView tvContent = (TextView) authDialogView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_unauthenticated);

        TextView cancel = (TextView) authDialogView.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) authDialogView.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                intent.putExtra("isFirst", true);
                startActivity(intent);
                authDialog.dismiss();
            }
        });
    }

    /**
     * Handles fixes from requestLocation: null results are ignored, and each fix starts one
     * weather fetch.
     */
    class RobLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }

            // The outer fragment is reached through a SoftReference created on the spot; its
            // locationClient is the one this listener is registered on.
            SoftReference<RobOrderFragment> reference = new SoftReference<>(RobOrderFragment.this);
            RobOrderFragment robOrderFragment = reference.get();

            double latitude = bdLocation.getLatitude();    //获取纬度信息
            double longitude = bdLocation.getLongitude();    //获取经度信息

            fetchWeather(longitude, latitude);

            //获取成功后停止定位
            if (robOrderFragment.locationClient.isStarted()) {
                robOrderFragment.locationClient.stop();
            }

        }
    }
}
