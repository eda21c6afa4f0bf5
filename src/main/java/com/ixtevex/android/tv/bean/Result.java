/*
 * Parses a site's JSON answer with the app's Gson instance and gives callers non-null values for
 * every part. Filters, url and msg go through their own type adapters. A failed or null parse
 * becomes an empty result. The list and map getters create and store empty collections, while
 * getUrl and getMsg return fresh defaults without storing them.
 */
package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.gson.FilterAdapter;
import com.ixtevex.android.tv.gson.MsgAdapter;
import com.ixtevex.android.tv.gson.UrlAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A site's answer: categories, videos, their filters and style, a play url or a message.
 */
public class Result {

    @SerializedName("class")
    private List<Class> types;
    @SerializedName("list")
    private List<Vod> list;
    @SerializedName("filters")
    @JsonAdapter(FilterAdapter.class)
    private LinkedHashMap<String, List<Filter>> filters;
    @SerializedName("style")
    private Style style;
    @SerializedName("url")
    @JsonAdapter(UrlAdapter.class)
    private Url url;
    @SerializedName("msg")
    @JsonAdapter(MsgAdapter.class)
    private String msg;

    public static Result objectFrom(String str) {
        try {
            Result result = App.gson().fromJson(str, Result.class);
            // Gson returns null for null input, so that case also falls back to an empty result.
            return result == null ? empty() : result;
        } catch (Exception e) {
            return empty();
        }
    }

    public static Result empty() {
        return new Result();
    }

    public List<Class> getTypes() {
        if (types == null) types = new ArrayList<>();
        return types;
    }

    public void setTypes(List<Class> types) {
        this.types = types;
    }

    public List<Vod> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public LinkedHashMap<String, List<Filter>> getFilters() {
        // LinkedHashMap keeps its keys in the order they were inserted.
        if (filters == null) filters = new LinkedHashMap<>();
        return filters;
    }

    /**
     * The given style wins; without one, the result's own, else the default.
     */
    public Style getStyle(Style style) {
        if (style != null) return style;
        return this.style != null ? this.style : new Style();
    }

    public Url getUrl() {
        // The fallback Url is new on each call and not stored, so values added to it are lost.
        return url == null ? Url.create() : url;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }
}
