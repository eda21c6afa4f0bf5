/*
 * Declares an empty class, used as the argument of PlayerControl.Listener.onPlaybackUpdate.
 */
package player;

public final class PlaybackUpdate {
}
