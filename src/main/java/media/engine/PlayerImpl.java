/*
 * Holds the current video dimensions; the inner ComponentListener keeps a reference back to its
 * enclosing PlayerImpl.
 */
package media.engine;

import media.player.VideoDimensions;

public final class PlayerImpl {

    public VideoDimensions videoDimensions;

    public final class ComponentListener {
        public final PlayerImpl outer = PlayerImpl.this;
    }
}
