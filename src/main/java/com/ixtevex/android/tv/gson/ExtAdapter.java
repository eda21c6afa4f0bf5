/*
 * Gson deserializer that turns any JSON value into a string: a primitive gives its text, an array
 * or object gives its JSON text, and anything else gives "".
 */
package com.ixtevex.android.tv.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class ExtAdapter implements JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonPrimitive()) return json.getAsJsonPrimitive().getAsString();
        if (json.isJsonArray() || json.isJsonObject()) return json.toString();
        return "";
    }
}
