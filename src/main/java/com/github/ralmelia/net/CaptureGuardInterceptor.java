/*
 * Runs CaptureGuard on each OkHttp request whose host is not loopback. A detected capture makes
 * ensureAllowed throw IOException, so the request never proceeds.
 */
package com.github.ralmelia.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class CaptureGuardInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        if (!CaptureGuard.isBypassHost(url.host())) CaptureGuard.ensureAllowed(url.toString());
        return chain.proceed(chain.request());
    }
}
