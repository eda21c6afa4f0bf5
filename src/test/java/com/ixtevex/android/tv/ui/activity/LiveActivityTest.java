/*
 * Tests LiveActivity playback and navigation. open parses a two-group playlist into one Live,
 * installs it as the only live in LiveConfig and starts the activity, which tunes to the first
 * channel. key sends a key-down, lets 300 ms of looper time pass and returns the current
 * group/channel pair. Other tests click through the listener classes with fixed numbers, then read
 * the stored settings and the player.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.media3.exoplayer.ExoPlayer;

import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.LiveConfig;
import com.ixtevex.android.tv.bean.Group;
import com.ixtevex.android.tv.bean.Live;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.callback.LiveClickListener;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.ViewClickListener;
import base.BaseActivity;
import core.Setting;
import presenters.ChannelPresenter;
import presenters.GroupPresenter;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private LiveActivity open() {
        Live live = App.gson().fromJson("{\"name\":\"test\"}", Live.class);
        // Each "#genre#" line starts a group, so G1 holds A and B and G2 holds C.
        LiveConfig.parse(live, "G1,#genre#\nA,http://127.0.0.1:1/a\nB,http://127.0.0.1:1/b\nG2,#genre#\nC,http://127.0.0.1:1/c");
        LiveConfig.get().clear().getLives().add(live);
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String key(LiveActivity activity, int code) {
        // Calls onKeyDown directly, then idles 300 ms so that any delayed channel change runs.
        activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return activity.channel.getGroup().getName() + "/" + activity.channel.getName();
    }

    @Test
    public void opensFirstChannelAndSwitchesChannelAndGroup() {
        LiveActivity activity = open();
        assertEquals("G1", activity.currentGroup.getName());
        assertEquals("A", activity.binding.playerViews.name.getText().toString());
        assertEquals("http://127.0.0.1:1/a", activity.controller.exo.getCurrentMediaItem().localConfiguration.uri.toString());
        // With across in effect, DOWN walks A, then B, then into G2 for C, and wraps from C back
        // to A; UP from A wraps back to C.
        assertEquals("G1/B", key(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("G2/C", key(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("G1/A", key(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("G2/C", key(activity, KeyEvent.KEYCODE_DPAD_UP));
        Group group = activity.live.getGroups().get(0);
        // A group click through GroupPresenter makes that group current; a channel click through
        // ChannelPresenter then tunes to B and leaves the list hidden.
        new ViewClickListener(new GroupPresenter(activity), group, 10).onClick(null);
        assertSame(group, activity.currentGroup);
        new ItemClickListener(new ChannelPresenter(activity), group.getChannel().get(1), 5).onClick(null);
        assertEquals("G1/B", activity.channel.getGroup().getName() + "/" + activity.channel.getName());
        assertFalse(BaseActivity.isVisible(activity.binding.recycler));
    }

    @Test
    public void fetchesThePlaylistOfALiveWithoutGroupsAndAnM3u8ChannelEndsInThePlayerError() throws Exception {
        StandInServer server = new StandInServer().start(0);
        try {
            // This live has only a url, so the activity fetches the m3u from the server and builds
            // its groups from that file.
            LiveConfig.get().clear().getLives().add(App.gson().fromJson("{\"name\":\"s\",\"url\":\"" + server.url() + "/site/live.m3u\"}", Live.class));
            LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
            // Polls for up to 500 rounds until a channel has been chosen.
            for (int i = 0; i < 500 && activity.channel == null; i++, Thread.sleep(10)) shadowOf(Looper.getMainLooper()).idle();
            assertEquals("News/News One", activity.channel.getGroup().getName() + "/" + activity.channel.getName());
            // Playing the channel's m3u8 fails, and the player's error code name appears as a
            // toast.
            assertEquals("ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void acrossToggleKeepsChannelsInTheirGroup() {
        LiveActivity activity = open();
        // Action 5 turns across off and stores false under the across key, so DOWN and UP wrap
        // inside G1 through B, A, B.
        new LiveClickListener(activity, 5).onClick(null);
        assertFalse(Prefers.getBoolean("across", true));
        assertFalse(activity.binding.playerViews.acrossButton.isActivated());
        assertEquals("G1/B", key(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("G1/A", key(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("G1/B", key(activity, KeyEvent.KEYCODE_DPAD_UP));
    }

    @Test
    public void decodeToggleRebuildsThePlayerAndReplays() {
        LiveActivity activity = open();
        ExoPlayer before = activity.controller.exo;
        // Action 1 flips the decode mode: a new ExoPlayer replaces the old one and resumes the
        // same URL. The label changes on the first click and switches back on the second.
        new LiveClickListener(activity, 1).onClick(null);
        // After the first toggle, Setting.getDecode reads 0 for the new mode.
        assertEquals(0, Setting.getDecode(activity.controller.decodeMode));
        assertEquals("软解", activity.binding.playerViews.decodeText.getText().toString());
        assertNotSame(before, activity.controller.exo);
        assertEquals("http://127.0.0.1:1/a", activity.controller.exo.getCurrentMediaItem().localConfiguration.uri.toString());
        new LiveClickListener(activity, 1).onClick(null);
        assertEquals("硬解", activity.binding.playerViews.decodeText.getText().toString());
    }
}
