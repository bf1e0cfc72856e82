// Stand-in for the Baidu Map SDK (host SDK, not served): keeps the overlays and the status of a
// MapView, places points on it (Web Mercator) and reports marker taps.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    static final float DEFAULT_ZOOM = 12;
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), null, DEFAULT_ZOOM);
    private LatLngBounds pendingBounds;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMarkerClickListener markerClickListener;
    private boolean loaded;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            MapStatus next = update.status;
            status = new MapStatus(next.target != null ? next.target : status.target, next.targetScreen, next.zoom);
            pendingBounds = null;
        } else if (update.bounds != null) {
            pendingBounds = update.bounds;
            fitPendingBounds();
        }
        mapView.requestLayout();
        invalidate();
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded) {
            postMapLoaded();
        }
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Called by the MapView once it has a size. */
    void onLaidOut() {
        fitPendingBounds();
        if (!loaded) {
            loaded = true;
            postMapLoaded();
        }
    }

    private void postMapLoaded() {
        final OnMapLoadedCallback callback = mapLoadedCallback;
        if (callback == null) {
            return;
        }
        mapView.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    private void fitPendingBounds() {
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        if (pendingBounds == null || width == 0 || height == 0) {
            return;
        }
        double dx = mercatorX(pendingBounds.northeast.longitude) - mercatorX(pendingBounds.southwest.longitude);
        double dy = mercatorY(pendingBounds.southwest.latitude) - mercatorY(pendingBounds.northeast.latitude);
        float zoom = status.zoom;
        if (dx > 0 || dy > 0) {
            double tile = 256 * mapView.getResources().getDisplayMetrics().density;
            double scale = Math.min(dx > 0 ? width * 0.8 / (dx * tile) : Double.MAX_VALUE, dy > 0 ? height * 0.8 / (dy * tile) : Double.MAX_VALUE);
            zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
        }
        status = new MapStatus(pendingBounds.getCenter(), null, zoom);
        pendingBounds = null;
    }

    /** The screen point of a map point under the current status. */
    PointF toScreen(LatLng point) {
        double world = 256 * mapView.getResources().getDisplayMetrics().density * Math.pow(2, status.zoom);
        float centerX = status.targetScreen != null ? status.targetScreen.x : mapView.getWidth() / 2f;
        float centerY = status.targetScreen != null ? status.targetScreen.y : mapView.getHeight() / 2f;
        float x = (float) (centerX + (mercatorX(point.longitude) - mercatorX(status.target.longitude)) * world);
        float y = (float) (centerY + (mercatorY(point.latitude) - mercatorY(status.target.latitude)) * world);
        return new PointF(x, y);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    void zoomBy(float delta) {
        status = new MapStatus(status.target, status.targetScreen, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, status.zoom + delta)));
        mapView.requestLayout();
        invalidate();
    }

    void draw(Canvas canvas) {
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return Integer.compare(a.zIndex, b.zIndex);
            }
        });
        for (Overlay overlay : sorted) {
            overlay.draw(canvas, this);
        }
    }

    /** Reports a tap at the screen point to the marker listener; true when a marker was hit. */
    boolean onTap(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).contains(this, x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick((Marker) overlay);
                }
                return true;
            }
        }
        return false;
    }

    void invalidate() {
        mapView.invalidateMap();
    }
}
