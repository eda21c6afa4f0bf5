/*
 * Clicks rows of SettingCustomActivity and checks the stored settings and row texts. Quality
 * cycles and incognito toggles. Speed goes from 4.5 to 5.0 on a click and back to 1.0 on a long
 * press. The home menu key and reset rows each open a dialog.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.utils.Prefers;
import com.tqkj.app.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import core.Setting;

@RunWith(RobolectricTestRunner.class)
public class SettingCustomActivityTest {

    @Test
    public void rowsCycleToggleAndOpenDialogs() {
        SettingCustomActivity activity = Robolectric.buildActivity(SettingCustomActivity.class).setup().get();
        activity.findViewById(R.id.quality).performClick();
        // Clicking quality from its default lands on index 0, and the row shows the qualityOptions
        // entry at that index.
        assertEquals(0, Setting.getQuality());
        assertEquals(activity.qualityOptions[0], activity.binding.qualityText.getText().toString());
        activity.findViewById(R.id.incognito).performClick();
        assertTrue(Prefers.getBoolean("incognito"));
        // From 4.5 a click stores 5.0 and a long press stores 1.0. The row text must then match
        // getSpeedText.
        Prefers.put("play_speed", 4.5F);
        activity.findViewById(R.id.speed).performClick();
        assertEquals(5.0F, Prefers.getFloat("play_speed", 1.0F), 0);
        activity.findViewById(R.id.speed).performLongClick();
        assertEquals(1.0F, Prefers.getFloat("play_speed", 0F), 0);
        assertEquals(SettingCustomActivity.getSpeedText(), activity.binding.speedText.getText().toString());

        activity.findViewById(R.id.homeMenuKey).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.reset).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
