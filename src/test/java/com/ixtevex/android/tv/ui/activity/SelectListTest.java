/*
 * Exercises two screens under Robolectric. The first test registers a live config URL, opens the
 * live history picker from SettingActivity, lays out the dialog's list by hand and clicks its
 * first row. It expects the dialog to close and LiveConfig to switch to that URL. The second test
 * boots HomeActivity against a StandInServer and checks that it registers CrashActivity as the
 * crash screen.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.ixtevex.android.tv.api.config.LiveConfig;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.lvdou.bean.Demo;
import com.tqkj.app.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SelectListTest {

    /**
     * Depth-first search of the view tree for the first RecyclerView, returning null when there is
     * none, so the picker's list is found without knowing its id.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void settingsSelectListLoadsThePickedLiveConfig() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Registers the URL as a config so that the history picker has a row to show.
        Config.find("file:///sdcard/tv/live.txt", 1);
        activity.findViewById(R.id.liveHistory).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = list(dialog.getWindow().getDecorView());
        // The dialog's RecyclerView has no size until a layout pass, so it is measured and laid
        // out at 800 by 600 to make getChildAt(0) return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 600);
        list.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("file:///sdcard/tv/live.txt", LiveConfig.get().getConfig().getUrl());
    }

    @Test
    public void homeInstallsTheCrashScreen() throws Exception {
        StandInServer server = new StandInServer().start(0);
        Demo.updateAppApi(server.url());
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Runs the work HomeActivity posted during setup before the crash config is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(CrashActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());
            // The clock timer is cancelled by hand because the activity is never paused, otherwise
            // it keeps ticking into later tests.
            home.clockTask.timer.cancel();
        } finally {
            server.stop();
        }
    }
}
