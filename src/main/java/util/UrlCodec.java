/*
 * Trims surrounding whitespace, then percent-decodes with Uri.decode; null text throws.
 */
package util;

import android.net.Uri;

public class UrlCodec {

    public static String decode(String text) {
        return Uri.decode(text.trim());
    }
}
