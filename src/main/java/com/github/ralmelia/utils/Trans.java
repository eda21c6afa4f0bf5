package com.github.ralmelia.utils;

import android.icu.text.Transliterator;

/**
 * Converts Simplified Chinese to Traditional with ICU's "Hans-Hant" transliterator, created on
 * first use. Null or empty text is returned unchanged.
 */
public class Trans {

    private static Transliterator s2t;

    public static String s2t(String text) {
        if (text == null || text.isEmpty()) return text;
        if (s2t == null) s2t = Transliterator.getInstance("Hans-Hant");
        return s2t.transliterate(text);
    }
}
