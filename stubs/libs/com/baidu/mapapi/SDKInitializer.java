// Stand-in for the Baidu Map SDK (host SDK, not served): keeps the application context for the
// map, bitmap and search stand-ins.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    /**
     * Only keeps the application context, where the Baidu SDK's initialize also starts its native
     * map engine.
     */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
