// Stand-in for keeplive (library not served): keeps the notification and the service given to
// startWork and runs the service's onWorking on the main thread; no extra processes are started.
package com.fanjun.keeplive;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public final class KeepLive {
    public enum RunMode {
        ENERGY,
        ROGUE
    }

    public static ForegroundNotification foregroundNotification;
    public static KeepLiveService keepLiveService;
    public static RunMode runMode;

    public static void startWork(Application application, RunMode runMode, ForegroundNotification foregroundNotification, final KeepLiveService keepLiveService) {
        KeepLive.runMode = runMode;
        KeepLive.foregroundNotification = foregroundNotification;
        KeepLive.keepLiveService = keepLiveService;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                keepLiveService.onWorking();
            }
        });
    }
}
