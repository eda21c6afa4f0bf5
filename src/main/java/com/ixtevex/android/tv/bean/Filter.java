/*
 * Maps one filter row of a category from JSON through the app's shared Gson instance, either from
 * a single element or from a whole JSON array. Callers can run check to make sure the value list
 * exists before reading it.
 */
package com.ixtevex.android.tv.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter row of a category: its key, name, initial value and values.
 */
public class Filter {

    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("init")
    private String init;
    @SerializedName("value")
    private List<Value> value;

    public static Filter objectFrom(JsonElement element) {
        return App.gson().fromJson(element, Filter.class);
    }

    public static List<Filter> arrayFrom(String str) {
        List<Filter> items = App.gson().fromJson(str, new TypeToken<List<Filter>>() {}.getType());
        // Gson yields null for input such as the JSON literal null. An empty list is returned
        // instead, so callers never get null.
        return items == null ? new ArrayList<>() : items;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getInit() {
        return init;
    }

    public List<Value> getValue() {
        return value;
    }

    public Filter check() {
        if (value == null) value = new ArrayList<>();
        return this;
    }

    /**
     * Returns the same filter unchanged.
     */
    public Filter trans() {
        return this;
    }
}
