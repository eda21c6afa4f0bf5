package com.ixtevex.android.tv.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtevex.android.tv.bean.Filter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilterAdapter implements JsonDeserializer<LinkedHashMap<String, List<Filter>>> {

    @Override
    public LinkedHashMap<String, List<Filter>> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        LinkedHashMap<String, List<Filter>> items = new LinkedHashMap<>();
        JsonObject obj = json.getAsJsonObject(); if (obj == null) return items;
        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
            List<Filter> itemResult = new ArrayList<>();
            JsonElement itemEntry = obj.get(entry.getKey());
            // A lone object is wrapped as a one-item list so every key maps to a list; any value
            // that is not an object is read as an array of filter objects.
            if (itemEntry.isJsonObject()) itemResult.add(Filter.objectFrom(itemEntry).check().trans());
            else for (JsonElement element : itemEntry.getAsJsonArray()) itemResult.add(Filter.objectFrom(element).check().trans());
            items.put(entry.getKey(), itemResult);
        }
        return items;
    }
}
