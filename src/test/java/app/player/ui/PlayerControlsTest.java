/*
 * Drives PlayerControls under Robolectric. It covers visibility in minimal mode, moving controls
 * into overflow when the width runs short, and the settings window changing the audio track and
 * the speed on a fake player. FakePlayer is a SimpleBasePlayer with one playlist item carrying the
 * given tracks. It keeps track selection and playback parameters in its state, so the view's
 * changes can be read back. The helpers build the view at a size, resize it, or measure and lay
 * out a child exactly, each idling the main looper afterwards so that posted layout work runs.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.ui.PlayerControls;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    static final class FakePlayer extends SimpleBasePlayer {
        SimpleBasePlayer.State state;

        FakePlayer(Tracks tracks) {
            super(Looper.getMainLooper());
            // SimpleBasePlayer ignores a setter whose command is unavailable, so all commands are
            // added for the track and speed setters to reach the handlers below.
            state = new SimpleBasePlayer.State.Builder()
                    .setAvailableCommands(new Player.Commands.Builder().addAllCommands().build())
                    .setPlaylist(ImmutableList.of(new MediaItemData.Builder("item").setTracks(tracks).build()))
                    .build();
        }

        @Override
        protected SimpleBasePlayer.State getState() {
            return state;
        }

        @Override
        protected ListenableFuture<?> handleSetTrackSelectionParameters(TrackSelectionParameters parameters) {
            // Replacing the state and returning an already-done future lets the player report the
            // new parameters at once.
            state = state.buildUpon().setTrackSelectionParameters(parameters).build();
            return Futures.immediateVoidFuture();
        }

        @Override
        protected ListenableFuture<?> handleSetPlaybackParameters(PlaybackParameters parameters) {
            state = state.buildUpon().setPlaybackParameters(parameters).build();
            return Futures.immediateVoidFuture();
        }
    }

    private PlayerControls controls(int width, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerControls view = new PlayerControls(activity);
        // The layout params fix the view's size, and idling runs the layout that follows.
        activity.setContentView(view, new FrameLayout.LayoutParams(width, height));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private void resize(View view, int width, int height) {
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void layout(View view, int width, int height) {
        // EXACTLY specs force the given size, and the layout pass creates the item views whose
        // holders the tests then look up by position.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void minimalModeShowsMinimalControlsAndHidesTheBottomBar() {
        PlayerControlsLayoutManager manager = controls(1920, 1080).layoutManager;
        // ControlsVisibilityRunnable with code 3 is expected to apply isMinimalMode: minimal
        // controls visible and the bottom bar invisible, then the reverse once the flag is
        // cleared.
        manager.isMinimalMode = true;
        new ControlsVisibilityRunnable(manager, 3).run();
        assertEquals(View.VISIBLE, manager.minimalControls.getVisibility());
        assertEquals(View.INVISIBLE, manager.bottomBar.getVisibility());
        manager.isMinimalMode = false;
        new ControlsVisibilityRunnable(manager, 3).run();
        assertEquals(View.INVISIBLE, manager.minimalControls.getVisibility());
        assertEquals(View.VISIBLE, manager.bottomBar.getVisibility());
    }

    @Test
    public void narrowWidthMovesBasicControlsToOverflow() {
        PlayerControls view = controls(1920, 1080);
        PlayerControlsLayoutManager manager = view.layoutManager;
        int basic = manager.basicControls.getChildCount(), extra = manager.extraControls.getChildCount();
        // needed is the time view plus every basic control except the last. For example, with 4
        // basic controls and every width at 100, needed is 100+3*100=400, and the view is shrunk
        // to 399.
        int needed = PlayerControlsLayoutManager.getWidthWithMargins(manager.timeView);
        for (int i = 0; i < basic - 1; i++) needed += PlayerControlsLayoutManager.getWidthWithMargins(manager.basicControls.getChildAt(i));
        resize(view, needed - 1, 1080);
        // Code 2 reruns the overflow layout, which must show the overflow button and move some
        // basic controls to the extra row. The total across both rows must stay the same.
        new OverflowLayoutRunnable(manager, 2).run();
        assertEquals(View.VISIBLE, manager.overflowShowButton.getVisibility());
        assertTrue(manager.basicControls.getChildCount() < basic);
        assertEquals(basic + extra, manager.basicControls.getChildCount() + manager.extraControls.getChildCount());
        // Restoring the full width must bring every basic control back to the basic row.
        resize(view, 1920, 1080);
        new OverflowLayoutRunnable(manager, 2).run();
        assertEquals(basic, manager.basicControls.getChildCount());
    }

    @Test
    public void choosingAnAudioTrackInTheSettingsWindowOverridesIt() {
        TrackGroup group = new TrackGroup(
                new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("en").setChannelCount(2).build(),
                new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("fr").setChannelCount(2).build());
        // Track 0, English, starts selected, so the audio row's subtext begins as English, Stereo.
        Tracks tracks = new Tracks(ImmutableList.of(new Tracks.Group(group, false, new int[]{C.FORMAT_HANDLED, C.FORMAT_HANDLED}, new boolean[]{true, false})));
        PlayerControls view = controls(1920, 1080);
        FakePlayer player = new FakePlayer(tracks);
        view.setPlayer(player);
        // Index 1 of subTexts is the audio row and index 0 the speed row, as the tests read them.
        assertEquals("English, Stereo", view.settingsAdapter.subTexts[1]);
        view.displaySettingsWindow(view.audioAdapter, view.settingsButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.settingsWindow.isShowing());
        // The settings list is laid out by hand at 600 by 600 so that its holders exist.
        layout(view.settingsView, 600, 600);
        // In the audio list, position 0 is the auto row and positions 1 and 2 are the two tracks,
        // so 2 is French.
        RecyclerView.ViewHolder french = view.settingsView.findViewHolderForAdapterPosition(2);
        french.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking French must set an override picking track 1 of the group, update the row's
        // subtext, and close the window.
        assertEquals(new TrackSelectionOverride(group, 1), player.getTrackSelectionParameters().overrides.get(group));
        assertEquals("French, Stereo", view.settingsAdapter.subTexts[1]);
        assertFalse(view.settingsWindow.isShowing());
    }

    @Test
    public void choosingASpeedInTheSettingsWindowSetsItOnThePlayer() {
        PlayerControls view = controls(1920, 1080);
        FakePlayer player = new FakePlayer(Tracks.EMPTY);
        view.setPlayer(player);
        view.displaySettingsWindow(view.speedAdapter, view.settingsButton);
        layout(view.settingsView, 600, 600);
        // Position 5 is expected to hold the 1.5x entry, and the speed row's subtext must then
        // show that entry's text.
        view.settingsView.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0f);
        assertEquals(view.speedAdapter.texts[5], view.settingsAdapter.subTexts[0]);
        assertFalse(view.settingsWindow.isShowing());
    }
    @Test
    public void audioRowOpensTheAudioListWhoseAutoRowClearsTheOverride() {
        TrackGroup group = new TrackGroup(
                new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("en").build(),
                new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("fr").build());
        PlayerControls view = controls(1920, 1080);
        // Here French is selected and is also set as the override below, so the auto row has an
        // override to clear.
        FakePlayer player = new FakePlayer(new Tracks(ImmutableList.of(new Tracks.Group(group, false, new int[]{C.FORMAT_HANDLED, C.FORMAT_HANDLED}, new boolean[]{false, true}))));
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(group, 1)).build());
        view.setPlayer(player);
        // The settings button opens the main list, where position 1, the audio row, swaps the
        // RecyclerView's adapter to audioAdapter.
        view.settingsButton.performClick();
        layout(view.settingsView, 600, 600);
        view.settingsView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A second layout builds holders for the adapter that was swapped in.
        layout(view.settingsView, 600, 600);
        assertSame(view.audioAdapter, view.settingsView.getAdapter());
        // The auto row at position 0 must remove the group's override and close the window.
        view.settingsView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getTrackSelectionParameters().overrides.containsKey(group));
        assertFalse(view.settingsWindow.isShowing());
    }
}
