package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A parse (video address resolver) of a vod config.
 */
public class Parse {

    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
