/*
 * Stand-in for the obfuscated name of media3's TrackSelectionOverride: the tracks of a group
 * chosen by index.
 */
package d1;

import androidx.media3.common.TrackSelectionOverride;

import java.util.List;

public final class g0_2 {
    public final TrackSelectionOverride override;

    public g0_2(f0_2 group, List<Integer> trackIndices) {
        override = new TrackSelectionOverride(group.group, trackIndices);
    }
}
