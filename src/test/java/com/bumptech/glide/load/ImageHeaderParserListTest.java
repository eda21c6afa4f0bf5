/*
 * Checks that ImageHeaderParserList asks its parsers in order and returns the first answer that is
 * not unknown. Every parser must see the data from its first byte, even after an earlier parser
 * has read ahead. Greedy consumes ten bytes and knows nothing, and FirstByte reports whatever byte
 * it reads first. noMark hides mark support, so the list cannot lean on the stream's own mark and
 * reset. A short PNG header drives both the stream path and the ByteBuffer path.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParserListTest {
    /**
     * A short PNG header that DefaultImageHeaderParser reports as PNG_A.
     */
    static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0};

    /** Reads past the header, then knows nothing: the next parser must start at byte 0 again. */
    static class Greedy implements ImageHeaderParser {
        public ImageType getType(InputStream is) throws IOException {
            is.skip(10);
            return ImageType.UNKNOWN;
        }

        public ImageType getType(ByteBuffer bb) {
            bb.position(10);
            return ImageType.UNKNOWN;
        }

        public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            is.skip(10);
            return -1;
        }

        /**
         * Leaves the buffer untouched; only the stream variants and getType read ahead.
         */
        public int getOrientation(ByteBuffer bb, ArrayPool pool) {
            return -1;
        }
    }

    static final class FirstByte extends Greedy {
        public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            // The byte read first is 0x89 only when the stream has been rewound to the start of
            // the PNG data.
            return is.read();
        }
    }

    static InputStream noMark(byte[] data) {
        return new FilterInputStream(new ByteArrayInputStream(data)) {
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void firstKnownAnswerFromTheStart() throws IOException {
        ArrayPool pool = new LruArrayPool();
        List<ImageHeaderParser> parsers = Arrays.asList(new Greedy(), new DefaultImageHeaderParser());
        // Greedy skips ten bytes first, yet the default parser still finds the signature, so the
        // list rewinds even though the stream cannot mark.
        assertEquals(ImageHeaderParser.ImageType.PNG_A, ImageHeaderParserList.getType(pool, noMark(PNG), parsers));
        // Greedy moves the buffer to position 10, and the second parser still reads from the
        // start.
        assertEquals(ImageHeaderParser.ImageType.PNG_A, ImageHeaderParserList.getType(parsers, ByteBuffer.wrap(PNG)));
        // 0x89 is the first byte of PNG, so FirstByte read from byte 0 after Greedy's skip.
        assertEquals(0x89, ImageHeaderParserList.getOrientation(pool, noMark(PNG), Arrays.asList(new Greedy(), new FirstByte())));
        // When no parser knows, the orientation is -1.
        assertEquals(-1, ImageHeaderParserList.getOrientation(pool, noMark(PNG), Arrays.asList(new Greedy())));
        // A null stream gives UNKNOWN.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParserList.getType(pool, null, parsers));
    }
}
