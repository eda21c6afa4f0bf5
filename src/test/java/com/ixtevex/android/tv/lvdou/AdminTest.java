/*
 * Exercises the admin flow against a local StandInServer whose URL is installed through
 * Demo.updateAppApi before each test. It covers loading the admin config through HawkAdm, the
 * fallback when the server is down, registering a device through AdmUtils, and the once-a-day home
 * notice rule. The callbacks only append strings to the shared events list. await polls that list
 * while draining the Robolectric main looper, so the assertions run after the asynchronous
 * deliveries have landed.
 */
package com.ixtevex.android.tv.lvdou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.lvdou.bean.Demo;
import com.ixtevex.android.tv.lvdou.impl.AdmCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ApiCallback;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {

    private StandInServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, and server.url() reports it, which is why the
        // admin API is pointed at the new URL each time.
        server = new StandInServer().start(0);
        Demo.updateAppApi(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs at most 500 rounds of a 10 ms sleep plus a 100 ms looper idle and stops as soon as
     * events holds count entries; on timeout it returns silently and leaves the asserts that
     * follow to fail.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Each callback records a prefixed string, so both the order and the kind of callbacks can be
     * checked through events.toString().
     */
    private final AdmCallback admCallback = new AdmCallback() {
        public void success() { events.add("success"); }
        public void error(String msg) { events.add("error " + msg); }
        public void message(String msg) { events.add("message " + msg); }
    };

    private final ApiCallback apiCallback = new ApiCallback() {
        public void success(String result) { events.add("success " + result); }
        public void error(String msg) { events.add("error " + msg); }
    };

    @Test
    public void loadsAdminConfig() throws Exception {
        HawkAdm.get().load(admCallback);
        await(1);
        assertEquals("[success]", events.toString());
        assertEquals("15", HawkAdm.getSiteConfig().getMarquee_interval_seconds());
        assertEquals(2, HawkAdm.getMarqueeList().size());
        assertEquals(2, HawkAdm.getNoticeList().size());
        assertEquals(7, HawkAdm.getTopHomeNotice().getId());
        assertEquals(1, HawkAdm.getDanmuConfig().size());
        assertEquals("https://example.com/service", HawkAdm.getService());
        // Utils.getAdminUrl joins the relative api_url onto the admin base, here server.url().
        assertEquals(server.url() + "/danmu/?url=", Utils.getAdminUrl(HawkAdm.getDanmuConfig().get(0).getApi_url()));
    }

    @Test
    public void unreachableServerFallsBackToDomainConfigAndReportsItsError() throws Exception {
        // Stopping the server first makes every admin request fail, which drives the fallback
        // path.
        server.stop();
        HawkAdm.get().load(admCallback);
        // Waits for one more event at a time, for up to 20 rounds, until some recorded event
        // mentions error; a message event is expected before the final error.
        for (int i = 0; i < 20 && !events.toString().contains("error"); i++) await(events.size() + 1);
        assertTrue(events.toString(), events.contains("message 线路不可用，正在重新获取"));
        assertEquals("error 无法获取服务器地址，请检查网络后重试", events.get(events.size() - 1));
        // After the failure no admin config is stored, so getAdmConfig returns the empty default
        // it was given.
        assertEquals("", HawkAdm.getAdmConfig(""));
        // A fresh server is started so that tearDown has a running server to stop.
        server = new StandInServer().start(0);
    }

    @Test
    public void autoRegisterRegistersThenLogsTheDeviceIn() throws Exception {
        // A unique ANDROID_ID on each run keeps this device from matching one registered in an
        // earlier run.
        Settings.Secure.putString(App.get().getContentResolver(), Settings.Secure.ANDROID_ID, "device" + System.nanoTime());
        // The call is made twice, and the test expects two success responses, both with code 1.
        new AdmUtils().autoRegister(apiCallback, true);
        new AdmUtils().autoRegister(apiCallback, true);
        await(2);
        // substring(8) strips the 8-character "success " prefix added by apiCallback, which leaves
        // the JSON body for AdmUser to parse.
        for (String event : events) assertEquals(event, 1, AdmUser.objectFromData(event.substring(8)).getCode());
        // The first response must carry a non-empty token.
        assertFalse(AdmUser.objectFromData(events.get(0).substring(8)).getData().getUserinfo().getToken().isEmpty());
    }

    @Test
    public void homeNoticeShowsOnceADay() {
        // Notice 7 keeps showing until it is dismissed for today, and dismissing it leaves notice
        // 8 unaffected.
        assertTrue(HawkHomeNotice.shouldShow(7));
        HawkHomeNotice.dismissToday(7);
        assertFalse(HawkHomeNotice.shouldShow(7));
        assertTrue(HawkHomeNotice.shouldShow(8));
    }
}
