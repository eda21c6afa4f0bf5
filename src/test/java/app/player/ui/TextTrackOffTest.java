/*
 * Checks under Robolectric that picking the first row of the subtitle list in PlayerControls
 * removes a text track override the player already holds. One handled WebVTT group is given to a
 * PlayerControlsTest.FakePlayer that starts with an override on that group. Clicking the subtitle
 * button opens the settings popup, and the popup's list is then laid out by hand so its first row
 * exists to be clicked. The main looper is idled after each click so that posted main-thread work
 * runs before the assertions.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.ui.PlayerControls;

import com.google.common.collect.ImmutableList;
import com.tqkj.app.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextTrackOffTest {

    @Test
    public void offRowOfTheSubtitleListClearsTheTextOverride() {
        TrackGroup group = new TrackGroup(new Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).setLanguage("en").build());
        // One group with one track, marked as handled and, through the boolean array, as currently
        // selected.
        Tracks tracks = new Tracks(ImmutableList.of(new Tracks.Group(group, false, new int[]{C.FORMAT_HANDLED}, new boolean[]{true})));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerControls view = new PlayerControls(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(1920, 1080));
        PlayerControlsTest.FakePlayer player = new PlayerControlsTest.FakePlayer(tracks);
        // Start from an override on the text group so the test can see it being cleared.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(group, 0)).build());
        view.setPlayer(player);
        view.findViewById(R.id.exo_subtitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.settingsWindow.isShowing());
        // The list is measured and laid out at 600 by 600 so the RecyclerView creates its view
        // holders; without a layout, findViewHolderForAdapterPosition(0) gives null.
        view.settingsView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.settingsView.layout(0, 0, 600, 600);
        view.settingsView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
        assertFalse(parameters.overrides.containsKey(group));
        // The complement of SELECTION_FLAG_FORCED ignores every text selection flag except forced,
        // so after off only forced subtitles can still be chosen.
        assertEquals(~C.SELECTION_FLAG_FORCED, parameters.ignoredTextSelectionFlags);
        // Choosing a row also dismisses the popup.
        assertFalse(view.settingsWindow.isShowing());
    }
}
