package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A channel's programme guide, keyed by the channel name.
 */
public class Epg {

    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }
}
