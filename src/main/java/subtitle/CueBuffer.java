/*
 * Turns raw subtitle bytes into cue chunks and writes finished samples to a track output. parse
 * runs the SubtitleParser over the whole input with all cues requested. It wraps each batch the
 * parser emits in a CueChunk and passes it to a TaskDispatcher built around this buffer. output
 * writes one Sample's bytes, then its metadata as a key frame.
 */
package subtitle;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.SubtitleParser;

import input.compat.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class CueBuffer {

    public final List<Sample> samples = new ArrayList<>();
    public long seekTimeUs = C.TIME_UNSET;
    private final SubtitleParser parser;
    private final TrackOutput trackOutput;

    public CueBuffer(SubtitleParser parser, TrackOutput trackOutput) {
        this.parser = parser;
        this.trackOutput = trackOutput;
    }

    public void parse(byte[] data) {
        TaskDispatcher receiver = new TaskDispatcher(0, this);
        parser.parse(data, SubtitleParser.OutputOptions.allCues(), cues -> receiver.accept(new CueChunk(cues.cues, cues.startTimeUs, cues.durationUs)));
    }

    public void output(Sample sample) {
        int size = sample.data.length;
        trackOutput.sampleData(new ParsableByteArray(sample.data), size);
        // The metadata must follow sampleData with the same size, so those bytes are credited to
        // this sample at its time, with offset 0 and no encryption data.
        trackOutput.sampleMetadata(sample.timeUs, C.BUFFER_FLAG_KEY_FRAME, size, 0, null);
    }

    public static final class Sample {
        public final long timeUs;
        public final byte[] data;

        public Sample(long timeUs, byte[] data) {
            this.timeUs = timeUs;
            this.data = data;
        }
    }
}
