/*
 * Stand-in for the obfuscated name of media3's Player used by the player controls
 * (androidx.media3.ui.b_2, app.player.ui): C is isCommandAvailable, J reads and l sets the
 * track-selection parameters; c_2 is Player.Listener.
 */
package d1;

import androidx.media3.common.Player;

public interface ae_2 extends Player {
    default boolean C(int command) {
        return isCommandAvailable(command);
    }

    default h0_2 J() {
        return new h0_2(getTrackSelectionParameters().buildUpon());
    }

    default void l(h0_2 parameters) {
        setTrackSelectionParameters(parameters);
    }

    interface c_2 extends Player.Listener {
    }
}
