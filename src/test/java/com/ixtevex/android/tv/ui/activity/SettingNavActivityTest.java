/*
 * Checks SettingNavActivity. Focus on the reset row shows titleView, and losing focus hides it
 * again. The config cache row wraps from 2 to 0 and shows the matching options entry. The danmu
 * row starts SettingDanmuActivity, and clicking reset opens a dialog.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.github.ralmelia.utils.Prefers;
import com.tqkj.app.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingNavActivityTest {

    @Test
    public void focusHintsCacheCycleAndNavigation() {
        SettingNavActivity activity = Robolectric.buildActivity(SettingNavActivity.class).setup().get();
        View reset = activity.findViewById(R.id.reset);
        // Calls the focus listener directly with true and then false instead of moving focus
        // between views.
        reset.getOnFocusChangeListener().onFocusChange(reset, true);
        assertEquals(View.VISIBLE, activity.binding.titleView.getVisibility());
        reset.getOnFocusChangeListener().onFocusChange(reset, false);
        assertEquals(View.GONE, activity.binding.titleView.getVisibility());

        // From 2 a click gives 0, so the cache cycle wraps after 2.
        Prefers.put("config_cache", 2);
        activity.findViewById(R.id.configCache).performClick();
        assertEquals(0, Prefers.getInt("config_cache", 1));
        assertEquals(activity.options[0], activity.binding.configCacheText.getText().toString());

        activity.findViewById(R.id.danmu).performClick();
        // getNextStartedActivity takes the recorded intent, so the started screen is checked
        // without running it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingDanmuActivity.class.getName(), intent.getComponent().getClassName());
        reset.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
