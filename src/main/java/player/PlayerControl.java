/*
 * Declares the callbacks a player sends to its observers, each taking one of the wrapper types
 * such as StateUpdate or VideoDimensions.
 */
package player;

import androidx.media3.common.TrackSelectionParameters;

import java.util.List;

import captions.CaptionBatch;

import media.player.MetadataUpdate;
import media.player.ParameterUpdate;
import media.player.StateUpdate;
import media.player.VideoDimensions;

public interface PlayerControl {

    /**
     * Every method has an empty default body, so an implementation overrides only the events it
     * needs and ignores the rest.
     */
    interface Listener {
        default void onEvents(Events events) {
        }

        default void onVideoDimensionsChanged(VideoDimensions videoDimensions) {
        }

        default void onStateUpdate(StateUpdate update) {
        }

        default void onMetadataUpdate(MetadataUpdate update) {
        }

        default void onParameterUpdate(ParameterUpdate update) {
        }

        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        default void onCaptionBatch(CaptionBatch batch) {
        }

        default void onCaptionList(List cues) {
        }

        default void onPlaybackUpdate(PlaybackUpdate update) {
        }
    }

    /**
     * Groups a Flags set for delivery through onEvents.
     */
    final class Events {
        public final Flags flags;

        public Events(Flags flags) {
            this.flags = flags;
        }
    }
}
