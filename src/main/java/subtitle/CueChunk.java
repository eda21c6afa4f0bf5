/*
 * Adds nothing to CuesWithTiming; it only passes the cues, start time and duration through.
 */
package subtitle;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.CuesWithTiming;

import java.util.List;

public final class CueChunk extends CuesWithTiming {

    public CueChunk(List<Cue> cues, long startTimeUs, long durationUs) {
        super(cues, startTimeUs, durationUs);
    }
}
