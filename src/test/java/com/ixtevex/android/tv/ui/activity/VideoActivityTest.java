/*
 * Covers VideoActivity against a StandInServer. Before each test, setUp points the admin API at
 * the server, fixes ANDROID_ID and loads the VOD config from /site/config. After each test,
 * tearDown cancels every started screen's clock and stops the server. open starts the screen for
 * the standin site with a given id and waits for its history. playing also feeds VipLoginCallback
 * a VIP reply and waits for a play URL.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.media3.common.C;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.lvdou.HawkAdm;
import com.ixtevex.android.tv.lvdou.bean.Demo;
import com.ixtevex.android.tv.player.danmu.Parser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import api.ApiCallback;
import app.callback.DanmuShowTask;
import app.callback.VipLoginCallback;
import app.callback.VodLinkSpan;
import app.callbacks.MultiCallback;
import app.ui.dialog.SubtitleDialog;
import app.ui.dialog.SubtitleRequest;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * A login reply with vip set to 1, passed to VipLoginCallback.success to allow playback.
     */
    private static final String VIP = "{\"code\":1,\"data\":{\"userinfo\":{\"vip\":1,\"money\":\"0.00\",\"token\":\"t\"}}}";
    private StandInServer server;
    /**
     * Every activity made by start is kept here so that tearDown can cancel its clock timer.
     */
    private final List<VideoActivity> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        Demo.updateAppApi(server.url());
        Settings.Secure.putString(App.get().getContentResolver(), Settings.Secure.ANDROID_ID, "video-device");
        boolean[] loaded = {false};
        // Loads the VOD config before any screen starts, so the standin key used by open resolves
        // to a site.
        VodConfig.load(Config.find(server.url() + "/site/config", 0), new ApiCallback() {
            @Override
            public void success() {
                loaded[0] = true;
            }
        });
        idle(() -> loaded[0]);
    }

    @After
    public void tearDown() {
        // The screens are never paused here, so their clocks are stopped, else a tick lands in the next test.
        for (VideoActivity activity : started) if (activity.clock.timer != null) activity.clock.timer.cancel();
        server.stop();
    }

    private VideoActivity start(Intent intent) {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        started.add(activity);
        return activity;
    }

    private static void idle(BooleanSupplier done) throws InterruptedException {
        // Runs up to 1000 rounds of idling the main looper and then sleeping 10 ms. It returns
        // silently on timeout, so each test asserts the condition itself where it matters.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Depth-first search for the first ListView. The instanceof check in the loop condition also
     * ends the loop for views that are not ViewGroups.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private VideoActivity open(String id) throws InterruptedException {
        // The key, id and name extras select the standin site, the video id and its title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("key", "standin").putExtra("id", id).putExtra("name", "长街");
        VideoActivity activity = start(intent);
        // A non-null history marks the detail load as done.
        idle(() -> activity.history != null);
        return activity;
    }

    private VideoActivity playing(String id) throws InterruptedException {
        VideoActivity activity = open(id);
        // Passing the VIP reply directly starts playback, and the wait ends once players.api holds
        // a URL.
        new VipLoginCallback(activity).success(VIP);
        idle(() -> activity.players.api != null);
        return activity;
    }

    @Test
    public void playsTheFirstEpisodeThenNextAndPrevious() throws Exception {
        VideoActivity activity = playing("201");
        // Episode URLs on the server follow /media/id-episode.mp4, so 201-1 is the first episode
        // of video 201.
        assertTrue(activity.players.api.endsWith("/media/201-1.mp4"));
        activity.binding.control.next.performClick();
        assertTrue(activity.players.api.endsWith("/media/201-2.mp4"));
        // With reverse play on, next goes back to episode 1 and prev goes forward to episode 2.
        activity.history.setRevPlay(true);
        activity.binding.control.next.performClick();
        assertTrue(activity.players.api.endsWith("/media/201-1.mp4"));
        activity.binding.control.prev.performClick();
        assertTrue(activity.players.api.endsWith("/media/201-2.mp4"));
        // The history stored under standin===201 keeps the URL of the last played episode.
        assertTrue(History.find(VodConfig.getCid(), "standin===201").getEpisodeUrl().endsWith("/media/201-2.mp4"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television")
    public void rowsFitTheScreenAndDownFromTheInfoFocusesTheFirstEpisodeThenThePicked() throws Exception {
        VideoActivity activity = playing("201");
        // Under the 960 by 540 television qualifier, the first episode has a real height and the
        // episode row ends above the root's bottom.
        View first = activity.binding.episode.getLayoutManager().findViewByPosition(0), decor = activity.getWindow().getDecorView();
        assertTrue(first.getHeight() > 0 && activity.binding.episode.getBottom() < activity.binding.root.getHeight());
        activity.binding.infoText.requestFocus();
        // DPAD_DOWN from the info text must land on the first episode's view.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertSame(first, decor.findFocus());
        activity.binding.control.next.performClick();
        // 600 ms of looper time lets focus follow the newly played episode to position 1.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertSame(activity.binding.episode.getLayoutManager().findViewByPosition(1), decor.findFocus());
        activity.showControl();
        ShadowLooper.idleMainLooper();
        // The control overlay must take less than half the screen height.
        assertTrue(activity.binding.control.root.getHeight() < activity.binding.root.getHeight() / 2);
    }

    @Test
    public void scaleCyclesAndDecodeToggles() throws Exception {
        VideoActivity activity = playing("202");
        // Scale 3 goes to 4 and then wraps to 0.
        activity.history.setScale(3);
        activity.binding.control.scale.performClick();
        assertEquals(4, activity.history.getScale());
        activity.binding.control.scale.performClick();
        assertEquals(0, activity.history.getScale());
        // With decode_0 at 1, a click stores 0 and the decode text shows the software-decoding
        // label, while playback stays on 202-1.
        Prefers.put("decode_0", 1);
        activity.binding.control.decode.performClick();
        assertEquals(0, Prefers.getInt("decode_0"));
        assertTrue(activity.binding.decodeText.getText().toString().contains("软解"));
        assertTrue(activity.players.api.endsWith("/media/202-1.mp4"));
        // The server has no video for id 404. The screen shows the not-found toast, yet scale
        // still sets the fixed-width resize mode and next still answers with the last-episode
        // toast.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("key", "standin").putExtra("id", "404");
        VideoActivity none = start(missing);
        idle(() -> "没有找到视频".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        none.binding.control.scale.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, none.binding.playerView.getResizeMode());
        none.binding.control.next.performClick();
        idle(() -> "已经是最后一集了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("已经是最后一集了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyLinkCopiesSiteConfigAndId() throws Exception {
        VideoActivity activity = open("201");
        // A long press on the title copies the site key, a pipe, the config id, === and the video
        // id.
        activity.binding.widget.title.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("standin|" + VodConfig.getCid() + "===201", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void nonVipUserGetsThePackagesAndNoPlayback() throws Exception {
        // Without the VIP reply, the screen shows a package AlertDialog and never sets a play URL.
        VideoActivity activity = open("201");
        idle(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(!activity.vipLogin);
        assertNull(activity.players.api);
        ListView packages = list(dialog.getWindow().getDecorView());
        // The server offers two packages. Picking the first ends in the insufficient-balance
        // toast, and vipLogin stays false.
        assertEquals(2, packages.getAdapter().getCount());
        packages.performItemClick(null, 0, 0);
        idle(() -> "余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.vipLogin);
    }

    @Test
    public void danmuShowsOnlyForTheCurrentRequest() throws Exception {
        VideoActivity activity = open("201");
        // Two danmu items, one at the right and one at the top, so two child views are expected
        // once they are shown.
        Parser parser = new Parser("{\"danmuku\":[[9,\"right\",\"#ffffff\",\"25px\",\"a\"],[9,\"top\",\"#ff0000\",\"25px\",\"b\"]]}");
        // A token one above the current danmuToken counts as another request and must leave the
        // danmu view hidden.
        new DanmuShowTask(activity, activity.danmuToken + 1, 1, parser).run();
        assertEquals(View.GONE, activity.binding.danmu.getVisibility());
        new DanmuShowTask(activity, activity.danmuToken, 1, parser).run();
        idle(() -> activity.danmuShown);
        assertEquals(View.VISIBLE, activity.binding.danmu.getVisibility());
        assertEquals(2, activity.binding.danmu.getChildCount());
        // The current token with 0 and a null parser hides the danmu again and clears danmuShown.
        new DanmuShowTask(activity, activity.danmuToken, 0, null).run();
        assertEquals(View.GONE, activity.binding.danmu.getVisibility());
        assertTrue(!activity.danmuShown);
    }

    @Test
    public void layersPartsAndPageDanmuComeFromTheAdmin() throws Exception {
        VideoActivity activity = open("102");
        // Waits up to 100 rounds for three part items and at least one overlay child, both coming
        // from the admin data for video 102.
        for (int i = 0; i < 100 && (activity.partItems.size() < 3 || activity.binding.overlay.getChildCount() == 0); i++, Thread.sleep(10)) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("[城市夜行, 城市, 夜行]", activity.partItems.unmodifiableList().toString());
        // The admin's layer is placed at the top right.
        assertEquals(Gravity.RIGHT | Gravity.TOP, ((FrameLayout.LayoutParams) activity.binding.overlay.getChildAt(0).getLayoutParams()).gravity);
        HawkAdm.update(HawkAdm.get());
        // A parse success for the changjie page shows three danmu from the admin data. A different
        // page URL then hides them.
        activity.onParseSuccess(new HashMap<>(), "http://127.0.0.1:1/v.mp4", "https://v.qq.com/x/cover/changjie.html");
        idle(() -> activity.danmuShown);
        assertEquals(3, activity.binding.danmu.getChildCount());
        activity.onParseSuccess(new HashMap<>(), "http://127.0.0.1:1/v.mp4", "https://v.qq.com/x/cover/other.html");
        idle(() -> !activity.danmuShown);
        assertEquals(View.GONE, activity.binding.danmu.getVisibility());
    }

    @Test
    public void pickedLocalSubtitleIsTheShownTextTrack() throws Exception {
        VideoActivity activity = open("201");
        // 8044 bytes: a 44-byte RIFF/WAVE header for 8-bit mono PCM at 8000 Hz, then 8000 zero
        // samples. That is one second of silence, enough for the player to become ready on a local
        // file.
        ByteBuffer wav = ByteBuffer.allocate(8044).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(8036).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(8000);
        File video = new File(activity.getCacheDir(), "v.wav"), srt = new File(activity.getCacheDir(), "a#1.srt");
        Files.write(video.toPath(), wav.array());
        // One cue from 0 to 9 seconds reading hello, which covers the whole clip.
        Files.write(srt.toPath(), "1\n00:00:00,000 --> 00:00:09,000\nhello\n".getBytes());
        activity.onParseSuccess(new HashMap<>(), Uri.fromFile(video).toString(), "");
        idle(() -> activity.players.isReady());
        SubtitleRequest request = new SubtitleRequest();
        request.callback = activity;
        // Choosing the file through MultiCallback, with the activity as the request's callback,
        // adds a text track, and the wait ends when one is selected.
        new MultiCallback(15, request).onSubtitleFileSelected(srt);
        idle(() -> activity.players.exo.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT));
        assertTrue(activity.players.exo.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT));
    }

    @Test
    public void subtitleSearchOpensTheSizeDialogAndSearches() throws Exception {
        VideoActivity activity = open("201");
        SubtitleDialog sheet = SubtitleDialog.show(activity, "长街");
        idle(() -> sheet.getView() != null);
        ((ViewGroup) sheet.getView()).getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        idle(() -> "没有找到字幕".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("没有找到字幕", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreLinkListsTheSearchedVideos() throws Exception {
        Demo.updateAppApi("http://127.0.0.1:1"); // no admin reply: the screen's own login can't reload it mid-test
        VideoActivity activity = open("201");
        // Searching by the part 山 ends the info text with a more link once the results arrive.
        activity.onPartClick("山", false);
        idle(() -> activity.binding.infoText.getText().toString().endsWith("更多"));
        Spanned text = (Spanned) activity.binding.infoText.getText();
        // The first VodLinkSpan starts VodActivity, which is built here from the recorded intent.
        // Its list's first item must be 山海之间.
        text.getSpans(0, text.length(), VodLinkSpan.class)[0].onClick(activity.binding.infoText);
        VodActivity list = Robolectric.buildActivity(VodActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("山海之间", list(list.getWindow().getDecorView()).getAdapter().getItem(0));
    }

    @Test
    public void episodeSettingSizesTheArrayRow() throws Exception {
        // With the episode setting at 1, each array row item is itemWidth(4) wide.
        Prefers.put("episode", 1);
        VideoActivity activity = open("201");
        idle(() -> activity.binding.array.getChildCount() > 0);
        assertEquals(activity.itemWidth(4), activity.binding.array.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void clockShowsTheTime() throws Exception {
        VideoActivity activity = open("201");
        String shown = activity.binding.widget.time.getText().toString();
        assertTrue(shown.matches("\\d\\d:\\d\\d:\\d\\d"));
        // Waits until the seconds-precise text changes, within the idle limit of about ten
        // seconds.
        idle(() -> !shown.equals(activity.binding.widget.time.getText().toString()));
        String ticked = activity.binding.widget.time.getText().toString();
        assertTrue(ticked.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertNotEquals(shown, ticked);
    }

    @Test
    public void pushedUrlPlaysOnceTheVipLoginPasses() throws Exception {
        // A URL under the push_agent key is played as given once the VIP reply arrives, with no
        // detail lookup in between.
        String url = server.url() + "/media/push.mp4";
        Demo.updateAppApi("http://127.0.0.1:1"); // no admin reply: the screen's own login can't reload it mid-test
        VideoActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("key", "push_agent").putExtra("id", url).putExtra("name", url));
        new VipLoginCallback(activity).success(VIP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, activity.players.api);
    }
}
