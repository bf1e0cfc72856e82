// Stand-in for the Baidu Map SDK (host SDK, not served): an icon at a point, bottom centre on the point.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float rotate;
    Bundle extraInfo;

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        if (position == null || icon == null) {
            return;
        }
        Bitmap bitmap = icon.getBitmap();
        PointF point = map.toScreen(position);
        canvas.save();
        canvas.rotate(-rotate, point.x, point.y);
        canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), null);
        canvas.restore();
    }

    boolean contains(BaiduMap map, float x, float y) {
        if (position == null || icon == null) {
            return false;
        }
        Bitmap bitmap = icon.getBitmap();
        PointF point = map.toScreen(position);
        return x >= point.x - bitmap.getWidth() / 2f && x <= point.x + bitmap.getWidth() / 2f
                && y >= point.y - bitmap.getHeight() && y <= point.y;
    }
}
