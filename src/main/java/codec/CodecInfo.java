/*
 * Wraps a media3 MediaCodecInfo and keeps its MIME type. It answers whether that decoder supports
 * a TrackFormat's format, either by functional capability alone or by the fuller performance
 * check.
 */
package codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import player.TrackFormat;

public final class CodecInfo {

    public final MediaCodecInfo info;
    public final String mimeType;

    public CodecInfo(MediaCodecInfo info) {
        this.info = info;
        this.mimeType = info.mimeType;
    }

    public boolean isFormatSupported(TrackFormat format, boolean checkPerformance) {
        if (!checkPerformance) return info.isFormatFunctionallySupported(format.format);
        // The performance check can throw DecoderQueryException, and that case is reported as
        // unsupported.
        try {
            return info.isFormatSupported(format.format);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return false;
        }
    }
}
