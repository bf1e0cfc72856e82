// Stand-in for the Geetest GT3 SDK (host SDK, not served): no captcha is shown; the flow calls the
// listener on the main thread and passes the challenge of the server's api1 answer as solved, with
// geetest_validate = MD5 of the challenge (hex) and geetest_seccode = validate + "|jordan".
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GT3GeetestUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;
    private String result;
    private long startTime;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        startTime = SystemClock.elapsedRealtime();
        post(new Runnable() {
            @Override
            public void run() {
                config.getListener().onButtonClick();
            }
        });
    }

    public void getGeetest() {
        post(new Runnable() {
            @Override
            public void run() {
                GT3Listener listener = config.getListener();
                JSONObject api1 = config.getApi1Json();
                String challenge = api1 == null ? null : api1.optString("challenge", null);
                listener.onApi1Result(String.valueOf(api1));
                if (challenge == null || challenge.isEmpty()) {
                    listener.onFailed(new GT3ErrorBean("-1", "api1 has no challenge", SystemClock.elapsedRealtime() - startTime, challenge));
                    return;
                }
                listener.onDialogReady(String.valueOf(SystemClock.elapsedRealtime() - startTime));
                try {
                    String validate = md5(challenge);
                    JSONObject json = new JSONObject();
                    json.put("geetest_challenge", challenge);
                    json.put("geetest_validate", validate);
                    json.put("geetest_seccode", validate + "|jordan");
                    result = json.toString();
                } catch (JSONException e) {
                    listener.onFailed(new GT3ErrorBean("-2", e.getMessage(), SystemClock.elapsedRealtime() - startTime, challenge));
                    return;
                }
                listener.onDialogResult(result);
            }
        });
    }

    public void showSuccessDialog() {
        post(new Runnable() {
            @Override
            public void run() {
                config.getListener().onSuccess(result);
            }
        });
    }

    public void dismissGeetestDialog() {
    }

    public void destory() {
        handler.removeCallbacksAndMessages(null);
        config = null;
    }

    private void post(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (config != null && config.getListener() != null) {
                    runnable.run();
                }
            }
        });
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
