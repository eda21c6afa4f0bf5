/*
 * Checks SettingDanmuActivity. Danmu loading toggles off and shows the setting_off text, and the
 * speed index wraps from 9 to 0 then goes to 1. The line, size and alpha rows open a dialog with a
 * Slider whose changes are written to settings at once.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.github.ralmelia.utils.Prefers;
import com.google.android.material.slider.Slider;
import com.tqkj.app.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import core.Setting;

@RunWith(RobolectricTestRunner.class)
public class SettingDanmuActivityTest {

    @Test
    public void rowsToggleCycleAndOpenSliders() {
        SettingDanmuActivity activity = Robolectric.buildActivity(SettingDanmuActivity.class).setup().get();
        activity.findViewById(R.id.danmuLoad).performClick();
        assertFalse(Setting.isDanmuLoad());
        assertEquals(activity.getString(R.string.setting_off), activity.binding.danmuLoadText.getText().toString());
        // The click after 9 gives 0, so the speed cycle wraps there.
        Prefers.put("danmu_speed", 9);
        activity.findViewById(R.id.danmuSpeed).performClick();
        assertEquals(0, Prefers.getInt("danmu_speed", 2));
        activity.findViewById(R.id.danmuSpeed).performClick();
        assertEquals(1, Prefers.getInt("danmu_speed", 2));

        activity.findViewById(R.id.danmuLine).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Slider slider = dialog.findViewById(R.id.slider);
        // The line slider opens at 3, the same default used when reading danmu_line.
        assertEquals(3, slider.getValue(), 0);
        // setValue fires the slider's listener, which stores the line count and updates
        // danmuLineText with no confirm step.
        slider.setValue(7);
        assertEquals(7, Prefers.getInt("danmu_line", 3));
        assertEquals("7", activity.binding.danmuLineText.getText().toString());
        // A key-up of DPAD_CENTER on the slider dismisses the line dialog.
        slider.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.danmuSize).performClick();
        slider = ShadowDialog.getLatestDialog().findViewById(R.id.slider);
        // Size is stored as a float and compared with a 0.001 tolerance.
        slider.setValue(1.5F);
        assertEquals(1.5F, Setting.getDanmuSize(), 0.001);
        activity.findViewById(R.id.danmuAlpha).performClick();
        slider = ShadowDialog.getLatestDialog().findViewById(R.id.slider);
        // Alpha opens at 90 and is stored as the integer 50.
        assertEquals(90, slider.getValue(), 0);
        slider.setValue(50);
        assertEquals(50, Setting.getDanmuAlpha());
    }
}
