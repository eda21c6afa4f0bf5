/*
 * Wraps a media3 FlagSet; PlayerControl.Events carries one of these.
 */
package player;

import androidx.media3.common.FlagSet;

public final class Flags {

    public final FlagSet set;

    public Flags(FlagSet set) {
        this.set = set;
    }
}
