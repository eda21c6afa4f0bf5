/*
 * CueBuffer parses a SubRip payload with SubripParser and keeps every cue as a stored sample. It
 * writes to its TrackOutput only the cues that lie after seekTimeUs. The fake output consumes
 * sample bytes as a real one would and records each sample time, so the test can compare what was
 * stored with what was output.
 */
package subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.subrip.SubripParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CueBufferTest {

    @Test
    public void storesEveryCueSampleAndOutputsOnlyThoseAfterTheSeekTime() {
        List<Long> output = new ArrayList<>();
        CueBuffer buffer = new CueBuffer(new SubripParser(), new TrackOutput() {
            public void format(Format format) {
            }

            public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) {
                return length;
            }

            public void sampleData(ParsableByteArray data, int length, int part) {
                // Skipping the bytes advances the array's position, as a real output would when it
                // consumes sample data.
                data.skipBytes(length);
            }

            public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
                output.add(timeUs);
            }
        });
        // The seek time of 2 s falls between the first cue (1.0 to 1.5 s) and the second (3.0 to
        // 4.0 s).
        buffer.seekTimeUs = 2_000_000;
        buffer.parse(("1\n00:00:01,000 --> 00:00:01,500\nearly\n\n"
                + "2\n00:00:03,000 --> 00:00:04,000\nlate\n").getBytes(StandardCharsets.UTF_8));
        // The early cue is still stored at 1,000,000 µs even though it is never sent to the
        // output.
        assertEquals(1_000_000L, buffer.samples.get(0).timeUs);
        assertFalse(output.contains(1_000_000L));
        assertTrue(output.contains(3_000_000L));
    }
}
