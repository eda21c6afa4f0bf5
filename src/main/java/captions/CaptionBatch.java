/*
 * Immutable holder that carries one media3 CueGroup as a single value.
 */
package captions;

import androidx.media3.common.text.CueGroup;

public final class CaptionBatch {

    public final CueGroup cues;

    public CaptionBatch(CueGroup cues) {
        this.cues = cues;
    }
}
