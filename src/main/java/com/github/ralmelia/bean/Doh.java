/*
 * Gson-mapped name and URL pair whose identity is its URL alone, so two entries with the same URL
 * but different names are equal and hash alike.
 */
package com.github.ralmelia.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.App;

/**
 * A DNS-over-HTTPS server from the VOD config's "doh" list, stored in the "doh" setting as JSON.
 */
public class Doh {

    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    /**
     * Never returns null: JSON that Gson maps to null and JSON that fails to parse both yield an
     * empty Doh.
     */
    public static Doh objectFrom(String json) {
        try {
            Doh doh = App.gson().fromJson(json, Doh.class);
            return doh == null ? new Doh() : doh;
        } catch (Exception e) {
            return new Doh();
        }
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Doh && getUrl().equals(((Doh) obj).getUrl());
    }

    @Override
    public int hashCode() {
        return getUrl().hashCode();
    }

    @Override
    public String toString() {
        return App.gson().toJson(this);
    }
}
