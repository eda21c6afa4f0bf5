/*
 * Checks the StreamUtils read and write helpers against in-memory streams.
 */
package app.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class StreamUtilsTest {

    @Test
    public void readsAllBytesAcrossChunks() throws IOException {
        byte[] data = new byte[10000];
        // The cast wraps every 256 values, so a lost or reordered chunk changes the result.
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        assertArrayEquals(data, StreamUtils.readAllBytes(new ByteArrayInputStream(data)));
    }

    @Test
    public void readStringEndsEveryLineWithTheSeparator() throws IOException {
        String ln = System.getProperty("line.separator");
        // Each line, including the last one that had no newline, ends with the platform line
        // separator.
        assertEquals("a" + ln + "b" + ln, StreamUtils.readString(new ByteArrayInputStream("a\nb".getBytes(UTF_8))));
        // Empty input gives an empty string, not a lone separator.
        assertEquals("", StreamUtils.readString(new ByteArrayInputStream(new byte[0])));
    }

    @Test(expected = IllegalArgumentException.class)
    public void readStringRejectsNull() throws IOException {
        // Null is refused with IllegalArgumentException.
        StreamUtils.readString(null);
    }

    @Test
    public void writeBytesSkipsNull() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Null writes nothing and does not throw.
        StreamUtils.writeBytes(null, out);
        StreamUtils.writeBytes(new byte[]{1, 2}, out);
        assertArrayEquals(new byte[]{1, 2}, out.toByteArray());
    }
}
