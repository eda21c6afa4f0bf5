/*
 * Keeps one lazily built OkHttpClient with a cookie jar, an interceptor and 10 s connect and 15 s
 * read timeouts, and creates unexecuted calls from it for the caller to run.
 */
package com.github.ralmelia.net;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttp {

    private static OkHttpClient client;

    public static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient.Builder().cookieJar(OkCookieJar.get()).addInterceptor(new CaptureGuardInterceptor()).connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
        return client;
    }

    public static Call newCall(String url) {
        return client().newCall(new Request.Builder().url(url).build());
    }

    public static Call newCallStrict(String url) {
        // newBuilder keeps the shared client's settings, connection pool and dispatcher but forces
        // a direct connection with no proxy.
        return client().newBuilder().proxy(java.net.Proxy.NO_PROXY).build().newCall(new Request.Builder().url(url).build());
    }

    /**
     * Matches by equals on the request tag across queued and running calls, and a null tag
     * argument throws NullPointerException.
     */
    public static void cancel(Object tag) {
        for (Call call : client().dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client().dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }
}
