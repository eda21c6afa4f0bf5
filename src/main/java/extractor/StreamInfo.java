/*
 * Keeps just the sample rate and the total sample count, copied from FLAC stream metadata at
 * construction.
 */
package extractor;

import androidx.media3.extractor.FlacStreamMetadata;

public final class StreamInfo {

    public final int sampleRate;
    public final long totalSamples;

    public StreamInfo(FlacStreamMetadata metadata) {
        this.sampleRate = metadata.sampleRate;
        this.totalSamples = metadata.totalSamples;
    }
}
