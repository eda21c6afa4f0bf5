/*
 * Pairs a media3 Format with its sampleMimeType, read once at construction; a null format throws
 * NullPointerException there.
 */
package player;

import androidx.media3.common.Format;

public final class TrackFormat {

    public final Format format;
    public final String mimeType;

    public TrackFormat(Format format) {
        this.format = format;
        this.mimeType = format.sampleMimeType;
    }
}
