package com.ixtevex.android.tv.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.ixtevex.android.tv.bean.Url;

import java.lang.reflect.Type;

public class UrlAdapter implements JsonDeserializer<Url> {

    @Override
    public Url deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonArray()) return convert(json.getAsJsonArray());
        if (json.isJsonObject()) return Url.objectFrom(json);
        return Url.create().add(json.getAsString());
    }

    private Url convert(JsonArray json) {
        Url urls = Url.create();
        // Steps by two, so ["a","x","b","y"] gives add("a","x") then add("b","y").
        for (int i = 0; i < json.size(); i += 2) {
            urls.add(json.get(i).getAsString(), json.get(i + 1).getAsString());
        }
        return urls;
    }
}
