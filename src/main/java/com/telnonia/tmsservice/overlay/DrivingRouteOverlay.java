/*
 * Draws a driving trip on a Baidu map: an optional red polyline from drivingRoute, an optional
 * blue polyline from returnRoute, start and end markers, and a car marker turned toward the end
 * point. Callers set the routes with setDrivingRoute and setReturnRoute, then call the inherited
 * draw, which calls buildOverlayOptions once and adds its results to the map. When finished is
 * true, the blue line and the car marker are left out. A polyline click sets focus on the first
 * polyline that was drawn.
 */
package com.telnonia.tmsservice.overlay;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends BaseOverlay {
    /**
     * Route drawn as the red polyline; if it is null or has no steps, no red line is added.
     */
    private DrivingRouteLine drivingRoute;
    /**
     * Route drawn as the blue polyline, used only while finished is false.
     */
    private DrivingRouteLine returnRoute;
    private LatLng startPoint;
    private LatLng carPosition;
    private LatLng endPoint;
    /**
     * Last value passed to setFocused.
     */
    boolean focused = false;

    /**
     * Fixed in the constructor; true hides the blue returnRoute line and the car marker.
     */
    private boolean finished;
    private BitmapDescriptor carIcon;

    /**
     * Stores the points and the finished flag; both routes stay null until their setters run, so a
     * draw before that shows only the markers.
     */
    public DrivingRouteOverlay(BaiduMap map, LatLng startPoint, LatLng carPosition, LatLng endPoint, boolean finished) {
        super(map);
        this.startPoint = startPoint;
        this.carPosition = carPosition;
        this.endPoint = endPoint;
        this.finished=finished;
    }

    @Override
    public final List<OverlayOptions> buildOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        List<LatLng> pointList;
        // Line width in pixels for both polylines, taken from a dimension resource so it scales
        // with screen density.
        int width = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        /*获得路线的详细路线点*/
        if (drivingRoute != null && drivingRoute.getAllStep() != null && drivingRoute.getAllStep().size() > 0) {
            // The line is the way points of every step joined in order; for example, steps with 3
            // and 5 way points give one 8-point polyline.
            List<DrivingRouteLine.DrivingStep> drivingSteps = drivingRoute.getAllStep();
            pointList = new ArrayList<>();
            for (int i = 0; i < drivingSteps.size(); i++) {
                pointList.addAll(drivingSteps.get(i).getWayPoints());
            }
            Logger.debug("已行驶的规划路线 连接线点数: " + pointList.size());
            // Added first, so when drivingRoute has steps this red line is the first Polyline in
            // overlays and the one setFocused changes.
            options.add(new PolylineOptions().points(pointList)
                    .width(width).focus(true).color(getRedColor()).zIndex(0));
        }
        /*获得路线的详细路线点*/
        if (!finished && returnRoute != null && returnRoute.getAllStep() != null && returnRoute.getAllStep().size() > 0) {
            // Same flattening as above for the blue line, skipped when the trip is finished or
            // returnRoute has no steps.
            List<DrivingRouteLine.DrivingStep> drivingSteps = returnRoute.getAllStep();
            pointList = new ArrayList<>();
            for (int i = 0; i < drivingSteps.size(); i++) {
                pointList.addAll(drivingSteps.get(i).getWayPoints());
            }
            Logger.debug("未行驶的规划路线 连接线点数: " + pointList.size());
            options.add(new PolylineOptions().points(pointList)
                    .width(width).focus(true).color(getBlueColor()).zIndex(0));
        }
        // startPoint and endPoint are used without null checks, so both must be non-null before
        // draw.
        options.add(new MarkerOptions().position(startPoint).icon(getStartIcon())
                .zIndex(0));
        // Builds a new LatLng with the same coordinates for the end marker instead of passing
        // endPoint itself.
        LatLng endPointBD = new LatLng(endPoint.latitude, endPoint.longitude);
        BitmapDescriptor end = getEndIcon();
        options.add(new MarkerOptions().position(endPointBD).icon(end).zIndex(0));
        // The car marker is added only while the trip is unfinished and a car position is known.
        if (null != carPosition && !finished) {
            boolean left = false;
            // Uses the left-facing image when the car's longitude is greater than the end point's,
            // that is, when the end lies to the west.
            if (carPosition.longitude > endPoint.longitude) {
                left = true;
            }
            BitmapDescriptor descriptor = getCarIcon(left);
            // Worked example: car (30,121) and end (31,120) give k = 1/-1 = -1, atan 45, and the
            // car-north-east branch gives 45-180 = -135; left is true, so the marker is rotated
            // -135+90 = -45, while a right-facing car would get rotation+270.
            float rotation = calculateRotation(carPosition.latitude,carPosition.longitude,endPoint.latitude,endPoint.longitude);
            Logger.debug("rotationF: " + rotation);
            // The car marker's extra info Bundle carries isCarInfo=true, which the start and end
            // markers, having no extra info, do not.
            Bundle carInfo=new Bundle();
            carInfo.putBoolean("isCarInfo",true);
            // 按车头朝左或朝右的图标修正旋转角度
            options.add(new MarkerOptions().position(carPosition).rotate(rotation - (left ? -90 : -270))
                    .icon(descriptor).zIndex(0).extraInfo(carInfo));
        }
        return options;
    }

    /**
     * 设置路线数据
     *
     * @param route
     */
    public void setDrivingRoute(DrivingRouteLine route) {
        drivingRoute = route;
    }

    public void setReturnRoute(DrivingRouteLine returnRoute) {
        this.returnRoute = returnRoute;
    }

    /**
     * 覆写此方法以改变默认起点图标
     *
     * @return BitmapDescriptor对象
     */
    public BitmapDescriptor getStartIcon() {
        // Loads the asset scaled for the screen density on each call.
        return BitmapDescriptorFactory
                .fromAssetWithDpi("start_icon.png");
    }

    /**
     * Resolves the colour resource through the application context on each call.
     */
    public int getBlueColor() {
        return App.getContext().getResources().getColor(R.color.blue_hytwl);
    }

    public int getRedColor() {
        return App.getContext().getResources().getColor(R.color.red_hytwl);
    }
    /**
     * 覆写此方法以改变默认终点图标
     *
     * @return BitmapDescriptor对象
     */
    public BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory
                .fromAssetWithDpi("end_icon.png");
    }

    /**
     * 覆写此方法以改变默认车标图标
     *
     * @return BitmapDescriptor对象
     */
    public BitmapDescriptor getCarIcon(boolean left) {
        // Picks one of two asset images by direction; the rotation offset in buildOverlayOptions
        // depends on which one is used.
        return BitmapDescriptorFactory
                .fromAssetWithDpi(left ? "car_left_icon.png" : "car_right_icon.png");
    }
    public void setCarIcon(BitmapDescriptor carIcon) {
        this.carIcon = carIcon;
    }

    /**
     * Returns false, so marker clicks are not handled here.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Checks whether the clicked polyline is one of this overlay's own, then passes that
        // result to setFocused; returns true in both cases, so the click counts as handled.
        boolean b = false;
        for (Overlay o : overlays) {
            if (o instanceof Polyline && o.equals(polyline)) {
                Logger.debug("onPolylineClick: " + polyline.isFocus());
                b = true;
                break;
            }
        }
        setFocused(b);
        return true;
    }

    /**
     * Changes focus only on the first Polyline in overlays, the red line when drivingRoute had
     * steps and otherwise the blue one; any later polyline keeps its focus.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
        for (Overlay o : overlays) {
            if (o instanceof Polyline) {
                ((Polyline) o).setFocus(focused);
                break;
            }
        }
    }
    /**
     * Turns the latitude and longitude differences into a marker angle in degrees: atan of
     * |Δlon/Δlat| gives 0 to 90, and the side of the end point relative to the start picks the
     * sign and any 180-degree shift.
     */
    private float calculateRotation(double startLat, double startLon, double endLat, double endLon) {
        // angle at which we have to rotate the marker.
        double k = (startLon - endLon) / (startLat - endLat);
        // Equal latitudes make k infinite and the angle 90, which the last branch leaves as 90;
        // identical points make k NaN, and NaN is returned.
        float angle = (float) ((Math.atan(Math.abs(k)) * 180.0 / Math.PI));
        // End south-west of start gives the negated angle; for example, start (31,121) and end
        // (30,120) give k = 1, so 45 becomes -45.
        if (startLat > endLat && startLon > endLon) {
            angle = (-1) * angle;
        } else if (startLat > endLat && startLon < endLon) {
            angle = angle;
        } else if (startLat < endLat && startLon > endLon) {
            // End north-west of start; for example, start (30,121) and end (31,120) give 45-180 =
            // -135.
            angle = angle - 180;
        } else {
            // Reached for an end point north-east of the start and for every tie in latitude or
            // longitude not caught above; for example, start (30,120) and end (31,121) give 180-45
            // = 135, and equal longitudes with the end to the south give 180-0 = 180.
            angle = 180 - angle;
        }
        return angle;
    }
}
