/*
 * Downloads an APK from the URL in the start intent and shows progress in an ongoing custom
 * notification. On success it launches the package installer; on error it replaces the
 * notification with a failure message and stops. onStartCommand builds the notification before
 * starting the download, because the download callbacks update remoteViews and notification. They
 * also reuse notificationBuilder or compatBuilder, whichever the API level selected. The layout
 * resource id item_notification is used as the notification id throughout, so progress, cancel and
 * failure all target one notification.
 */
package com.telnonia.tmsservice.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.utils.Logger;

import java.io.File;

public class UpdateService extends Service {

    /**
     * Static, and overwritten by every start command.
     */
    private static String downloadUrl = null;
    private String appName;
    private RemoteViews remoteViews;
    private Notification notification;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder compatBuilder;
    private Notification.Builder notificationBuilder;
    /**
     * Channel id used only on API 26 and above.
     */
    private String channelId = "tmsservice_channel";

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent stops this start at once, with no download.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        appName = getString(R.string.app_name);
        downloadUrl = intent.getStringExtra("download_url");
        showNotification();
        startDownload();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 显示下载进度通知
     */
    public void showNotification() {

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //适配8.0通知
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);

            //创建一个Notification.Builder实例
            notificationBuilder = new Notification.Builder(this)
                    .setChannelId(channelId)
                    .setSmallIcon(R.drawable.notify_icon)
                    .setContentText(appName);
            notification = notificationBuilder.getNotification();
        } else {
            // Below API 26 the compat builder is used instead; onError repeats the same SDK check
            // to pick whichever builder was set.
            compatBuilder = new NotificationCompat.Builder(getApplicationContext())
                    .setContentText(appName)
                    .setSmallIcon(R.drawable.notify_icon)
                    .setAutoCancel(true);
            notification = compatBuilder.build();
        }
        //消息会一直放在状态栏中
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        remoteViews = new RemoteViews(getPackageName(), R.layout.item_notification);
        //第一次启动的时候，在没有数据返回之前自定义View显示的进度是0
        remoteViews.setTextViewText(R.id.notificationTitle, appName + getString(R.string.is_downing));
        // Starts at 0% until the first progress callback arrives.
        remoteViews.setTextViewText(R.id.notificationPercent, "0%");
        remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
        //将remoteViews交给我们自定义的notification
        notification.contentView = remoteViews;
        //发送一个通知
        notificationManager.notify(R.layout.item_notification, notification);
    }

    private void startDownload() {

        Logger.debug("down_url: " + downloadUrl);
        // OkGo's FileCallback saves the response body to a file and reports progress on the
        // callbacks below.
        OkGo.<File>get(downloadUrl).execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                Uri uri = Uri.fromFile(response.body());
                Logger.debug("uri: " + uri.getPath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //判断版本是否在7.0以上
                if (Build.VERSION.SDK_INT >= 24) {
                    //Android 7.0以上要使用FileProvider
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileProvider.getUriForFile(UpdateService.this, "com.telnonia.tmsservice.provider", response.body()), "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                startActivity(intent);
                //当下载完成后启动一个Intent,打开安装界面
                notificationManager.cancel(R.layout.item_notification);
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // The fraction 0..1 is truncated to a whole percent, e.g. 0.456 gives 45.
                int progressPercent = (int) (progress.fraction * 100);
                remoteViews.setTextViewText(R.id.notificationPercent, progressPercent + "%");
                remoteViews.setProgressBar(R.id.notificationProgress, 100, progressPercent, false);
                notification.contentView = remoteViews;
                // Re-notifying with the same id refreshes the existing notification instead of
                // adding a new one.
                notificationManager.notify(R.layout.item_notification, notification);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationBuilder.setContentTitle(appName);
                    notificationBuilder.setContentText(getString(R.string.down_fail));
                    // The failure notification has no content intent, so tapping it opens nothing.
                    notificationBuilder.setContentIntent(null);
                } else {
                    compatBuilder.setContentTitle(appName);
                    compatBuilder.setContentText(getString(R.string.down_fail));
                    compatBuilder.setContentIntent((PendingIntent) null);
                }
                Notification notification = Build.VERSION.SDK_INT >= 26
                        ? notificationBuilder.getNotification() : compatBuilder.build();
                // Auto-cancel replaces the ongoing flag, so the failure notice can be dismissed;
                // the same id replaces the progress notification.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(R.layout.item_notification, notification);
                //停止服务
                stopSelf();
            }
        });
    }
}
