/*
 * Loads a site config from a local StandInServer through VodConfig.load, then calls
 * SiteViewModel's homeContent and categoryContent. It reads the Result objects the model posts to
 * its result LiveData. Loading and fetching finish asynchronously and deliver on the main thread,
 * so idle drains the main looper and sleeps until the collecting list reaches the expected size.
 */
package com.ixtevex.android.tv.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import api.ApiCallback;

@RunWith(RobolectricTestRunner.class)
public class SiteViewModelTest {

    private StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Runs at most 1000 rounds of idle plus a 10 ms sleep; on timeout it returns, and the index
     * access or the asserts after it fail.
     */
    private static void idle(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 1000 && list.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void homeAndCategoryFromStandInSite() throws Exception {
        server = new StandInServer().start(0);
        List<String> loaded = new ArrayList<>();
        // The callback only marks completion, and the model is created after it so that it sees
        // the loaded site.
        VodConfig.load(Config.find(server.url() + "/site/config", 0), new ApiCallback() {
            @Override
            public void success() {
                loaded.add("ok");
            }
        });
        idle(loaded, 1);
        SiteViewModel model = new SiteViewModel();
        List<Result> results = new ArrayList<>();
        // observeForever needs no lifecycle owner, so each posted Result lands in results in
        // order: index 0 holds the home result and index 1 the category result.
        model.result.observeForever(results::add);
        model.homeContent();
        idle(results, 1);
        Result home = results.get(0);
        assertEquals(2, home.getTypes().size());
        assertEquals("剧集", home.getTypes().get(1).getTypeName());
        assertEquals(10, home.getList().size());
        assertEquals(2, home.getFilters().get("1").size());
        // Requests site standin, type 1, page 1, with an area filter; the server's answer is
        // expected to hold three items.
        model.categoryContent("standin", "1", "1", true, Collections.singletonMap("area", "大陆"));
        idle(results, 2);
        assertEquals(3, results.get(1).getList().size());
        assertEquals("山海之间", results.get(1).getList().get(0).getVodName());
    }
}
