package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A channel's programme guide, keyed by the channel name: the title of what is on.
 */
public class Epg {

    @SerializedName("key")
    private String key;
    @SerializedName("title")
    private String title;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }
}
