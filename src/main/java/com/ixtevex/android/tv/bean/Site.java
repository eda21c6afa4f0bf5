/*
 * Describes one site entry of a vod config as read from JSON, with ext passed through its own
 * adapter. The string getters turn null into an empty string, so callers need not check.
 */
package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.gson.ExtAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A video site of a vod config.
 */
public class Site {

    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("api")
    private String api;
    @SerializedName("ext")
    @JsonAdapter(ExtAdapter.class)
    private String ext;
    @SerializedName("categories")
    private List<String> categories;
    @SerializedName("style")
    private Style style;

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getApi() {
        return api == null ? "" : api;
    }

    public String getExt() {
        return ext == null ? "" : ext;
    }

    public List<String> getCategories() {
        // A missing list yields a new empty list that is not stored, so additions to it are
        // dropped.
        return categories == null ? new ArrayList<>() : categories;
    }

    /**
     * The site's own style, else the given one.
     */
    public Style getStyle(Style style) {
        // The order is the reverse of Result.getStyle, where the argument wins.
        return this.style != null ? this.style : style;
    }
}
