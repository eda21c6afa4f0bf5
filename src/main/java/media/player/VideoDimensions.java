/*
 * Wraps a media3 VideoSize for PlayerControl.Listener.onVideoDimensionsChanged.
 */
package media.player;

import androidx.media3.common.VideoSize;

public final class VideoDimensions {

    public final VideoSize size;

    public VideoDimensions(VideoSize size) {
        this.size = size;
    }
}
