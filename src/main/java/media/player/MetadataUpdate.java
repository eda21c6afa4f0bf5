/*
 * Carries one media3 MediaMetadata value as an immutable payload for
 * PlayerControl.Listener.onMetadataUpdate.
 */
package media.player;

import androidx.media3.common.MediaMetadata;

public final class MetadataUpdate {

    public final MediaMetadata metadata;

    public MetadataUpdate(MediaMetadata metadata) {
        this.metadata = metadata;
    }
}
