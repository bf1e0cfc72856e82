// Stand-in for the Baidu Map SDK (host SDK, not served): a plain view group that draws its BaiduMap's
// overlays on a plain background (no map tiles), with a logo, zoom controls, and children placed at
// map points.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ZoomControls;

public class MapView extends ViewGroup {
    private final BaiduMap map;
    private final View surface;
    private final TextView logo;
    private final ZoomControls zoomControls;
    private Point zoomControlsPosition;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        surface = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                // Paints a flat colour and the overlays where the Baidu MapView draws map tiles
                // underneath them.
                canvas.drawColor(0xFFF5F3EF);
                map.draw(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Every touch-up counts as a tap, and nothing pans or pinch-zooms here, unlike the
                // Baidu MapView, which moves and zooms the map by gestures.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    map.onTap(event.getX(), event.getY());
                }
                return true;
            }
        };
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        logo = new TextView(context);
        logo.setText("Baidu");
        logo.setTextColor(Color.GRAY);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(1);
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(-1);
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty, unlike the Baidu MapView, whose onResume, onPause and onDestroy drive the map's
     * lifecycle and are meant to be called from the host's own.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void setZoomControlsPosition(Point point) {
        zoomControlsPosition = point;
        requestLayout();
    }

    void invalidateMap() {
        surface.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        if (width > 0 && height > 0) {
            map.onLaidOut();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (child == logo) {
                child.layout(margin, height - margin - h, margin + w, height - margin);
            } else if (child == zoomControls) {
                int left = zoomControlsPosition != null ? zoomControlsPosition.x : width - margin - w;
                int top = zoomControlsPosition != null ? zoomControlsPosition.y : height - margin - h;
                child.layout(left, top, left + w, top + h);
            } else if (lp instanceof MapViewLayoutParams && ((MapViewLayoutParams) lp).position != null) {
                MapViewLayoutParams mlp = (MapViewLayoutParams) lp;
                PointF point = map.toScreen(mlp.position);
                int left = (int) point.x - w / 2;
                int top = (int) point.y - h + mlp.yOffset;
                child.layout(left, top, left + w, top + h);
            } else {
                child.layout(0, 0, w, h);
            }
        }
    }
}
