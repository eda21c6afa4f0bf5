/*
 * Checks the networking helpers under Robolectric. CaptureGuard becomes active once an HTTP proxy
 * host is set in the system properties, but only after invalidate, and while it is active OkHttp
 * calls fail. OkCookieJar stores cookies for a URL and returns them for it. Teardown clears the
 * property and invalidates again so the guard state does not carry into the next test.
 */
package com.github.ralmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.github.ralmelia.net.CaptureGuard;
import com.github.ralmelia.net.OkCookieJar;
import com.github.ralmelia.net.OkHttp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        CaptureGuard.invalidate();
    }

    @Test
    public void proxySettingBlocksRemoteCalls() throws Exception {
        // Starts from a fresh check with no proxy property set.
        CaptureGuard.invalidate();
        assertFalse(CaptureGuard.isActive());
        System.setProperty("http.proxyHost", "10.0.0.2");
        // The earlier answer is kept, so setting the property has no effect until invalidate.
        assertFalse(CaptureGuard.isActive());
        CaptureGuard.invalidate();
        assertTrue(CaptureGuard.isActive());
        try {
            // example.invalid never resolves, so only the guard's own message shows that the
            // guard, not DNS, stopped the call.
            OkHttp.newCall("http://example.invalid/").execute();
            fail();
        } catch (IOException e) {
            assertEquals("network blocked", e.getMessage());
        }
        // The loopback address stays allowed while the guard is active.
        assertTrue(CaptureGuard.isBypassHost("127.0.0.1"));
    }

    @Test
    public void cookieJarSavesAndLoads() {
        HttpUrl url = HttpUrl.get("http://example.com/path");
        OkCookieJar jar = OkCookieJar.get();
        // A cookie with Path=/ saved for this URL must come back unchanged on a request to the
        // same URL.
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sid=42; Path=/")));
        List<Cookie> cookies = jar.loadForRequest(url);
        assertEquals(1, cookies.size());
        assertEquals("sid", cookies.get(0).name());
        assertEquals("42", cookies.get(0).value());
    }
}
