/*
 * Renders text as a square QR code bitmap, with the size given in dp and converted to pixels, and
 * the margin passed to ZXing as its MARGIN hint in UTF-8 mode.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public class QRCode {

    public static Bitmap getBitmap(int size, int margin, String text) {
        try {
            int px = DimenUtils.dp(size);
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, margin);
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, px, px, hints);
            int[] pixels = new int[px * px];
            // BitMatrix is read as (x, y) while the pixel array is row-major, hence index y*px+x;
            // set bits become black.
            for (int y = 0; y < px; y++) for (int x = 0; x < px; x++) pixels[y * px + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            return Bitmap.createBitmap(pixels, px, px, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // Any encoding failure, such as text too long for a QR code, returns null instead of
            // throwing.
            return null;
        }
    }
}
