/*
 * Encodes cues to bytes through media3's CueEncoder, whose argument order is cues first, then
 * duration.
 */
package serial;

import androidx.media3.common.text.Cue;

import java.util.List;

public final class CueEncoder {

    public static byte[] encode(long durationUs, List<Cue> cues) {
        return new androidx.media3.extractor.text.CueEncoder().encode(cues, durationUs);
    }
}
