/*
 * Forwards warning messages, with their tag, straight to media3's Log.w.
 */
package media.util;

import androidx.media3.common.util.Log;

public final class Logger {

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
