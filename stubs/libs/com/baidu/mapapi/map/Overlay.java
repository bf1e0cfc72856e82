// Stand-in for the Baidu Map SDK (host SDK, not served): something drawn on a BaiduMap.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    abstract void draw(Canvas canvas, BaiduMap map);
}
