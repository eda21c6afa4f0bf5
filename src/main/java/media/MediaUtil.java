/*
 * Clamps a long into min to max through media3's Util.constrainValue; for example, clamp(15, 0,
 * 10) is 10.
 */
package media;

import androidx.media3.common.util.Util;

public final class MediaUtil {

    public static long clamp(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }
}
