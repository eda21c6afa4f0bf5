/*
 * Wraps a media3 PlaybackException as this checked exception's cause.
 */
package app.player.events;

import androidx.media3.common.PlaybackException;

public final class PlayerException extends Exception {
    public PlayerException(PlaybackException cause) {
        super(cause);
    }
}
