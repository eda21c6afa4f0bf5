/*
 * Gson-mapped live channel whose only serialized field is its name. The group link and URL list
 * are transient, so Gson skips them.
 */
package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A live channel and the group it is shown in.
 */
public class Channel {

    @SerializedName("name")
    private String name;

    private transient Group group;
    private transient List<String> urls;

    public static Channel create(String name) {
        Channel item = new Channel();
        item.name = name;
        return item;
    }

    public String getName() {
        return name;
    }

    public List<String> getUrls() {
        // Creates the list on first use, so it never returns null and callers can add to it
        // directly.
        return urls == null ? urls = new ArrayList<>() : urls;
    }

    public Group getGroup() {
        return group;
    }

    public Channel group(Group group) {
        this.group = group;
        return this;
    }
}
