/*
 * Declares an empty nested Listener interface with no methods to implement.
 */
package playback;

public final class PlaybackSession {

    public interface Listener {
    }
}
