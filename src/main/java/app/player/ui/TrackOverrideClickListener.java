package app.player.ui;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

import com.google.common.collect.ImmutableList;

/**
 * Applies a track selection override for the chosen track, marks it as selected
 * and closes the settings window.
 */
public final class TrackOverrideClickListener implements View.OnClickListener {

    // The adapter owning the track selection state
    public final androidx.media3.ui.PlayerControls.TrackSelectionAdapter owner;

    // The player being controlled
    public final Player player;

    // The track group to build the override for
    public final TrackGroup track;

    // Information about the chosen track
    public final androidx.media3.ui.PlayerControls.TrackInformation trackInfo;

    public TrackOverrideClickListener(androidx.media3.ui.PlayerControls.TrackSelectionAdapter owner, Player player, TrackGroup track, androidx.media3.ui.PlayerControls.TrackInformation trackInfo) {
        this.owner = owner;
        this.player = player;
        this.track = track;
        this.trackInfo = trackInfo;
    }

    @Override
    public void onClick(View v) {
        // Unless the player allows setting track selection parameters, the click has no effect and
        // the settings window stays open.
        if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            TrackSelectionParameters currentParams = player.getTrackSelectionParameters();
            TrackSelectionParameters.Builder builder = currentParams.buildUpon();
            // The override is built from the chosen track group and trackInfo.trackIndex only.
            TrackSelectionOverride override = new TrackSelectionOverride(
                    track,
                    ImmutableList.of(trackInfo.trackIndex)
            );
            TrackSelectionParameters updated = builder.setOverrideForType(override)
                    .setTrackTypeDisabled(trackInfo.tracksGroup.getType(), false)
                    .build();
            // The new parameters reach the player before the row is marked selected and the window
            // is closed.
            player.setTrackSelectionParameters(updated);
            owner.onTrackSelection(trackInfo.trackName);
            owner.controls.settingsWindow.dismiss();
        }
    }
}
