/*
 * Keeps a refresh interval and an offset in nanoseconds, both starting as C.TIME_UNSET, plus a
 * listener type for display refresh-rate changes.
 */
package app.player.events;

import android.view.Display;

import androidx.media3.common.C;

public final class FrameReleaseHelper {

    public long refreshIntervalNs = C.TIME_UNSET;
    public long offsetNs = C.TIME_UNSET;

    public static final class DisplayTracker {

        public interface Listener {
            void updateRefreshRate(Display display);
        }
    }
}
