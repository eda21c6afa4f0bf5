/*
 * Holds an int playback state, delivered through PlayerControl.Listener.onStateUpdate.
 */
package media.player;

public final class StateUpdate {

    public final int playbackState;

    public StateUpdate(int playbackState) {
        this.playbackState = playbackState;
    }
}
