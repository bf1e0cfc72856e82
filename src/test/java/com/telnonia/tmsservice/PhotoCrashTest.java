package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.telnonia.tmsservice.activity.AddOrEditDriverActivity;
import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.imagelib.ImagePreviewFragment;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.CrashHandler;
import com.telnonia.tmsservice.utils.TakePhotoUtil;

public class PhotoCrashTest extends AppTestBase {

    @Test
    public void idPhotoTakenWithCameraThenViewedAndDeleted() throws Exception {
        HomeActivity home = loginAs("13800000003");
        click(home, R.id.rl_mine);
        idleNetwork();
        click(home, R.id.rl_user_info);
        AddOrEditDriverActivity self = follow(home, AddOrEditDriverActivity.class);
        waitFor("own data", () -> self.loadingDialog == null || !self.loadingDialog.isShowing());

        click(self, R.id.iv_id_pic_front);
        Intent take = shadowOf(self).getNextStartedActivity();
        TakePhotoUtil taker = Robolectric.buildActivity(TakePhotoUtil.class, take).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_galary).performClick();
        Intent camera = shadowOf(taker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera saves its picture where it was asked to: temp/<name> of the external storage
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(taker).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(taker.isFinishing());
        Intent taken = shadowOf(taker).getResultIntent();
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(taken.getStringExtra("photoUrl"), size);
        assertEquals(1000, size.outWidth);

        int stored = backend.store.files.size();
        shadowOf(self).receiveResult(take, shadowOf(taker).getResultCode(), taken);
        waitForCall("Upload.upload1");
        assertEquals(stored + 1, backend.store.files.size());

        click(self, R.id.iv_id_pic_front);
        Intent look = shadowOf(self).peekNextStartedActivityForResult().intent;
        PhotoActivity viewer = follow(self, PhotoActivity.class);
        View screen = viewer.getWindow().getDecorView();
        assertEquals("身份证正面", text(screen, R.id.tv_title));
        assertEquals("1/1", text(screen, R.id.ltAddDot));
        assertTrue(viewer.getSupportFragmentManager().getFragments().get(0) instanceof ImagePreviewFragment);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.rl_del).getVisibility());
        click(viewer, R.id.rl_del);
        assertTrue(viewer.isFinishing());
        shadowOf(self).receiveResult(look, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());

        click(self, R.id.iv_id_pic_front);
        assertEquals(TakePhotoUtil.class.getName(), shadowOf(self).getNextStartedActivity().getComponent().getClassName());

        // started without a list, or with an empty one, the viewer closes or shows no page instead of crashing
        assertTrue(launch(PhotoActivity.class, null).isFinishing());
        Intent empty = new Intent(context(), PhotoActivity.class).putExtra("position", 0)
                .putParcelableArrayListExtra("imagePaths", new ArrayList<ThumbViewInfo>());
        assertEquals("1/0", text(launch(PhotoActivity.class, empty).getWindow().getDecorView(), R.id.ltAddDot));
    }

    static final List<Throwable> ENDED = new ArrayList<>();

    /** The app on a device: Android's runtime has a handler for uncaught exceptions (it ends the process) before the app starts. */
    public static class DeviceApp extends App {
        @Override
        public void onCreate() {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> ENDED.add(e));
            super.onCreate();
        }
    }

    @Test
    @Config(application = DeviceApp.class)
    public void uncaughtExceptionIsWrittenToTheCrashLog() throws Exception {
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("运单状态异常");
            });
            worker.start();
            worker.join();
            assertEquals("运单状态异常", ENDED.get(ENDED.size() - 1).getMessage());

            Field named = CrashHandler.class.getDeclaredField("crashDirectory");
            named.setAccessible(true);
            File[] logs = new File((String) named.get(null)).listFiles((dir, name) -> name.startsWith("tmsservice_") && name.endsWith(".txt"));
            assertEquals(1, logs.length);
            String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(log.contains("App名称: "));
            assertTrue(log.contains("java.lang.IllegalStateException: 运单状态异常"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
