/*
 * Boots the app the way a device would. It resolves the launcher activity from the package
 * manager, accepts the privacy dialog, follows on to HomeActivity and waits for its version check.
 * Each screen or dialog it reaches is drawn to a PNG under target/. Drawing real pixels needs the
 * native graphics mode set on the class.
 */
package com.telnonia.tmsservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import com.telnonia.tmsservice.activity.HomeActivity;

/**
 * The README's start command ({@code mvn -B test -Dtest=Launcher}): starts the backend stand-in,
 * launches the manifest's launcher activity, accepts the privacy dialog, runs on to HomeActivity
 * and writes a PNG of each screen (and dialog) it reaches to target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The activity class comes from the launch intent, so the test follows the manifest
        // instead of a fixed class.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shoot(splash.getWindow().getDecorView(), "launcher-1-splash.png");

        Dialog privacy = ShadowDialog.getLatestDialog();
        shoot(privacy.getWindow().getDecorView(), "launcher-2-privacy.png");
        privacy.findViewById(R.id.tvAgree).performClick();
        // Advancing the main looper by one second lets the delayed work queued after agreeing run,
        // so HomeActivity has been started by the time follow looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        HomeActivity home = follow(splash, HomeActivity.class);
        waitFor("the update check", () -> countCalls("AppManage.GetAppVersion") > 0);
        idleNetwork();
        shoot(home.getWindow().getDecorView(), "launcher-3-home.png");
        Dialog update = ShadowDialog.getLatestDialog();
        // getLatestDialog can still return the privacy dialog, so an update dialog is only shot
        // when a different dialog is showing.
        if (update != privacy && update.isShowing()) {
            shoot(update.getWindow().getDecorView(), "launcher-4-home-update.png");
        }
    }

    private static void shoot(View view, String name) throws IOException {
        // The bitmap uses the view's laid-out size. mkdirs creates target/ if it is missing, and
        // PNG ignores the quality value of 100 because the format is lossless.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launcher] " + file.getPath());
    }
}
