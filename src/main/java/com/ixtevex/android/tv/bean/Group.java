/*
 * Holds a named group of live channels. Only the name is read from JSON. The channel list and the
 * selected position are transient, so they start empty and at 0 and are filled in memory.
 */
package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of live channels and the channel position last selected in it.
 */
public class Group {

    @SerializedName("name")
    private String name;

    private transient int position;
    private transient List<Channel> channel;

    public static Group create(String name) {
        Group item = new Group();
        item.name = name;
        return item;
    }

    public String getName() {
        return name;
    }

    public List<Channel> getChannel() {
        // The list is created on first access, so callers can add to it directly.
        return channel == null ? channel = new ArrayList<>() : channel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
