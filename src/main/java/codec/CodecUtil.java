/*
 * Bridge to media3's MediaCodecUtil for a TrackFormat's alternative codec MIME type, plus a
 * scoring interface for codec objects.
 */
package codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import player.TrackFormat;

public final class CodecUtil {

    public interface CodecScorer {
        int score(Object codecInfo);
    }

    public static String alternateMimeType(TrackFormat format) {
        return MediaCodecUtil.getAlternativeCodecMimeType(format.format);
    }
}
