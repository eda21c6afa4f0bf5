package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A group of live channels and the channel position last selected in it.
 */
public class Group {

    @SerializedName("name")
    private String name;

    private transient int position;

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
