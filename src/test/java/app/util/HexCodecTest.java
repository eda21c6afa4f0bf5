/*
 * Checks HexCodec: encoding gives uppercase ASCII hex, decoding accepts either case, and malformed
 * input gives null instead of an exception.
 */
package app.util;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HexCodecTest {

    @Test
    public void roundTripIsUppercaseAndDecodesBothCases() {
        byte[] data = {0x00, 0x7f, (byte) 0xab, (byte) 0xff};
        assertEquals("007FABFF", new String(HexCodec.encode(data), US_ASCII));
        assertArrayEquals(data, HexCodec.decode("007fAbFF".getBytes(US_ASCII)));
        // Empty input decodes to an empty array, not null.
        assertArrayEquals(new byte[0], HexCodec.decode(new byte[0]));
    }

    @Test
    public void badInputDecodesToNull() {
        // An odd number of digits cannot form whole bytes.
        assertNull(HexCodec.decode("abc".getBytes(US_ASCII)));
        assertNull(HexCodec.decode("0g".getBytes(US_ASCII)));
        // A byte above 0x7f is refused whether it comes second or first.
        assertNull(HexCodec.decode(new byte[]{'0', (byte) 0xb0}));
        assertNull(HexCodec.decode(new byte[]{(byte) 0xff, '0'}));
        // Encoding null also gives null.
        assertNull(HexCodec.encode(null));
    }
}
