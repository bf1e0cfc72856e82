// Stand-in for OkGo 3.x (com.lzy.okgo), not served by Maven Central: only what this app calls.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Saves the answer's body to {@code <external storage>/download/<last segment of the URL>} and
 * reports the progress through downloadProgress.
 */
public abstract class FileCallback extends AbsCallback<File> {

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        List<String> segments = response.request().url().pathSegments();
        // The file is named only from the URL's last path segment, or "download" when that is
        // empty; OkGo first takes the name from a Content-Disposition header.
        String fileName = segments.get(segments.size() - 1);
        if (fileName.isEmpty()) fileName = "download";
        File file = new File(dir, fileName);

        ResponseBody body = response.body();
        if (body == null) throw new IOException("response has no body");
        long total = body.contentLength();
        long current = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                int percent = total > 0 ? (int) (current * 100 / total) : -1;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    postProgress(current, total);
                }
            }
        }
        if (lastPercent != 100) postProgress(current, current);
        return file;
    }

    private void postProgress(long current, long total) {
        final Progress progress = new Progress();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = total > 0 ? (float) current / total : 0;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
