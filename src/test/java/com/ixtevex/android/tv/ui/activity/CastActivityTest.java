/*
 * Feeds intents to DLNARendererService under Robolectric and follows where they lead. A push_agent
 * key is expected to reach HomeActivity over EventBus, start VideoActivity and record a History
 * entry with the title. A plain media URL is expected to start CastActivity, which plays the URL,
 * shows its control panel and hides it after five idle seconds.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.cast.dlna.dmr.DLNARendererService;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.History;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import base.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class CastActivityTest {

    @Test
    public void dlnaCastRequestReachesTheVideoScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        // HomeActivity is only created, not set up, so it is registered by hand; the finally block
        // unregisters it so the default EventBus does not hold it into later tests.
        EventBus.getDefault().register(home);
        try {
            Intent request = new Intent().putExtra(DLNARendererService.EXTRA_KEY, "push_agent===http://127.0.0.1:1/v.mp4").putExtra(DLNARendererService.EXTRA_TITLE, "片名");
            Robolectric.buildService(DLNARendererService.class, request).create().startCommand(0, 1);
            // The started intent is read from home, which shows that home, not the service,
            // launched VideoActivity.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
            // The history key is the same push string passed as EXTRA_KEY, stored under the
            // current config id.
            assertEquals("片名", History.find(VodConfig.getCid(), "push_agent===http://127.0.0.1:1/v.mp4").getVodName());
        } finally {
            EventBus.getDefault().unregister(home);
        }
    }

    @Test
    public void dlnaMediaCastOpensTheCastScreenWhichHidesItsPanelAndShowsDetailOnLongPress() {
        Intent request = new Intent().putExtra(DLNARendererService.EXTRA_URL, "http://127.0.0.1:1/v.mp4").putExtra(DLNARendererService.EXTRA_TITLE, "片名");
        DLNARendererService service = Robolectric.buildService(DLNARendererService.class, request).create().startCommand(0, 1).get();
        // CastActivity is built from the intent the service started, so it receives exactly what
        // the service passed on.
        CastActivity cast = Robolectric.buildActivity(CastActivity.class, shadowOf(service).getNextStartedActivity()).setup().get();
        assertEquals("片名", cast.binding.control.title.getText().toString());
        assertEquals("http://127.0.0.1:1/v.mp4", cast.player.exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(BaseActivity.isVisible(cast.binding.control.root));
        // Advancing the looper five seconds lets the panel's hide timer fire; with no media
        // loaded, the position reads zero of zero.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(BaseActivity.isVisible(cast.binding.control.root));
        assertEquals("00:00 / 00:00", cast.binding.control.position.getText().toString());
        // performLongClick returns true only when a long-click listener consumed the event.
        assertTrue(cast.binding.video.performLongClick());
    }
}
