/*
 * Shows one order's vehicle track on a map. It posts the order id from the launching intent, fills
 * the header with the plate, driver and phone, and builds a point list of start, server track
 * points and destination. From that list it takes the car's position. It then runs up to two
 * driving searches: the travelled route from the start through the track to the car, and the
 * remaining route from the car (or the start) to the destination. Each search listener stores its
 * result and sets a done flag, and drawRoutesIfReady draws both on one overlay once both flags are
 * set. The screen also has a collapsible track list, a recentre-on-car button, a car region popup
 * and a call-the-driver dialog that needs the CALL_PHONE permission.
 */
package com.telnonia.tmsservice.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.CarRoutePointAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CarRoutePointBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.overlay.DrivingRouteOverlay;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The views are bound by ButterKnife in createContentView, so none of these fields may be used
 * before that call returns.
 */
public class RouteCheckActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back_local)
    ImageView mIvBackLocal;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.iv_phone_num)
    ImageView mIvPhoneNum;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.ll_open_title)
    LinearLayout mLlOpenTitle;
    @BindView(R.id.tv_start_place)
    TextView mTvStartPlace;
    @BindView(R.id.tv_end_place)
    TextView mTvEndPlace;
    @BindView(R.id.lv_car_route)
    ListView mLvCarRoute;
    @BindView(R.id.ll_open)
    LinearLayout mLlOpen;
    @BindView(R.id.ll_close)
    LinearLayout mLlClose;
    @BindView(R.id.baidu_map)
    MapView mBaiDuMapView;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    /**
     * Map controller taken from the map view in initMap; route overlays, markers and camera moves
     * all go through it.
     */
    private BaiduMap baiduMap;
    /**
     * Last server-reported track point, set only when the server sent at least one track point;
     * null means the car has no known position, which changes both route searches and disables
     * recentring.
     */
    private LatLng carLocation;
    /**
     * Province, city and county of the car's point, shown in the popup opened by tapping the car
     * marker.
     */
    private String carRegion;
    private View popView;
    private TextView popTextView;
    /**
     * The popup currently attached to the map view, kept so the next popup can remove it first and
     * only one is shown at a time.
     */
    private View popupView;
    /**
     * Number read from the phone text view when the call dialog opens; the call button and the
     * permission callback both dial it.
     */
    private String phoneNumber;
    private Dialog callDialog;
    private boolean dataLoaded;
    private boolean mapLoaded;
    private List<LatLng> routePoints;
    private DrivingRouteResult realRouteResult;
    private DrivingRouteResult planRouteResult;
    /**
     * Set either by a listener when its search returns or directly in planRoutes when that search
     * is not needed; drawing waits until both flags are true.
     */
    private boolean realRouteDone;
    private boolean planRouteDone;
    private RoutePlanSearch realRouteSearch;
    private RoutePlanSearch planRouteSearch;
    private RoutePlanSearch routeSearch;
    /**
     * Ordered points for the route: the start address at index 0, the server track in between, and
     * the destination last.
     */
    private ArrayList<CarRoutePointBean.DataBeanX.DataBean.AllTrackBean> trackPoints = new ArrayList<>();
    private LatLng endLocation;
    private LatLng startLocation;
    private String orderId;
    /**
     * True when the order's status is 1; passed to the route overlay when drawing.
     */
    private boolean inTransit;

    @Override
    public View createContentView() {
        // The layout is inflated here and bound to this activity, so the bound fields are set
        // before initViews runs.
        View view = View.inflate(this, R.layout.activity_route_check, null);
        ButterKnife.bind(this, view);
        // From KitKat on, the spacer is shown and sized to the status bar height so the content
        // starts below a translucent status bar; on older versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void initViews() {
        // The order id must come in the "order_id" extra; it is the only request parameter besides
        // the token.
        orderId = getIntent().getStringExtra("order_id");
        // The map is set up before the request so the map controller exists by the time the
        // response triggers route drawing.
        initMap();
        loadTrackData();
    }

    private void loadTrackData() {
        showLoading();
        Logger.debug("id: " + orderId);
        Logger.debug("url: " + ApiUrls.traceorderListCarTracksByOrderUrl);
        // Posts the token and order id; on a zero code the response fills the header and track
        // list and starts route planning, otherwise the server message is shown as a toast.
        OkGo.<String>post(ApiUrls.traceorderListCarTracksByOrderUrl)
                .params("token", getToken2())
                .params("order_id", orderId)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String result) {
                        Logger.debug("车辆跟踪详情: ");
                        com.orhanobut.logger.Logger.json(result);
                        Gson gson = App.getGson();
                        CarRoutePointBean carRoutePointBean = gson.fromJson(result, CarRoutePointBean.class);
                        if (carRoutePointBean.getData().getCode() == 0) {
                            CarRoutePointBean.DataBeanX.DataBean data = carRoutePointBean.getData().getData();
                            // Status 1 of the order decides the inTransit flag used by the
                            // overlay.
                            inTransit = data.getInfo_order().getStatus() == 1;
                            CarRoutePointBean.DataBeanX.DataBean.InfoOrderBean infoOrder = data.getInfo_order();
                            String plate_number = infoOrder.getPlate_number();
                            mTvCarNum.setText(plate_number);
                            String driver = "司机: " + infoOrder.getDriver_name();
                            // The label is the 4-character prefix plus the name, cut to 8
                            // characters: a 4-character name fits, while a 6-character name gives
                            // 10 characters, cut to the prefix plus 4 name characters and "...".
                            if (driver.length() > 8) {
                                driver = driver.substring(0, 8) + "...";
                            }
                            mTvDriverName.setText(driver);
                            String driver_mobile = infoOrder.getDriver_mobile();
                            mTvPhoneNum.setText(driver_mobile);
                            // Server points are appended first, then the start is put at index 0
                            // and the destination at the end, e.g. server [A,B,C] becomes
                            // [S,A,B,C,E].
                            trackPoints.addAll(data.getAll_track());
                            CarRoutePointBean.DataBeanX.DataBean.FromAddressBean from_address = data.getFrom_address();
                            startLocation = new LatLng(from_address.getCurrent_latitude(), from_address.getCurrent_longitude());
                            String current_province = from_address.getCurrent_province();
                            String current_city = from_address.getCurrent_city();
                            String current_county = from_address.getCurrent_county();
                            String current_address = from_address.getCurrent_address();
                            mTvStartPlace.setText(String.format("起点:%s", current_province + current_city + current_county + current_address));
                            CarRoutePointBean.DataBeanX.DataBean.AllTrackBean allTrackBean = new CarRoutePointBean.DataBeanX.DataBean.AllTrackBean(current_province, current_city, current_county, current_address, from_address.getCurrent_longitude(), from_address.getCurrent_latitude());
                            // The start point is built from the from-address fields so it has the
                            // same shape as the server track points.
                            trackPoints.add(0, allTrackBean);
                            CarRoutePointBean.DataBeanX.DataBean.ToAddressBean to_address = data.getTo_address();
                            endLocation = new LatLng(to_address.getCurrent_latitude(), to_address.getCurrent_longitude());
                            String current_province2 = to_address.getCurrent_province();
                            String current_city2 = to_address.getCurrent_city();
                            String current_county2 = to_address.getCurrent_county();
                            String current_address2 = to_address.getCurrent_address();
                            CarRoutePointBean.DataBeanX.DataBean.AllTrackBean allTrackBean2 = new CarRoutePointBean.DataBeanX.DataBean.AllTrackBean(current_province2, current_city2, current_county2, current_address2, to_address.getCurrent_longitude(), to_address.getCurrent_latitude());
                            trackPoints.add(allTrackBean2);
                            // More than two points means the server sent a track; the
                            // second-to-last entry is then its last point, e.g. C in [S,A,B,C,E].
                            // With no track the list is [S,E], carLocation stays null and the
                            // button keeps its layout visibility.
                            if (trackPoints.size() > 2) {
                                CarRoutePointBean.DataBeanX.DataBean.AllTrackBean allTrackBean3 = trackPoints.get(trackPoints.size() - 2);
                                carRegion = allTrackBean3.getCurrent_province() + allTrackBean3.getCurrent_city() + allTrackBean3.getCurrent_county();
                                carLocation = new LatLng(allTrackBean3.getCurrent_latitude(), allTrackBean3.getCurrent_longitude());
                                mIvBackLocal.setVisibility(View.VISIBLE);
                            }
                            mTvEndPlace.setText(String.format("终点:%s", current_province2 + current_city2 + current_county2 + current_address2));
                            // All of startLocation, carLocation and endLocation are set by here,
                            // which planRoutes needs before it compares them.
                            dataLoaded = true;
                            showLoading();
                            // Route planning starts here; the loading indicator is cancelled only
                            // once drawRoutesIfReady has drawn both routes.
                            planRoutes();

                            List<CarRoutePointBean.DataBeanX.DataBean.TxtTrackBean> all_list = data.getTxt_track();
                            // The start address is appended at the end of the text track, with the
                            // start address's update time, so the list is never empty when item 0
                            // is read below.
                            all_list.add(new CarRoutePointBean.DataBeanX.DataBean.TxtTrackBean(current_province, current_city, current_county, current_address, from_address.getUpdate_time()));
                            // The adapter's flag comes from the first text entry having order
                            // status 1.
                            CarRoutePointAdapter carRoutePointAdapter = new CarRoutePointAdapter(all_list, all_list.get(0).getOrder_status() == 1);
                            mLvCarRoute.setAdapter(carRoutePointAdapter);
                        } else {
                            ToastUtils.show(getApplicationContext(), carRoutePointBean.getData().getMsg());
                        }
                    }
                });
    }

    private void initMap() {
        // The map controller must be taken here because the marker and load callbacks below are
        // set on it.
        baiduMap = mBaiDuMapView.getMap();
        mBaiDuMapView.showZoomControls(true);
        mBaiDuMapView.removeViewAt(1);

        // Tapping a marker whose extra info bundle has isCarInfo true opens the region popup at
        // the car's position; markers without a bundle are ignored.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    boolean isCarMarker = bundle.getBoolean("isCarInfo");
                    if (isCarMarker) {
                        showCarPopup(carLocation.latitude, carLocation.longitude);
                    }
                }
                return false;
            }
        });
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
            }
        });
    }

    /**
     * Collects the route points, then starts the travelled and remaining route searches, or marks
     * either as done when it is not needed; drawing happens when both are done.
     */
    private void planRoutes() {
        // 1.收集数据
        routePoints = new ArrayList<>();
        for (int i = 0; i < trackPoints.size(); i++) {
            LatLng latLng = new LatLng(trackPoints.get(i).getCurrent_latitude(), trackPoints.get(i).getCurrent_longitude());
            routePoints.add(latLng);
        }
        List<LatLng> passPoints;
        // Inner points only: for [S,A,B,C,E] the pass points are [A,B,C]; with only [S,E] the
        // whole list is kept, but then carLocation is null and the travelled search is never run.
        if (routePoints.size() > 2) {
            passPoints = routePoints.subList(1, routePoints.size() - 1);
        } else {
            passPoints = routePoints;
        }
        List<PlanNode> passNodes = new ArrayList<>();
        for (int i = 0; i < passPoints.size(); i++) {
            PlanNode pass = PlanNode.withLocation(passPoints.get(i));
            passNodes.add(pass);
        }

        // 2.查询路线
        // 2.1查询已执行的路线
        if (carLocation != null && (startLocation.latitude != carLocation.latitude || startLocation.longitude != carLocation.longitude)) {
            PlanNode start = PlanNode.withLocation(startLocation);
            PlanNode end = PlanNode.withLocation(carLocation);
            // Each search is its own RoutePlanSearch with its own listener, so the two results can
            // arrive in either order.
            realRouteSearch = RoutePlanSearch.newInstance();
            realRouteSearch.setOnGetRoutePlanResultListener(new RealRouteListener());
            DrivingRoutePlanOption op = new DrivingRoutePlanOption();
            // Both searches use the same driving policy option.
            op.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
            realRouteSearch.drivingSearch(op.from(start).passBy(passNodes.subList(0, passNodes.size() - 1)).to(end));
        } else {
            // 未发车或没有走路
            realRouteDone = true;
        }
        // 2.2查询未执行的路线
        if (carLocation != null && carLocation.latitude == endLocation.latitude && carLocation.longitude == endLocation.longitude) {
            // 已到达目的地
            planRouteDone = true;
        } else {
            // Runs unless the car sits exactly on the destination; without a car position it plans
            // the whole trip from the start, with no pass points.
            planRouteSearch = RoutePlanSearch.newInstance();
            PlanNode start = PlanNode.withLocation(carLocation == null ? startLocation : carLocation);
            PlanNode end = PlanNode.withLocation(endLocation);
            planRouteSearch.setOnGetRoutePlanResultListener(new PlanRouteListener());
            DrivingRoutePlanOption op = new DrivingRoutePlanOption();
            op.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
            planRouteSearch.drivingSearch(op.from(start).to(end));
        }
        // Covers the case where neither search was started, such as a car at both the start and
        // the destination; otherwise drawing is left to the listeners.
        if (realRouteDone && planRouteDone) {
            drawRoutesIfReady();
        }
    }

    /**
     * Both listeners and planRoutes call this method; it does nothing until both done flags are
     * set, so the overlay is drawn once, after the second result arrives.
     */
    private void drawRoutesIfReady() {
        Logger.debug("mCompleteRouteResult4Real: " + realRouteDone + ",mCompleteRouteResult4Plan: " + planRouteDone);
        // A route whose search was skipped has a null result, so only the routes that were
        // searched are set on the overlay.
        if (realRouteDone && planRouteDone) {
            // 绘制路线
            int letter = getResources().getDimensionPixelSize(R.dimen.dimen_80dp);
            int margin = getResources().getDimensionPixelSize(R.dimen.dimen_48dp);
            // The zoom controls go 48dp in from the right edge and 80dp down from the top; on a
            // 1080px-wide map with 48dp at 144px, x is 936.
            int right = mBaiDuMapView.getWidth() - margin;
            Point point = new Point(right, letter);
            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(baiduMap, startLocation, carLocation, endLocation, inTransit);
            ArrayList<LatLng> Latlngs = new ArrayList<>();
            for (CarRoutePointBean.DataBeanX.DataBean.AllTrackBean bean : trackPoints) {
                LatLng latLng = new LatLng(bean.getCurrent_latitude(), bean.getCurrent_longitude());
                Latlngs.add(latLng);
            }
            if (realRouteResult != null) {
                List<DrivingRouteLine> rList = realRouteResult.getRouteLines();
                // Only the first route line is used; an empty or missing list is logged and the
                // overlay is drawn without that route.
                if (rList != null && rList.size() > 0)
                    drivingRouteOverlay.setDrivingRoute(rList.get(0));
                else
                    Logger.debug("无(已行驶)路线规划的点数据");
            }

            if (planRouteResult != null) {
                List<DrivingRouteLine> pList = planRouteResult.getRouteLines();
                if (pList != null && pList.size() > 0)
                    drivingRouteOverlay.setReturnRoute(pList.get(0));
                else
                    Logger.debug("无(已行驶)路线规划的点数据");
            }
            // The overlay is drawn first, then the zoom controls are placed and the camera is
            // fitted to the overlay, and the loading indicator is cancelled last.
            drivingRouteOverlay.setCarIcon(BitmapDescriptorFactory.fromAsset("end_icon.png"));
            drivingRouteOverlay.draw();
            mBaiDuMapView.setZoomControlsPosition(point);
            drivingRouteOverlay.zoomToFit();
            cancelLoading();
        }
    }

    /**
     * One handler for every tappable header and panel view.
     */
    @OnClick({R.id.btn_back, R.id.iv_back_local, R.id.iv_phone_num, R.id.tv_phone_num, R.id.iv_shadow, R.id.ll_open_title, R.id.ll_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // While the track panel is open (the shadow is shown), back closes the panel
                // instead of leaving the screen.
                if (mIvShadow.getVisibility() == View.VISIBLE) {
                    mLlOpen.setVisibility(View.INVISIBLE);
                    mIvShadow.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.iv_back_local:
                // The map recentres on the car only when a car position exists. The current zoom
                // is cut to an integer and kept.
                if (carLocation != null) {
                    int level = (int) baiduMap.getMapStatus().zoom;
                    setMapZoom(level);
                }
                break;
            case R.id.iv_phone_num:
            case R.id.tv_phone_num:
                showCallDialog();
                break;
            // The shadow and the panel title both close the panel; the collapsed bar reopens it.
            case R.id.iv_shadow:
            case R.id.ll_open_title:
                mLlOpen.setVisibility(View.INVISIBLE);
                mIvShadow.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_close:
                mLlOpen.setVisibility(View.VISIBLE);
                mIvShadow.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns at once while the dialog is showing. Otherwise it rereads the number and builds a
     * dialog only when none exists.
     */
    public void showCallDialog() {
        if (callDialog != null && callDialog.isShowing()) {
            return;
        }
        // The number is read before the view is built because buildCallDialogView puts it into the
        // message text.
        phoneNumber = mTvPhoneNum.getText().toString();
        if (callDialog == null) {
            callDialog = new Dialog(this, R.style.myDialogStyle);
            Window window = callDialog.getWindow();
            View view = buildCallDialogView();
            window.setContentView(view);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        callDialog.show();
    }

    /**
     * 构建拨打电话的dialog
     */
    private View buildCallDialogView() {
        // The message and both buttons are set up once per dialog; each button dismisses the
        // dialog and clears the field, so the next opening builds it again with the current
        // number.
        View callDialogView = View.inflate(this, R.layout.dialog_call_phone, null);
        TextView tvContent = callDialogView.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.warm_call_num) + phoneNumber);
        TextView mTvCancel = callDialogView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
                callDialog = null;
            }
        });
        TextView mTvConfirm = callDialogView.findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                // Without CALL_PHONE the permission is requested with code 1 and the call is left
                // to onRequestPermissionsResult; with it, the call starts at once.
                if (ActivityCompat.checkSelfPermission(RouteCheckActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(RouteCheckActivity.this, Manifest.permission.CALL_PHONE)) {
                        ActivityCompat.requestPermissions(RouteCheckActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        ActivityCompat.requestPermissions(RouteCheckActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                } else {
                    startActivity(intent);
                }
                // The dialog is closed in both cases; the permission callback dismisses it only if
                // it is still set.
                callDialog.dismiss();
                callDialog = null;
            }
        });
        return callDialogView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the code used for the CALL_PHONE request in the call dialog.
        if (requestCode == 1) {
            // The granted state is read again from the system rather than from grantResults; when
            // refused, a toast is shown and no call is made.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(App.getContext(), getString(R.string.warm_call_phone));
            } else {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
                if (callDialog != null) {
                    callDialog.dismiss();
                    callDialog = null;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is resumed and paused along with the activity.
        mBaiDuMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBaiDuMapView.onPause();
    }

    @Override
    public void onActivityDestroyed() {
        if (mBaiDuMapView != null) {
            mBaiDuMapView.onDestroy();
        }
        // Destroys the search held in routeSearch if one is set.
        if (routeSearch != null) {
            routeSearch.destroy();
        }
    }

    /**
     * Places a text popup at the given position, raised by 18dp so it sits above the marker,
     * showing the car's region; tapping it shows the same text as a toast.
     */
    private void showCarPopup(double latitude, double longitude) {
        final MapViewLayoutParams eLayoutParams = new MapViewLayoutParams.Builder()
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .position(new LatLng(latitude, longitude))
                .width(MapViewLayoutParams.WRAP_CONTENT)
                .height(MapViewLayoutParams.WRAP_CONTENT)
                .yOffset(-App.getInstance().getResources().getDimensionPixelOffset(R.dimen.dimen_18dp))
                .build();
        popView = View.inflate(RouteCheckActivity.this, R.layout.pop_baidu_text, null);
        popTextView = popView.findViewById(R.id.tv_baidu_pop);
        popTextView.setText(carRegion);
        popTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = popTextView.getText().toString();
                ToastUtils.show(getApplicationContext(), text);
            }
        });
        // Any earlier popup is removed before the new one is added, so repeated marker taps never
        // stack popups.
        if (popupView != null) {
            mBaiDuMapView.removeView(popupView);
        }
        mBaiDuMapView.addView(popView, eLayoutParams);
        mBaiDuMapView.updateViewLayout(popView, eLayoutParams);
        popupView = popView;
        popView.setVisibility(View.VISIBLE);
    }

    /**
     * Centres the map on the car at the middle of the view with the given zoom; callers must have
     * checked that carLocation is not null.
     */
    private void setMapZoom(int level) {
        LatLng latLng = new LatLng(carLocation.latitude, carLocation.longitude);
        int x = mBaiDuMapView.getWidth() / 2;
        int y = mBaiDuMapView.getHeight() / 2;
        Point point = new Point(x, y);
        // The caller passes the current zoom cut to an integer, so 15.7 becomes 15 and the map
        // zooms out slightly while moving.
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).targetScreen(point).zoom(level).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * Receives the remaining-route search; only driving searches are issued, so the other
     * callbacks are left empty.
     */
    class PlanRouteListener implements OnGetRoutePlanResultListener {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            if (drivingRouteResult != null && drivingRouteResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {

            }
            // Any result, null or failed included, marks this search done, so drawing is never
            // blocked by a failed search; drawRoutesIfReady then finds no route lines and logs it.
            planRouteDone = true;
            planRouteResult = drivingRouteResult;
            drawRoutesIfReady();
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    }

    /**
     * Receives the travelled-route search, from the start through the track points to the car;
     * only the driving callback is used.
     */
    class RealRouteListener implements OnGetRoutePlanResultListener {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            if (drivingRouteResult != null && drivingRouteResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {

            }
            // Like the remaining-route listener, this marks the search done whatever the result
            // and then tries to draw.
            realRouteDone = true;
            realRouteResult = drivingRouteResult;
            drawRoutesIfReady();
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    }
}
