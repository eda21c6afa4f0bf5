/*
 * Wraps one media3 PlaybackParameters value so it can be passed to
 * PlayerControl.Listener.onParameterUpdate.
 */
package media.player;

import androidx.media3.common.PlaybackParameters;

public final class ParameterUpdate {

    public final PlaybackParameters parameters;

    public ParameterUpdate(PlaybackParameters parameters) {
        this.parameters = parameters;
    }
}
