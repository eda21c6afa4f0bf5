/*
 * Checks the caption row of SettingPlayerActivity. While captions are off, a long press is not
 * consumed and starts nothing. After one click turns them on, the long press is consumed and
 * starts the system CAPTIONING_SETTINGS screen.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tqkj.app.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingPlayerActivityTest {

    @Test
    public void captionLongPressOpensSystemSettingsOnlyWhenOn() {
        SettingPlayerActivity activity = Robolectric.buildActivity(SettingPlayerActivity.class).setup().get();
        View caption = activity.findViewById(R.id.caption);
        // performLongClick returns false when nothing consumes the press, which is the expected
        // state before the first click.
        assertFalse(caption.performLongClick());
        assertNull(shadowOf(activity).getNextStartedActivity());
        caption.performClick();
        assertTrue(caption.performLongClick());
        assertEquals("android.settings.CAPTIONING_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
