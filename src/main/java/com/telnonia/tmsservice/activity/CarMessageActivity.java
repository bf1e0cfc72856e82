/*
 * Shows a vehicle-tracking screen for one order: a Baidu map with the planned driving route, plus
 * a list holding the order's first car. initViews reads the intent extras, then sends two
 * independent POST requests, one for car details and one for track points. The track response
 * builds trackList as start address, reported track points, then destination. Route planning needs
 * both that list and a loaded map, so whichever of the track callback and onMapLoaded arrives
 * second calls planRoutes. planRoutes starts up to two driving searches whose listeners set done
 * flags, and drawRoutes renders the overlay only once both flags are true.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.CarMessageAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CarMessageBean;
import com.telnonia.tmsservice.bean.CarRoutePointBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.overlay.DrivingRouteOverlay;
import com.telnonia.tmsservice.utils.ListDividerDecoration;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆跟踪及车辆信息页面
 */
public class CarMessageActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back_local)
    ImageView mIvBackLocal;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_all_road_count)
    TextView mTvAllRoadCount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_arrange_car_again)
    TextView mTvArrangeCarAgain;
    @BindView(R.id.rv_car_info)
    RecyclerView mRvCarInfo;
    @BindView(R.id.iv_arrange_again)
    ImageView mIvArrangeAgain;
    @BindView(R.id.baidu_map)
    MapView mBaiDuMapView;
    /**
     * True when opened as the car-info page: it shows the re-arrange controls, switches the title
     * and is passed to the adapter.
     */
    private boolean isCarInfo;
    private View popView; //弹窗
    private TextView popText;
    private String orderId;
    private View lastPopView;
    /**
     * Province, city and county of the latest track point, joined without separators and shown in
     * the popup.
     */
    private String regionName;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Latest reported position, taken from the last all_track entry. It stays null when the server
     * returned no track points, which skips the start leg and disables recentering.
     */
    private LatLng lastTrackPoint;
    /**
     * True when the order's info_order status equals 1; it blocks recentering and is passed to the
     * route overlay.
     */
    private boolean isOrderCompleted;
    /**
     * mapLoaded and trackLoaded record which of the two asynchronous prerequisites for planRoutes
     * has already arrived.
     */
    private boolean mapLoaded;
    private boolean trackLoaded;
    private BaiduMap baiduMap;
    private DrivingRouteResult endRouteResult;
    private DrivingRouteResult startRouteResult;
    /**
     * Ordered as start address, every reported track point, then destination; the track callback
     * appends to it and planRoutes reads it.
     */
    private ArrayList<CarRoutePointBean.DataBeanX.DataBean.AllTrackBean> trackList = new ArrayList<>();
    private RoutePlanSearch endRouteSearch;
    private RoutePlanSearch startRouteSearch;
    private List<LatLng> pointList;
    /**
     * Each done flag becomes true once its driving search returns or is skipped as unnecessary;
     * drawRoutes waits for both.
     */
    private boolean startRouteDone;
    private boolean endRouteDone;

    /**
     * Inflates the layout and binds the annotated fields. On KitKat and later the placeholder bar
     * is sized to the status-bar height; on older versions it is hidden.
     */
    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_car_message, null);
        ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return view;
    }

    /**
     * Order matters here: initMap registers the map-loaded callback before either request starts,
     * and orderId and isCarInfo are read before loadCarInfo and loadCarTrack use them.
     */
    @Override
    public void initViews() {
        initMap(); //百度地图
        //总里程数
        int allRoadCount = getIntent().getIntExtra("road_count", 0);
        // A missing road_count extra shows as 0.
        mTvAllRoadCount.setText(String.valueOf(allRoadCount));
        //初始化车辆信息
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCarInfo.setLayoutManager(layoutManager);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration();
        listDividerDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        listDividerDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
        mRvCarInfo.addItemDecoration(listDividerDecoration); //分割线
        // Both requests below send this id; if the extra is missing, it stays null.
        orderId = getIntent().getStringExtra("order_id");
        isCarInfo = getIntent().getBooleanExtra("isCarInfo", false);
        if (isCarInfo) {
            mTvArrangeCarAgain.setVisibility(View.VISIBLE);
            mIvArrangeAgain.setVisibility(View.VISIBLE);
            mTvTitle.setText(getString(R.string.car_info_title));
        } else {
            mTvArrangeCarAgain.setVisibility(View.GONE);
            mIvArrangeAgain.setVisibility(View.GONE);
            mTvTitle.setText(getString(R.string.car_track));
        }
        loadCarInfo();
        //请求接口获取车辆跟踪数据
        loadCarTrack();
    }

    /**
     * Posts the token and order id. On a response code of 0 it fills the route state; otherwise it
     * toasts the server message.
     */
    private void loadCarTrack() {
        Logger.debug("id: " + orderId);
        Logger.debug("url: " + ApiUrls.traceorderListCarTracksByOrderUrl);
        OkGo.<String>post(ApiUrls.traceorderListCarTracksByOrderUrl)
                .params("token", getToken2())
                .params("order_id", orderId)
                .execute(new RequestCallback(CarMessageActivity.this) {
                    @Override
                    public void onDataLoaded(String data) {
                        Logger.debug("车辆跟踪详情: " + data);
                        CarRoutePointBean carRoutePointBean = App.getGson().fromJson(data, CarRoutePointBean.class);
                        if (carRoutePointBean.getData().getCode() == 0) {
                            CarRoutePointBean.DataBeanX.DataBean dataBean = carRoutePointBean.getData().getData();
                            isOrderCompleted = dataBean.getInfo_order().getStatus() == 1;
                            CarRoutePointBean.DataBeanX.DataBean.FromAddressBean fromAddress = dataBean.getFrom_address();
                            startPoint = new LatLng(fromAddress.getCurrent_latitude(), fromAddress.getCurrent_longitude());
                            String current_province = fromAddress.getCurrent_province();
                            String current_city = fromAddress.getCurrent_city();
                            String current_county = fromAddress.getCurrent_county();
                            String current_address = fromAddress.getCurrent_address();
                            CarRoutePointBean.DataBeanX.DataBean.AllTrackBean startPointBean = new CarRoutePointBean.DataBeanX.DataBean.AllTrackBean(current_province, current_city, current_county,
                                    current_address, fromAddress.getCurrent_longitude(), fromAddress.getCurrent_latitude());

                            // The start address is wrapped as a track entry and put at index 0, so
                            // trackList reads start, track points, destination. For example, 3
                            // reported points give a size of 5.
                            trackList.add(0, startPointBean);
                            trackList.addAll(dataBean.getAll_track());

                            CarRoutePointBean.DataBeanX.DataBean.ToAddressBean toAddress = dataBean.getTo_address();
                            endPoint = new LatLng(toAddress.getCurrent_latitude(), toAddress.getCurrent_longitude());
                            String current_province1 = toAddress.getCurrent_province();
                            String current_city1 = toAddress.getCurrent_city();
                            String current_county1 = toAddress.getCurrent_county();
                            String current_address1 = toAddress.getCurrent_address();
                            CarRoutePointBean.DataBeanX.DataBean.AllTrackBean endPointBean = new CarRoutePointBean.DataBeanX.DataBean.AllTrackBean(current_province1, current_city1, current_county1,
                                    current_address1, toAddress.getCurrent_longitude(), toAddress.getCurrent_latitude());

                            trackList.add(endPointBean);

                            //设置最新位置(all_track的最后一个点)
                            if (trackList.size() > 2) {
                                // Index size-2 skips the appended destination, so this is the last
                                // reported point: with 3 reported points (size 5) it is index 3. A
                                // size of exactly 2 means there were no reported points, and
                                // lastTrackPoint stays null.
                                CarRoutePointBean.DataBeanX.DataBean.AllTrackBean lastLocation = trackList.get(trackList.size() - 2);
                                regionName = lastLocation.getCurrent_province() + lastLocation.getCurrent_city() + lastLocation.getCurrent_county();
                                lastTrackPoint = new LatLng(lastLocation.getCurrent_latitude(), lastLocation.getCurrent_longitude());

                                // The recenter button appears only when there is a track point to
                                // center on.
                                mIvBackLocal.setVisibility(View.VISIBLE);
                            }
                            // If the map is already loaded, routes are planned here. Otherwise
                            // onMapLoaded plans them.
                            if (mapLoaded) {
                                // The loading indicator shown here is dismissed by drawRoutes once
                                // both legs are ready.
                                showLoading();
                                planRoutes();
                            }
                            // A map-loaded callback that arrives later plans the routes.
                            trackLoaded = true;

                            // The start address is appended to the end of txt_track, stamped with
                            // its update_time.
                            List<CarRoutePointBean.DataBeanX.DataBean.TxtTrackBean> txtTrack = dataBean.getTxt_track();
                            CarRoutePointBean.DataBeanX.DataBean.TxtTrackBean startTxtTrackBean = new CarRoutePointBean.DataBeanX.DataBean.TxtTrackBean(current_province, current_city, current_county, current_address, fromAddress.getUpdate_time());
                            txtTrack.add(startTxtTrackBean);

                            //绘制路线
                            if (mapLoaded) {
                                // drawRoutes returns at once unless both route searches have
                                // already reported or been skipped.
                                drawRoutes();
                            }
                        } else {
                            ToastUtils.show(CarMessageActivity.this.getApplicationContext(), carRoutePointBean.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * Picks the endpoint from the stored user_type: 1 uses the company URL, 3 the driver URL, and
     * any other value, including the -1 default when unset, uses the salesman URL.
     */
    private void loadCarInfo() {
        int userType = SharedPrefsUtil.getInt2(CarMessageActivity.this, "user_type", -1);
        String url = userType == 1
                ? ApiUrls.companyListCarUrl
                : ApiUrls.salesmanListCarUrl;
        if (userType == 3) {
            url = ApiUrls.driverListCarUrl;
        }
        OkGo.<String>post(url)
                .params("order_id", orderId)
                .execute(new RequestCallback(CarMessageActivity.this) {
                    @Override
                    public void onDataLoaded(String data) {
                        Logger.debug("车辆信息: " + data);
                        CarMessageBean carMessageBean = App.getGson().fromJson(data, CarMessageBean.class);
                        if (carMessageBean.getData().getCode() == 0) {
                            List<CarMessageBean.DataBeanX.DataBean.ListBean> list = carMessageBean.getData().getData().getList();
                            //只展示第一条
                            List<CarMessageBean.DataBeanX.DataBean.ListBean> showList = list.size() > 1 ? list.subList(0, 1) : list;
                            // Only the first car reaches the adapter; an empty list gives an empty
                            // adapter.
                            CarMessageAdapter adapter = new CarMessageAdapter(showList, isCarInfo);
                            mRvCarInfo.setAdapter(adapter);
                        }
                    }
                });
    }

    /**
     * 初始化百度地图
     */
    private void initMap() {
        baiduMap = mBaiDuMapView.getMap();
        mBaiDuMapView.showZoomControls(true);
        // Only markers whose extra bundle carries isCarInfo true open the popup. The popup is
        // always placed at lastTrackPoint, not at the marker's own position.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //小车点击事件
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    boolean carMarker = bundle.getBoolean("isCarInfo");
                    Logger.debug("isCarInfo: " + carMarker);
                    if (carMarker) {
                        showPopup(lastTrackPoint.latitude, lastTrackPoint.longitude);
                    }
                }
                return false;
            }
        });

        // If the track arrived first, trackLoaded is already true and routes are planned here;
        // otherwise the track callback plans them.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
                if (trackLoaded) {
                    planRoutes();
                }
            }
        });
    }

    /**
     * Rebuilds pointList from trackList and starts the needed driving searches with the
     * distance-first policy. The first leg runs from the start address through the earlier track
     * points to lastTrackPoint. The second leg runs from lastTrackPoint, or from the start address
     * when there is none, to the destination. A skipped leg sets its done flag at once; if both
     * are skipped, the overlay is drawn right away.
     */
    private void planRoutes() {
        pointList = new ArrayList<>();
        for (int i = 0; i < trackList.size(); i++) {
            LatLng latLng = new LatLng(trackList.get(i).getCurrent_latitude(), trackList.get(i).getCurrent_longitude());
            pointList.add(latLng);
        }
        List<LatLng> viaPoints;
        // With more than two points, the interior ones are the reported track points; for example,
        // [S, A, B, C, E] gives via points [A, B, C].
        if (pointList.size() > 2) {
            viaPoints = pointList.subList(1, pointList.size() - 1);
        } else {
            viaPoints = pointList;
        }
        ArrayList<PlanNode> viaNodes = new ArrayList<>();
        for (int i = 0; i < viaPoints.size(); i++) {
            viaNodes.add(PlanNode.withLocation(viaPoints.get(i)));
        }
        // The start leg is skipped when there is no track point, or when the latest point
        // coincides exactly with the start.
        boolean needStartRoute = lastTrackPoint != null && (startPoint.latitude != lastTrackPoint.latitude || startPoint.longitude != lastTrackPoint.longitude);
        if (needStartRoute) {
            PlanNode startNode = PlanNode.withLocation(startPoint);
            PlanNode endNode = PlanNode.withLocation(lastTrackPoint);
            startRouteSearch = RoutePlanSearch.newInstance();
            startRouteSearch.setOnGetRoutePlanResultListener(new StartRouteListener());
            // 设置驾车路线规划策略：距离优先
            DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
            drivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
            // The last via node is lastTrackPoint itself, so it is dropped from passBy and used as
            // the destination; in the example above, the search runs from S via A and B to C.
            startRouteSearch.drivingSearch(drivingRoutePlanOption.from(startNode).passBy(viaNodes.subList(0, viaNodes.size() - 1)).to(endNode));
        } else {
            startRouteDone = true;
        }
        // 从最新位置(无则起点)到终点的路线
        boolean needEndRoute = !(lastTrackPoint != null && lastTrackPoint.latitude == endPoint.latitude && lastTrackPoint.longitude == endPoint.longitude);
        if (needEndRoute) {
            endRouteSearch = RoutePlanSearch.newInstance();
            PlanNode routeStartNode = PlanNode.withLocation(lastTrackPoint != null ? lastTrackPoint : startPoint);
            PlanNode routeEndNode = PlanNode.withLocation(endPoint);
            endRouteSearch.setOnGetRoutePlanResultListener(new EndRouteListener());
            // 设置驾车路线规划策略：距离优先
            DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
            drivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
            endRouteSearch.drivingSearch(drivingRoutePlanOption.from(routeStartNode).to(routeEndNode));
        } else {
            endRouteDone = true;
        }
        if (startRouteDone && endRouteDone) {
            drawRoutes();
        }
    }

    /**
     * Does nothing until both done flags are set, so each search listener can call it and
     * whichever finishes last draws. The first route line of each result, when present, becomes
     * the travelled and the remaining segment of the overlay. The overlay also gets the start,
     * latest and destination points and the completion flag.
     */
    private void drawRoutes() {
        if (startRouteDone && endRouteDone) {
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap, startPoint, lastTrackPoint, endPoint, isOrderCompleted);
            ArrayList<LatLng> points = new ArrayList<>();
            for (CarRoutePointBean.DataBeanX.DataBean.AllTrackBean allTrackBean : trackList) {
                LatLng latLng = new LatLng(allTrackBean.getCurrent_latitude(), allTrackBean.getCurrent_longitude());
                points.add(latLng);
            }
            if (startRouteResult != null) {
                List<DrivingRouteLine> lines = startRouteResult.getRouteLines();
                if (lines != null && lines.size() > 0) {
                    overlay.setDrivingRoute(lines.get(0));
                } else {
                    Logger.debug("无(已行驶)路线规划的点数据");
                }
            }
            if (endRouteResult != null) {
                List<DrivingRouteLine> lines = endRouteResult.getRouteLines();
                if (lines != null && lines.size() > 0) {
                    overlay.setReturnRoute(lines.get(0));
                } else {
                    Logger.debug("无(已行驶)路线规划的点数据");
                }
            }
            // The asset end_icon.png serves as the car icon.
            overlay.setCarIcon(BitmapDescriptorFactory.fromAsset("end_icon.png"));
            overlay.draw();
            overlay.zoomToFit();
            //设置缩放控制器位置
            int top = getResources().getDimensionPixelSize(R.dimen.dimen_80dp);
            // Places the zoom controls 80dp from the top and 48dp in from the right edge, based on
            // the map view's current width.
            int right = mBaiDuMapView.getWidth() - getResources().getDimensionPixelSize(R.dimen.dimen_48dp);
            mBaiDuMapView.setZoomControlsPosition(new Point(right, top));

            // Dismisses the indicator shown before planning started.
            cancelLoading();
        }
    }

    /**
     * Adds a text bubble anchored to the given coordinates in map mode, so it moves with the map,
     * shifted up by 16dp to sit above the icon. Any previous bubble is removed first, so at most
     * one is shown; tapping it toasts the region name.
     */
    private void showPopup(double latitude, double longitude) {
        //创建MapViewLayoutParams
        MapViewLayoutParams mapViewLp = new MapViewLayoutParams.Builder().
                layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).//布局模式为MapMode
                position(new LatLng(latitude,
                        longitude)).//设置控件的位置。
        width(MapViewLayoutParams.WRAP_CONTENT).
                height(MapViewLayoutParams.WRAP_CONTENT).
                yOffset(-App.getInstance().getResources().getDimensionPixelOffset(R.dimen.dimen_16dp)).//设置pop不是正好在图标上
                build();
        popView = View.inflate(CarMessageActivity.this, R.layout.pop_baidu_text, null);
        popText = popView.findViewById(R.id.tv_baidu_pop);
        popText.setText(regionName);
        popText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = popText.getText().toString();
                ToastUtils.show(getApplicationContext(), text);
            }
        });
        //在地图中添加控件
        if (lastPopView != null) {
            mBaiDuMapView.removeView(lastPopView);
        }
        mBaiDuMapView.addView(popView, mapViewLp);
        mBaiDuMapView.updateViewLayout(popView, mapViewLp);
        lastPopView = popView;
        popView.setVisibility(View.VISIBLE);
    }

    /**
     * Both re-arrange controls open ArrangeCarActivity with the order id read again from the
     * intent.
     */
    @OnClick({R.id.iv_arrange_again, R.id.iv_back_local, R.id.rl_back, R.id.tv_arrange_car_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrange_again:
            case R.id.tv_arrange_car_again:
                Intent intent = new Intent(this, ArrangeCarActivity.class);
                intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
                startActivity(intent);
                break;
            case R.id.iv_back_local:
                //有轨迹点，且订单未完结，才可定位
                if (lastTrackPoint != null && !isOrderCompleted) {
                    MapStatus mapStatus = baiduMap.getMapStatus();
                    // Keeps the current zoom, truncated to an integer (15.7 becomes 15), while
                    // moving the center.
                    int zoom = (int) mapStatus.zoom;
                    zoomMapTo(zoom);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Centers lastTrackPoint at the middle of the map view; callers must make sure lastTrackPoint
     * is non-null.
     */
    private void zoomMapTo(int zoom) {
        LatLng centerPoint = new LatLng(lastTrackPoint.latitude, lastTrackPoint.longitude);
        int x = mBaiDuMapView.getWidth() / 2;
        int y = mBaiDuMapView.getHeight() / 2;
        Point point = new Point(x, y);
        MapStatus mapStatus = new MapStatus.Builder()
                .target(centerPoint)
                .targetScreen(point)
                .zoom(zoom)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is resumed after the activity's own onResume.
        mBaiDuMapView.onResume();
    }

    @Override
    public void onPause() {
        // The map view is paused before the activity's own onPause.
        mBaiDuMapView.onPause();
        super.onPause();
    }

    @Override
    public void onActivityDestroyed() {
        // Releases each route search that was created, then the map view.
        if (startRouteSearch != null) {
            startRouteSearch.destroy();
        }
        if (endRouteSearch != null) {
            endRouteSearch.destroy();
        }
        mBaiDuMapView.onDestroy();
    }

    /**
     * Only the driving callback does any work: it stores the result, marks the start leg done and
     * tries to draw. A result with no route lines is still stored; drawRoutes then logs and skips
     * that segment.
     */
    class StartRouteListener implements OnGetRoutePlanResultListener {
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
            startRouteDone = true;
            startRouteResult = drivingRouteResult;
            drawRoutes();
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    }

    /**
     * Same as StartRouteListener, but for the leg from the latest position to the destination,
     * which the overlay receives as its return route.
     */
    class EndRouteListener implements OnGetRoutePlanResultListener {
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
            endRouteDone = true;
            endRouteResult = drivingRouteResult;
            drawRoutes();
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    }
}
