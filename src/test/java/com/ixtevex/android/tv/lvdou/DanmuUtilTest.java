/*
 * Checks how DanmuUtil.resolve builds a request URL from a danmu API entry and the playing item's
 * links. Each case writes an admin base URL and a one-entry danmuConfig JSON into Hawk under
 * HawkAdm's keys, so resolve only sees that entry.
 */
package com.ixtevex.android.tv.lvdou;

import static org.junit.Assert.assertEquals;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DanmuUtilTest {

    private static final String PAGE = "https://v.qq.com/x/cover/abc.html";

    private static String resolve(String api, String keywords, String title, String playUrl, String videoUrl) {
        Hawk.put(HawkAdm.ADM_URL, "http://adm.test");
        Hawk.put(HawkAdm.ADM_CONFIG, "{\"code\":1,\"data\":{\"danmuConfig\":[{\"api_url\":\"" + api + "\",\"box_app_ids\":\"\",\"keywords\":\"" + keywords + "\",\"weigh\":1}]}}");
        return DanmuUtil.resolve(title, playUrl, videoUrl);
    }

    @Test
    public void buildsTheRequestForEachApiForm() {
        // Traces the joining rules. A relative path ending in "=" or "/" gets the page appended
        // directly, and a missing leading slash is added. A path with no trailing separator gets
        // "?url=", and an absolute URL that already has a query gets "&url=".
        assertEquals("http://adm.test/danmu/?url=" + PAGE, resolve("/danmu/?url=", "qq.com", "t", PAGE, ""));
        assertEquals("http://adm.test/dm/api=" + PAGE, resolve("dm/api=", "qq.com", "t", PAGE, ""));
        assertEquals("http://adm.test/dm/" + PAGE, resolve("/dm/", "qq.com", "t", PAGE, ""));
        assertEquals("http://adm.test/dm?url=" + PAGE, resolve("/dm", "qq.com", "t", PAGE, ""));
        assertEquals("https://dm.test/api?ac=dm&url=" + PAGE, resolve("https://dm.test/api?ac=dm", "qq.com", "t", PAGE, ""));
    }

    @Test
    public void picksThePageLinkOverTheStream() {
        assertEquals("http://adm.test/d?url=https://www.mgtv.com/b/1/2.html?x", resolve("/d", "mgtv", "t", "https://m.mgtv.com/b/1/2.html?x", "https://x.test/a.m3u8"));
        assertEquals("http://adm.test/d?url=" + PAGE, resolve("/d", "qq.com", "t", "https://cdn.test/v.m3u8", "see " + PAGE));
        assertEquals("", resolve("/d", "qq.com", "t", "https://cdn.qq.com/v.m3u8", ""));
        assertEquals("", resolve("/d", "youku", "t", PAGE, ""));
    }
}
