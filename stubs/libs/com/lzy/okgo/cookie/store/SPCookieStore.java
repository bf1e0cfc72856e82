// Stand-in for OkGo 3.x (com.lzy.okgo), not served by Maven Central: only what this app calls.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies per host, in memory and in SharedPreferences (one string set per host, each
 * cookie in its Set-Cookie form), so they outlive the process.
 */
public class SPCookieStore implements CookieStore {

    private static final String COOKIE_PREFS = "okgo_cookie";

    private final SharedPreferences cookiePrefs;
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public SPCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) continue;
            String host = entry.getKey();
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (Object saved : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, (String) saved);
                if (cookie != null) hostCookies.put(cookieKey(cookie), cookie);
            }
            cookies.put(host, hostCookies);
        }
    }

    private static String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> urlCookies) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : urlCookies) {
            // a server deletes a cookie by sending it already expired
            if (isExpired(cookie)) {
                hostCookies.remove(cookieKey(cookie));
            } else {
                hostCookies.put(cookieKey(cookie), cookie);
            }
        }
        Set<String> saved = new HashSet<>();
        // Each cookie is kept as its Set-Cookie text, whereas OkGo's own store keeps serialized
        // cookie objects, so cookies saved by either one cannot be read by the other.
        for (Cookie cookie : hostCookies.values()) saved.add(cookie.toString());
        cookiePrefs.edit().putStringSet(url.host(), saved).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            for (Cookie cookie : hostCookies.values()) {
                if (!isExpired(cookie) && cookie.matches(url)) result.add(cookie);
            }
        }
        return result;
    }
}
