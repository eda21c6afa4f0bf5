/*
 * Covers the list screens. HistoryActivity and KeepActivity are fed rows written straight to the
 * database under the current config id. CollectActivity searches a site loaded from a local
 * StandInServer. The recyclers are measured and laid out by hand so that child views exist to
 * click.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.bean.Keep;
import com.ixtevex.android.tv.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.ApiCallback;
import app.ui.fragment.CollectResultFragment;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Saves a history row keyed by site standin and the given id, which HistoryActivity finds
     * through VodConfig.getCid.
     */
    private static void history(String id) {
        History item = new History();
        item.setKey("standin" + AppDatabase.SYMBOL + id);
        item.setVodName("vod " + id);
        item.update(VodConfig.getCid());
    }

    @Test
    public void historyOpensAVideoAndDeletesAll() {
        history("1");
        history("2");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // An explicit measure and a 400x800 layout create the child views, so getChildAt(0)
        // returns a row to click.
        activity.binding.recycler.measure(0, 0);
        activity.binding.recycler.layout(0, 0, 400, 800);
        activity.binding.recycler.getChildAt(0).performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first delete press enters delete mode, and the second asks to delete everything,
        // which the dialog's positive button confirms.
        activity.binding.delete.performClick();
        assertTrue(activity.adapter.deleteMode);
        activity.binding.delete.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the deletion finish before the counts are read; both the adapter
        // and the database must end up empty.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(0, History.get(VodConfig.getCid()).size());
    }

    @Test
    public void keepDeletesTheClickedEntry() {
        for (String id : new String[]{"1", "2"}) {
            Keep keep = new Keep();
            keep.setKey("standin" + AppDatabase.SYMBOL + id);
            keep.setVodName("vod " + id);
            keep.setCid(VodConfig.getCid());
            keep.save();
        }
        KeepActivity activity = Robolectric.buildActivity(KeepActivity.class).setup().get();
        // With delete mode on, clicking the first row removes only that entry, from both the
        // adapter and the database.
        activity.binding.delete.performClick();
        activity.binding.recycler.measure(0, 0);
        activity.binding.recycler.layout(0, 0, 400, 800);
        activity.binding.recycler.getChildAt(0).performClick();
        assertEquals(1, activity.adapter.items.size());
        assertEquals(1, Keep.getAll(VodConfig.getCid()).size());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television")
    public void searchThroughCollectActivity() throws Exception {
        StandInServer server = new StandInServer().start(0);
        try {
            boolean[] loaded = new boolean[1];
            VodConfig.load(Config.find(server.url() + "/site/config", 0), new ApiCallback() {
                @Override
                public void success() {
                    loaded[0] = true;
                }
            });
            // Blocks through UserActivityTest.await until the config callback has fired.
            UserActivityTest.await(() -> loaded[0]);
            CollectActivity activity = Robolectric.buildActivity(CollectActivity.class,
                    new android.content.Intent().putExtra("keyword", "山")).setup().get();
            // instantiateItem creates the first result page now instead of waiting for the pager
            // to do it.
            CollectResultFragment fragment = (CollectResultFragment) activity.binding.pager.getAdapter().instantiateItem(activity.binding.pager, 0);
            UserActivityTest.await(() -> !fragment.items.isEmpty());
            // One site answers the keyword, so the site list holds one entry and its first result
            // contains the keyword.
            assertEquals(1, activity.adapter.size());
            assertTrue(fragment.items.get(0).getVodName().contains("山"));
            // Drains pending work so the heights below come from a completed layout.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertTrue(activity.binding.collect.getChildAt(0).getHeight() > 0 && activity.binding.pager.getHeight() > 0);
        } finally {
            server.stop();
        }
    }
}
