/*
 * Manages a set of Baidu map overlays. draw asks the subclass for OverlayOptions through
 * buildOverlayOptions, adds each to the map and records the Overlay objects it returns, while
 * clearOverlays removes them all again. The overlayOptions and overlays lists are the shared
 * state, and every draw first clears both, so repeated draws replace the drawing instead of
 * stacking it. zoomToFit fits the camera to the markers recorded by the last draw, so it only has
 * something to fit after draw. All three methods do nothing when the map is null.
 */
package com.telnonia.tmsservice.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象类 -- Overlay 覆盖物的添加和删除
 * <p/>
 * 定制自己 Overlay 的显示
 * 需要完成 buildOverlayOptions 方法.
 */
public abstract class BaseOverlay implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    BaiduMap map = null;
    private List<OverlayOptions> overlayOptions = null;
    List<Overlay> overlays = null;

    public BaseOverlay(BaiduMap map) {
        this.map = map;
        if (overlayOptions == null)
            overlayOptions = new ArrayList<OverlayOptions>();
        if (overlays == null)
            overlays = new ArrayList<Overlay>();
    }

    public final void draw() {
        if (map == null)
            return;

        clearOverlays();

        List<OverlayOptions> options = buildOverlayOptions();
        if (options != null) {
            overlayOptions.addAll(options);
        }

        // Both lists were emptied by clearOverlays above, so this adds exactly the options built
        // in this call, in the order buildOverlayOptions returned them.
        for (OverlayOptions option : overlayOptions) {
            overlays.add(map.addOverlay(option));
        }
    }

    public abstract List<OverlayOptions> buildOverlayOptions();

    /**
     * 将所有Overlay 从 地图上消除
     */
    public final void clearOverlays() {
        if (map == null)
            return;

        // Each recorded Overlay is removed from the map before the lists are cleared; clearing the
        // lists alone would leave the shapes on screen.
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlayOptions.clear();
        overlays.clear();
    }


    /**
     * 调整地图视野到合适的 be appear ,能够在一个画面中完全显示
     * 需要添加 Marker 信息
     */
    public void zoomToFit() {
        if (map == null) {
            return;
        }

        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < overlays.size(); i++) {
                Overlay overlay = overlays.get(i);
                // Only markers widen the bounds; polylines in overlays are ignored, so the view
                // fits the marker points rather than every point along a line.
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
