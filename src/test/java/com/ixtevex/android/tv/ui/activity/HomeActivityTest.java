/*
 * Drives HomeActivity end to end under Robolectric against a local StandInServer, which is set as
 * the admin API before each test. start builds and sets up the activity, then runs the clock for
 * eight seconds so the splash, admin load, wallpaper, marquee and notice all settle. Tests then
 * load the server's site config through setConfig, press keys and click views, and read the
 * activity each action starts. The last activity built is kept in home so that tearDown can cancel
 * its clock timer.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.ralmelia.utils.Path;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.api.config.CacheTaskRunnable;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.Func;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.bean.Vod;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.lvdou.bean.Demo;
import com.tqkj.app.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import api.ApiCallback;
import event.RefreshEvent;
import fragment.TypeFragment;
import standin.StandInServer;
import utils.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private StandInServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        Demo.updateAppApi(server.url());
    }

    @After
    public void tearDown() {
        // The screen is never paused here, so its clock is stopped, else a tick lands in the next test.
        if (home != null && home.clockTask.timer != null) home.clockTask.timer.cancel();
        server.stop();
    }

    /**
     * Each round sleeps 20 ms and advances 100 ms of looper time, so seconds counts looper
     * seconds: run(8) is 80 rounds, which is 8 s of looper time and about 1.6 s of real time.
     */
    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private HomeActivity start() throws InterruptedException {
        // Stored in the field right away, so tearDown can cancel the clock even when the test
        // fails later.
        HomeActivity activity = home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        run(8);
        return activity;
    }

    private static void key(HomeActivity activity, int code) {
        // Sends both halves of a key press, as a remote would.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void startsThroughSplashToTheLoadedHome() throws Exception {
        HomeActivity activity = start();
        assertEquals(View.GONE, activity.binding.splash.getVisibility());
        // Wallpaper 8888 must have been written during startup.
        assertTrue(FileUtil.getWall(8888).length() > 0);
        assertEquals(View.VISIBLE, activity.binding.marqueeBar.getVisibility());
        assertTrue(activity.binding.marquee.getText().length() > 0);
        // The latest dialog is expected to be the home notice, which is recognised by its
        // dismissToday view.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNotNull(notice.findViewById(R.id.dismissToday));
        // The site serves two types, but rows and pages number three, and the second type sits at
        // index 2, so one entry comes before the types.
        activity.setConfig(Config.find(server.url() + "/site/config", 0));
        run(5);
        assertEquals(3, activity.rowsAdapter.size());
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals("剧集", ((com.ixtevex.android.tv.bean.Class) activity.rowsAdapter.get(2)).getTypeName());
    }

    /**
     * Loads the site config, moves the pager to page 1 and returns that TypeFragment, giving each
     * step time to finish.
     */
    private TypeFragment typePage(HomeActivity activity) throws InterruptedException {
        activity.setConfig(Config.find(server.url() + "/site/config", 0));
        run(5);
        activity.binding.pager.setCurrentItem(1);
        run(3);
        return activity.getTypeFragment();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television")
    public void categoryPageFetchesToFiveItemsAndMenuTogglesItsFilter() throws Exception {
        HomeActivity activity = start();
        TypeFragment page = typePage(activity);
        assertTrue(page.adapter.size() >= 5);
        // MENU opens the filter panel and must not add pages to the pager.
        key(activity, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, page.binding.filter.getVisibility());
        assertTrue(page.binding.filter.getChildCount() > 0);
        assertEquals(3, activity.pagerAdapter.getCount());
        run(1);
        View row = page.binding.filter.getChildAt(0);
        // After one more second of looper time, the first filter chip has a height, the row is
        // shorter than the page, and the list below still has room.
        assertTrue(((android.view.ViewGroup) row).getChildAt(0).getHeight() > 0 && row.getHeight() < page.binding.root.getHeight() && page.binding.recycler.getHeight() > 0);
    }

    @Test
    public void folderOpensInPlaceAndBackReturnsToIt() throws Exception {
        HomeActivity activity = start();
        TypeFragment page = typePage(activity);
        // Clicking position 1 replaces the page's items in place, so item 0 becomes the first
        // video inside that entry.
        page.binding.recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        run(3);
        assertEquals("冰川纪事", ((Vod) page.adapter.get(0)).getVodName());
        // Back restores the previous list, with the folder entry back at position 1 and the
        // selection kept on it.
        activity.onBackPressed();
        run(3);
        assertEquals("纪录合集", ((Vod) page.adapter.get(1)).getVodName());
        assertEquals(1, page.binding.recycler.getSelectedPosition());
    }

    @Test
    public void historyRowOpensTheVideoOfTheCurrentConfig() throws Exception {
        HomeActivity activity = start();
        activity.setConfig(Config.find(server.url() + "/site/config", 0));
        run(5);
        History item = new History();
        // The key joins the site key and the video id with AppDatabase.SYMBOL; the started
        // VideoActivity gets them back split into the key and id extras.
        item.setKey("standin" + AppDatabase.SYMBOL + "201");
        item.setVodName("看过的片");
        // Saved under the current config id, which the home history row reads after refresh.
        item.update(VodConfig.getCid());
        activity.getHomeFragment().refresh();
        run(1);
        ArrayList<View> rows = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(rows, "看过的片", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // Deleted right after the click, once the start intent has already been recorded, so the
        // row does not leak into later tests.
        item.delete();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("standin", video.getStringExtra("key"));
        assertEquals("201", video.getStringExtra("id"));
    }

    @Test
    public void loadFailureShowsTheErrorDialog() throws Exception {
        // With the server stopped before start, loading fails, and after further time the error
        // dialog is the latest dialog.
        server.stop();
        start();
        run(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("连接服务器失败~建议扫码或访问下面的地址查看发布页", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void noAdminAddressResolvesTheDomainAndEndsInItsError() throws Exception {
        Demo.updateAppApi("");
        // With an empty admin address, startup ends with this error text in the speed view.
        assertEquals("无法获取服务器地址，请检查网络后重试", start().binding.speed.getText().toString());
    }

    @Test
    public void startRestoresTheBackupInTvFolder() throws Exception {
        // Clearing the cached database instance and VodConfig makes the next start rebuild them.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        VodConfig.get().clear();
        Config.find(server.url() + "/site/config", 0);
        // CacheTaskRunnable(3) runs while the config row exists, and then the row is deleted, so
        // the three rows asserted below have to come back from what the runnable saved.
        new CacheTaskRunnable(3, new ApiCallback()).run();
        Config.delete(server.url() + "/site/config", 0);
        // Granted before start so that startup may use external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "home-device");
        HomeActivity activity = start();
        run(5);
        assertEquals(3, activity.rowsAdapter.size());
    }

    @Test
    public void menuKeyRunsTheChosenAction() throws Exception {
        HomeActivity activity = start();
        // home_menu_key selects the MENU action: 3 opens LiveActivity and 8 opens SettingActivity.
        Prefers.put("home_menu_key", 3);
        key(activity, KeyEvent.KEYCODE_MENU);
        assertEquals(LiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Prefers.put("home_menu_key", 8);
        key(activity, KeyEvent.KEYCODE_MENU);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsFuncOpensNavDialogOrPanelWhoseEntryOpensTheSettingsHub() throws Exception {
        HomeActivity activity = start();
        // home_buttons decides the form. With "1", the settings function shows a list dialog whose
        // item 5 opens SettingNavActivity. With "6", it shows a panel whose settings entry opens
        // the same screen.
        Prefers.put("home_buttons", "1");
        activity.getHomeFragment().onFuncClick(new Func(5));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5);
        assertEquals(SettingNavActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Prefers.put("home_buttons", "6");
        activity.getHomeFragment().onFuncClick(new Func(5));
        ArrayList<View> entries = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(entries, "设置", View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        assertEquals(SettingNavActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backArmsExitThenFinishesAndDisarmsAfterFiveSeconds() throws Exception {
        HomeActivity activity = start();
        // The first press only arms exit, and after six seconds it is disarmed again. Two more
        // presses are then needed: one to re-arm and one to finish.
        activity.onBackPress();
        assertTrue(activity.exitArmed);
        run(6);
        assertFalse(activity.exitArmed);
        activity.onBackPress();
        activity.onBackPress();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewIntentOfAPlaylistLoadsItAsLiveConfig() throws Exception {
        HomeActivity activity = start();
        File file = Path.cache("live.m3u");
        // The playlist file is copied into the cache folder, and a VIEW intent with a text/plain
        // file URI is expected to load it as a live config and open LiveActivity.
        Path.copy(new File("stubs/standin/data/live.m3u"), file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/plain");
        activity.onNewIntent(intent);
        run(3);
        assertEquals(LiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailEventFillsTheHomeDetailPanel() throws Exception {
        HomeActivity activity = start();
        // The detail string holds pipe-separated name, description and remark. With the
        // description empty, as in the second event, the panel fills it from the server's data for
        // that name.
        RefreshEvent.detail("名字|简介|更新至10集|");
        run(1);
        assertEquals(View.GONE, activity.binding.pic.getVisibility());
        assertEquals("名字", activity.getHomeFragment().binding.name.getText().toString());
        assertEquals("简介", activity.getHomeFragment().binding.detail.getText().toString());
        assertEquals("更新至10集", activity.getHomeFragment().binding.remark.getText().toString());
        RefreshEvent.detail("山海之间||HD|");
        run(2);
        assertEquals("一支测绘队穿越山海的故事。", activity.getHomeFragment().binding.detail.getText().toString());
    }
}
