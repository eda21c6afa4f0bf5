package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

/** 作用：通过list遍历找出来的
 * Utility classes to obtain the orientation of an image if present from a list of {@link ImageHeaderParser ImageHeaderParsers} and the type for an image from a list of {@link ImageHeaderParser ImageHeaderParsers}. */
public final class ImageHeaderParserList {
    /**
     * Tries the parsers in list order and returns the first orientation other than -1. Returns -1
     * for a null stream or when no parser knows the orientation.
     */
    public static int getOrientation(ArrayPool byteArrayPool, InputStream inputStream, List list) throws IOException {
        if(inputStream == null) {
            return -1;
        }
        if(!inputStream.markSupported()) {
            // 不支持 mark 时包装为可 mark 的缓冲流
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // Every parser must start at the same position, so the stream is marked once and reset
        // after each attempt, even when a parser throws. A parser that reads more than 0x500000
        // bytes (5 MiB) may invalidate the mark.
        inputStream.mark(0x500000);
        int size = list.size();
        for(int i = 0; i < size; ++i) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                int orientation = imageHeaderParser.getOrientation(inputStream, byteArrayPool);
                if(orientation != -1) {
                    return orientation;
                }
            } finally {
                inputStream.reset();
            }
        }
        return -1;
    }

    /**
     * The buffer variant uses no mark. Instead, ByteBufferUtil.rewind runs on the buffer after every parser
     * attempt, whether the parser returned or threw.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if(byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for(int i = 0; i < size; ++i) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                ImageHeaderParser.ImageType imageType = imageHeaderParser.getType(byteBuffer);
                if(imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                ByteBufferUtil.rewind(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Uses the same mark-and-reset scheme as getOrientation and returns the first type other than UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(ArrayPool byteArrayPool, InputStream inputStream, List list) throws IOException {
        if(inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if(!inputStream.markSupported()) {
            // 不支持 mark 时包装为可 mark 的缓冲流
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        inputStream.mark(0x500000);
        int size = list.size();
        for(int i = 0; i < size; ++i) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                ImageHeaderParser.ImageType imageType = imageHeaderParser.getType(inputStream);
                if(imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
