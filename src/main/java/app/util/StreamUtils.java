/*
 * Small stream helpers that drain an InputStream into a byte array or a String, or write an array
 * to an OutputStream. None of them closes the streams passed in.
 */
package app.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * IO 工具类
 */
public final class StreamUtils {

    public static final int ZERO = 0;

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while (-1 != (n = inputStream.read(buffer))) {
            // Only the n bytes filled by this read are copied, since a short read leaves stale
            // data at the end of buffer.
            byteArrayOutputStream.write(buffer, 0, n);
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static String readString(InputStream inputStream) throws IOException {
        if (inputStream == null) throw new IllegalArgumentException("Inputstream was null");
        // No charset is passed to the reader, so text is decoded with the platform default.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while(null != (line = bufferedReader.readLine())) {
            stringBuilder.append(line);
            // Every line is followed by the system line separator, including the last one. So
            // "a\r\nb" becomes "a", separator, "b", separator, and empty input gives "".
            stringBuilder.append(System.getProperty("line.separator"));
        }
        return stringBuilder.length() > ZERO ? stringBuilder.toString() : "";
    }

    public static void writeBytes(byte[] byteArray, OutputStream output)
            throws IOException {
        // A null array writes nothing and leaves output untouched.
        if (byteArray == null)
            return;
        output.write(byteArray);
    }
}
