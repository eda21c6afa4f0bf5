package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A live channel and the group it is shown in.
 */
public class Channel {

    @SerializedName("name")
    private String name;

    private transient Group group;

    public String getName() {
        return name;
    }

    public Group getGroup() {
        return group;
    }

    public Channel group(Group group) {
        this.group = group;
        return this;
    }
}
