/*
 * Holds one or more named play urls and the index of the one to use. get reads the url at that
 * index.
 */
package com.ixtevex.android.tv.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

/**
 * A play url, or several named ones with the chosen position.
 */
public class Url {

    @SerializedName("values")
    private List<Value> values;
    @SerializedName("position")
    private int position;

    public static Url create() {
        return new Url();
    }

    public static Url objectFrom(JsonElement element) {
        return App.gson().fromJson(element, Url.class);
    }

    public List<Value> getValues() {
        if (values == null) values = new ArrayList<>();
        return values;
    }

    public Url add(String url) {
        // A bare url gets an empty name.
        return add("", url);
    }

    public Url add(String name, String url) {
        getValues().add(new Value(name, url));
        return this;
    }

    public String get() {
        // An index past the end gives an empty string. With two values and position 2, the result
        // is "".
        return getValues().size() > position ? getValues().get(position).getV() : "";
    }
}
