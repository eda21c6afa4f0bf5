/*
 * Keeps OkHttp cookies in the web SDK's CookieManager, so the HTTP client and web views read and
 * write one cookie store. A single instance lives in Loader, and every method swallows failures,
 * so cookie errors never fail a request.
 */
package com.github.ralmelia.net;

import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class OkCookieJar implements CookieJar {

    private CookieManager manager;

    public static OkCookieJar get() {
        return Loader.INSTANCE;
    }

    private OkCookieJar() {
        try {
            // If getInstance throws, manager stays null, and later calls fail into their catch
            // blocks, giving an empty list or no write.
            manager = CookieManager.getInstance();
        } catch (Throwable ignored) {
        }
    }

    private void add(List<Cookie> cookies, Cookie cookie) {
        if (cookie != null) cookies.add(cookie);
    }

    public static void setAcceptThirdPartyCookies(WebView webView) {
        try {
            get().manager.setAcceptThirdPartyCookies(webView, true);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        try {
            List<Cookie> cookies = new ArrayList<>();
            String cookieString = manager.getCookie(url.toString());
            if (TextUtils.isEmpty(cookieString)) return Collections.emptyList();
            // The manager returns one "name=value; name=value" string. Each piece is parsed
            // against url, and add drops the ones Cookie.parse rejects as null.
            for (String cookie : cookieString.split(";")) add(cookies, Cookie.parse(url, cookie));
            return cookies;
        } catch (Throwable ignored) {
            return Collections.emptyList();
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        try {
            // Cookie.toString gives the Set-Cookie form, so attributes such as path and expiry
            // reach the manager too.
            for (Cookie cookie : cookies) manager.setCookie(url.toString(), cookie.toString());
        } catch (Throwable ignored) {
        }
    }

    public static void sync(String source, String cookies) {
        try {
            if (TextUtils.isEmpty(cookies)) return;
            // Pieces are not trimmed: "a=1; b=2" writes "a=1" and " b=2" for source. Unlike the
            // jar methods, this is not synchronized.
            for (String cookie : cookies.split(";")) get().manager.setCookie(source, cookie);
        } catch (Throwable ignored) {
        }
    }

    public static class Loader {
        /**
         * Built the first time Loader is touched, which happens through get().
         */
        static volatile OkCookieJar INSTANCE = new OkCookieJar();

        private Loader() {
        }
    }
}
