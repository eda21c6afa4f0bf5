/*
 * Exercises VodConfig and LiveConfig under Robolectric. Loading a config from a file URL fills the
 * home site, site APIs, wallpaper, DoH list and live list, and a missing file ends in the error
 * callback. LiveConfig.parse turns M3U and TXT playlist text into groups and channels. Loading
 * finishes asynchronously, so Outcome records the callback result. Its await method alternates
 * draining the main looper with short sleeps until a result arrives or about ten seconds pass.
 */
package com.ixtevex.android.tv.api.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.ralmelia.utils.Path;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.Group;
import com.ixtevex.android.tv.bean.Live;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiCallback;

@RunWith(RobolectricTestRunner.class)
public class VodConfigTest {

    static class Outcome extends ApiCallback {
        /**
         * Null until success or error runs; error stores the message after an error: prefix.
         */
        final AtomicReference<String> done = new AtomicReference<>();

        @Override
        public void success() {
            done.set("ok");
        }

        @Override
        public void error(String msg) {
            done.set("error:" + msg);
        }

        String await() throws InterruptedException {
            // At most 1000 rounds of 10 ms, about ten seconds. If nothing arrived it returns null,
            // and the equality checks that follow fail.
            for (int i = 0; i < 1000 && done.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return done.get();
        }
    }

    @Test
    public void loadsSitesLivesAndWallpaperFromFileUrl() throws Exception {
        File file = new File(Path.root(), "config.json");
        file.getParentFile().mkdirs();
        // Copies the sample config into Path.root() so the file URL below can reach it.
        Files.copy(new File("stubs/standin/data/config.json").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String url = "file://config.json";
        // Removes saved live configs of type 1 and clears LiveConfig, so the live list checked
        // below comes only from this load.
        for (Config live : Config.getAll(1)) Config.delete(live.getUrl(), 1);
        LiveConfig.get().clear();
        Outcome outcome = new Outcome();
        // Config.find with type 0 looks up, or creates, the stored VOD config for the URL.
        VodConfig.load(Config.find(url, 0), outcome);
        assertEquals("ok", outcome.await());
        assertEquals("standin", VodConfig.get().getHome().getKey());
        assertEquals("http://127.0.0.1:8899/site/api", VodConfig.get().getSite("standin").getApi());
        assertEquals("http://127.0.0.1:8899/site/wall.png", VodConfig.get().getWall());
        // The sample config yields exactly one DoH entry.
        assertEquals(1, VodConfig.get().getDoh().size());
        assertEquals("Stand-in live", LiveConfig.get().getLives().get(0).getName());
        // The loaded JSON is kept on the Config row.
        assertTrue(Config.find(url, 0).getJson().contains("standin"));
        // The id of the loaded config becomes the current cid.
        assertEquals(Config.find(url, 0).getId(), VodConfig.getCid());
    }

    @Test
    public void missingFileReachesError() throws Exception {
        Outcome outcome = new Outcome();
        VodConfig.load(Config.find("file:///no/such/config.json", 0), outcome);
        assertTrue(outcome.await().startsWith("error:"));
        // After a failed load the home site has an empty key.
        assertEquals("", VodConfig.get().getHome().getKey());
    }

    @Test
    public void parsesM3uAndTxtPlaylists() {
        Live live = newLive();
        // Three entries carry group-title attributes. A line ending in ,#genre# opens a TXT group,
        // and # separates alternative URLs of one channel.
        LiveConfig.parse(live, "#EXTM3U\n#EXTINF:-1 tvg-id=\"1\" group-title=\"News\",News One\nhttp://a/1\n"
                + "#EXTINF:-1 group-title=\"Sports\",Ball\nhttp://a/2\n#EXTINF:-1 group-title=\"News\",News One\nhttp://b/1\n"
                + "Music,#genre#\nSong,http://c/1#http://c/2\n");
        // Groups keep the order they are first seen: News, Sports, Music.
        assertEquals(3, live.getGroups().size());
        Group news = live.getGroups().get(0);
        assertEquals("News", news.getName());
        // The second News One entry merges into the existing channel of that name, adding its URL
        // instead of a new channel.
        assertEquals(1, news.getChannel().size());
        assertEquals("[http://a/1, http://b/1]", news.getChannel().get(0).getUrls().toString());
        assertEquals("Ball", live.getGroups().get(1).getChannel().get(0).getName());
        assertEquals(2, live.getGroups().get(2).getChannel().get(0).getUrls().size());
    }

    private static Live newLive() {
        // A Live with only name and url, built through the app's Gson.
        return com.ixtevex.android.tv.App.gson().fromJson("{\"name\":\"l\",\"url\":\"u\"}", Live.class);
    }
}
