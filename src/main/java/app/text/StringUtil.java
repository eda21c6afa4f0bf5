package app.text;

public final class StringUtil {

    /** Drops whitespace and invisible characters a typed or pasted URL can't hold. */
    public static String sanitize(String text) {
        return text.replaceAll("[\\s\\u200B-\\u200D\\uFEFF]", "");
    }
}
