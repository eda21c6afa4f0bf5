/*
 * Drives SettingActivity rows and the helpers behind them under Robolectric, asserting on Prefers
 * keys, bound texts and the dialogs the rows open. It covers the wallpaper index cycle, the backup
 * long press, the live row opening a URL input and the live channel dialog's pass and pick
 * actions. It also covers a backup followed by a restore that brings back an earlier Prefers
 * value, and a URL input confirm that trims and forwards the URL. Background work is waited on by
 * sleeping and idling the main looper in a loop.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.CacheTaskRunnable;
import com.ixtevex.android.tv.api.config.LiveConfig;
import com.ixtevex.android.tv.bean.Live;
import com.tqkj.app.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import alert.AlertDialogBuilder;
import api.ApiCallback;
import app.player.ui.ClickActionListener;
import app.ui.dialog.SettingChoiceDialog;
import app.ui.dialog.UrlInputHolder;
import input.compat.TaskDispatcher;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Waits up to 500 rounds of a 10 ms sleep plus a main looper idle, then fails if the flag is
     * still false. Unlike UserActivityTest.await, it asserts.
     */
    private static void await(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
    }

    @Test
    public void wallpaperCyclesAndRowsAct() {
        // Starting at 4, the first click gives 0 and the second gives 1, which shows that the
        // index wraps after 4.
        Prefers.put("wall", 4);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Drawables are compared by ConstantState because each getDrawable call returns a new
        // object that shares the same state.
        assertSame(activity.getDrawable(R.drawable.wallpaper_4).getConstantState(), shadowOf(activity.getWindow()).getBackgroundDrawable().getConstantState());
        activity.findViewById(R.id.wallDefault).performClick();
        assertEquals(0, Prefers.getInt("wall", 1));
        activity.findViewById(R.id.wallDefault).performClick();
        assertEquals(1, Prefers.getInt("wall", 1));
        assertSame(activity.getDrawable(R.drawable.wallpaper_1).getConstantState(), shadowOf(activity.getWindow()).getBackgroundDrawable().getConstantState());

        // A long press on the backup row turns automatic backup on, and the row text then begins
        // with the setting_on string.
        activity.findViewById(R.id.backup).performLongClick();
        assertTrue(Prefers.getBoolean("backup_auto"));
        assertTrue(activity.binding.backupText.getText().toString().startsWith(activity.getString(R.string.setting_on)));

        // A long press on the live row sets type to 1 and opens a dialog containing the urlInput
        // field.
        activity.findViewById(R.id.live).performLongClick();
        assertEquals(1, activity.type);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.urlInput) != null);
    }

    @Test
    public void liveChannelDialogRowsTogglePassAndPick() {
        // Builds a Live with only a name and makes it the one entry of the cleared LiveConfig list
        // before the activity starts, so it is the dialog's first row.
        Live live = App.gson().fromJson("{\"name\":\"L1\"}", Live.class);
        LiveConfig.get().clear().getLives().add(live);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.liveChannel).performClick();
        // Idles the looper so the dialog's RecyclerView lays out its rows before getChildAt(0) is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler)).getChildAt(0);
        // The row's pass button flips the Live's pass flag, and its text view picks that Live as
        // the channel shown in liveChannelText.
        row.findViewById(R.id.pass).performClick();
        assertTrue(live.isPass());
        row.findViewById(R.id.text).performClick();
        assertEquals("L1", activity.binding.liveChannelText.getText().toString());
    }

    @Test
    public void backupThenRestore() throws InterruptedException {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // This is the value the restore must bring back. It is changed to second after the backup
        // so the restore has something to undo.
        Prefers.put("ua", "first");
        // onResult with true and two empty lists starts the backup. The loop below detects its
        // completion by the backup_success toast.
        new TaskDispatcher(16, activity).onResult(true, Collections.emptyList(), Collections.emptyList());
        String text = activity.getString(R.string.backup_success);
        // Polls for the toast text for up to 500 rounds, and the assert below fails if it never
        // appeared.
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        Prefers.put("ua", "second");
        boolean[] restored = {false};
        // CacheTaskRunnable runs through App.execute and reports through ApiCallback.success,
        // which sets the flag that await waits for.
        App.execute(new CacheTaskRunnable(4, new ApiCallback() {
            @Override
            public void success() {
                restored[0] = true;
            }
        }));
        await(restored);
        assertEquals("first", Prefers.getString("ua"));
    }

    @Test
    public void urlInputConfirmHandsOnTheTrimmedUrlAndCloses() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        UrlInputHolder holder = new UrlInputHolder();
        // The holder is wired by hand: its binding comes from the inflated dialog_input layout,
        // its AlertDialog uses that root, and its callback stores the received URL.
        holder.binding = new SettingChoiceDialog.Views(LayoutInflater.from(activity).inflate(R.layout.dialog_input, null, false));
        holder.dialog = new AlertDialogBuilder(activity).setView(holder.binding.root).create();
        String[] url = {null};
        holder.callback = u -> url[0] = u;
        holder.dialog.show();
        // The leading and trailing spaces check that confirm trims the text before handing it on.
        holder.binding.urlInput.setText("  http://127.0.0.1:1/bar.m3u ");
        new ClickActionListener(17, holder).onClick(holder.binding.confirm);
        assertEquals("http://127.0.0.1:1/bar.m3u", url[0]);
        assertFalse(holder.dialog.isShowing());
    }
}
