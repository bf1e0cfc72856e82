/*
 * Drives the app's update and push flows under Robolectric against the backend held by the base
 * class. A launch triggers a version check, and its reply may raise an update dialog. Confirming
 * the dialog starts UpdateService, whose progress is read from its notification, and the finished
 * file is handed to an install intent. Other tests edit the stored version row to control when the
 * dialog appears, stop the backend to get the failure notice, and broadcast notification-opened
 * intents to check routing before and after login. The helpers keep no state and read
 * Robolectric's shadows at the moment they are called.
 */
package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowLooper;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.activity.LoginByPswActivity;
import com.telnonia.tmsservice.activity.MyWayBillActivity;
import com.telnonia.tmsservice.service.UpdateService;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import backend.Store;

public class UpdatePushTest extends AppTestBase {

    /** Starts the app and waits for the answer to its version check. */
    private HomeActivity startApp() {
        HomeActivity home = launch(HomeActivity.class, null);
        // launch returns before the reply arrives, so the test first waits for the GetAppVersion
        // call to be counted and then lets the network settle so the dialog can be shown.
        waitFor("version check", () -> countCalls("AppManage.GetAppVersion") > 0);
        idleNetwork();
        return home;
    }

    /**
     * Scans every dialog Robolectric has recorded, not only the latest. It returns the first one
     * still showing whose tv_content starts with the prefix, or null, which tests use to check
     * that the dialog was not offered or has closed.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = dialog.findViewById(R.id.tv_content);
            // The prefix matches both the optional wording and the forced wording asserted below;
            // dialogs without tv_content are skipped by the null check.
            if (dialog.isShowing() && content != null && ((TextView) content).getText().toString().startsWith("发现新版本")) {
                return dialog;
            }
        }
        return null;
    }

    /** Confirms the update and starts the service the dialog asks for; its replies are left to the caller to let in. */
    private static UpdateService confirmUpdate(HomeActivity home) {
        // Throws NullPointerException when no update dialog is showing, because updateDialog then
        // returns null.
        updateDialog().findViewById(R.id.tv_confirm).performClick();
        Intent start = shadowOf(home).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run started services itself, so the service is built from the
        // captured intent and onStartCommand is called by hand with flags 0 and startId 1.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        return service;
    }

    /** The percentage the download notification shows, or null when there is none. */
    private static String shownPercent() {
        Notification shown = notifications().getNotification(R.layout.item_notification);
        // The notification is looked up under the id R.layout.item_notification, and its
        // RemoteViews are inflated with apply so the percent TextView can be read.
        return shown == null ? null : text(shown.contentView.apply(context(), null), R.id.notificationPercent);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void newVersionDownloadedAndHandedToInstaller() throws Exception {
        HomeActivity home = startApp();
        assertEquals("发现新版本，是否更新？", text(updateDialog().getWindow().getDecorView(), R.id.tv_content));
        shadowOf(home).clearNextStartedActivities();
        UpdateService service = confirmUpdate(home);
        assertNull(updateDialog());
        assertEquals("0%", shownPercent());
        // the replies one at a time, to see the progress before the download ends
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The 10-second wall-clock limit fails the test if 100% is never shown. Tasks run one at a
        // time so each progress step can be seen, and a 10 ms sleep while idle gives the download
        // threads time to post more tasks.
        long end = System.currentTimeMillis() + 10_000;
        while (!"100%".equals(shownPercent())) {
            assertTrue("progress shown", System.currentTimeMillis() < end);
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
        }
        // The installer is started from the service's context, so it is read from the service's
        // shadow, not the activity's.
        waitFor("installer", () -> shadowOf(service).peekNextStartedActivity() != null);
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The read-permission flag lets the installer open the content URI served under the
        // provider authority checked next.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("com.telnonia.tmsservice.provider", install.getData().getAuthority());
        // The size must equal the length of the expected body, so a truncated or padded download
        // fails.
        try (Cursor apk = context().getContentResolver().query(install.getData(), null, null, null, null)) {
            apk.moveToFirst();
            assertEquals("tmsservice-2.apk", apk.getString(apk.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals("stand-in package of version 2".length(), apk.getLong(apk.getColumnIndex(OpenableColumns.SIZE)));
        }
        // Once the file is handed over, the progress notification must have been removed.
        assertEquals(0, notifications().size());
    }

    @Test
    public void updateOfferedOnlyWhenNewerAndForcedOneCannotBeDeclined() {
        // Edits the first app_versions row in place, so each later launch sees the change: with
        // version_num 1 no dialog appears, and with 2 it does.
        JsonObject version = backend.store.table("app_versions").get(0);
        version.addProperty("version_num", 1);
        startApp();
        assertNull(updateDialog());

        version.addProperty("version_num", 2);
        version.addProperty("is_forced_update", 1);
        startApp();
        Dialog dialog = updateDialog();
        assertEquals("发现新版本，请更新后使用", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        // A forced update hides cancel and is not cancelable, so neither a button nor Back can
        // dismiss it.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void failedDownloadIsToldInTheNotification() {
        HomeActivity home = startApp();
        // The backend stops after the version check but before confirming, so only the download
        // fails; the service stops itself and leaves exactly one notification.
        backend.stop();
        UpdateService service = confirmUpdate(home);
        waitFor("failure", () -> shadowOf(service).isStoppedBySelf());
        assertEquals(1, notifications().size());
        assertEquals("下载失败", String.valueOf(notifications().getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void pushOpensWaybillsOrLoginAndLoginBindsTheDevice() {
        Application app = (Application) context();
        // The intent is limited to the app's package, and its JSON extra carries message 101.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"message\":101}");
        app.sendBroadcast(opened);
        idleNetwork();
        // Before login, message 101 leads to the login screen flagged as coming from the waybill
        // push.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginByPswActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isFromWayBill", false));

        loginAs("13800000001");
        // After login the flag in shared preferences is awaited, then the backend's device row for
        // this registration id must belong to user 1.
        waitFor("tags set", () -> SharedPrefsUtil.getBoolean2(app, "setJPushTagSuccess", false));
        JsonObject device = backend.store.find("jpush_devices", "registration_id", JCoreInterface.getRegistrationID(app));
        assertNotNull(device);
        assertEquals("1", Store.str(device, "user_id"));

        // Clearing here means the null check below reflects only the 102 broadcast.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(opened).putExtra(JPushInterface.EXTRA_EXTRA, "{\"message\":102}"));
        idleNetwork();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(opened);
        idleNetwork();
        Intent waybills = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWayBillActivity.class.getName(), waybills.getComponent().getClassName());
        // A start from outside an activity needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((waybills.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
