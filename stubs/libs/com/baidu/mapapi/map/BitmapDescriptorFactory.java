// Stand-in for the Baidu Map SDK (host SDK, not served): marker images read from the app's assets.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromAsset(String assetName) {
        return load(assetName, null);
    }

    /**
     * The asset is taken as drawn for 160 dpi and scaled to the screen's density.
     */
    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        options.inScaled = true;
        return load(assetName, options);
    }

    private static BitmapDescriptor load(String assetName, BitmapFactory.Options options) {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            return bitmap == null ? null : new BitmapDescriptor(bitmap);
        } catch (IOException e) {
            return null;
        }
    }
}
