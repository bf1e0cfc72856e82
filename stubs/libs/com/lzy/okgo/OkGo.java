// Stand-in for OkGo 3.x (com.lzy.okgo), not served by Maven Central: only what this app calls.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private Application context;
    private Handler mDelivery;
    private OkHttpClient okHttpClient;
    private int mRetryCount = 3;
    private HttpHeaders mCommonHeaders = new HttpHeaders();

    private OkGo() {
        mDelivery = new Handler(Looper.getMainLooper());
        // A plain OkHttpClient with OkHttp's default timeouts, unlike OkGo, whose own default
        // client adds a logging interceptor and 60-second read, write and connect timeouts.
        okHttpClient = new OkHttpClient();
    }

    private static class OkGoHolder {
        private static final OkGo holder = new OkGo();
    }

    public static OkGo getInstance() {
        return OkGoHolder.holder;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /** Callbacks are delivered through this handler, on the main thread. */
    public Handler getDelivery() {
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) throw new NullPointerException("okHttpClient == null");
        this.okHttpClient = okHttpClient;
        return this;
    }

    /** How often a request that failed with an I/O error is sent again. */
    public OkGo setRetryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must > 0");
        mRetryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    /** Headers sent with every request created after this call. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        mCommonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return mCommonHeaders;
    }
}
