/*
 * Stand-in for the obfuscated name of media3's TrackGroup as the player controls hold it:
 * group is the media3 TrackGroup and c its track type.
 */
package d1;

import androidx.media3.common.TrackGroup;

public final class f0_2 {
    public final TrackGroup group;
    public final int c;

    public f0_2(TrackGroup group) {
        this.group = group;
        this.c = group.type;
    }
}
