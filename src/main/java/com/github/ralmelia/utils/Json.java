/*
 * Parses text with Gson's JsonParser. valid is true only for an object or array, so primitives,
 * JSON null and unparsable text all give false.
 */
package com.github.ralmelia.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class Json {

    public static boolean valid(String text) {
        try {
            JsonElement element = parse(text);
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

    public static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }
}
