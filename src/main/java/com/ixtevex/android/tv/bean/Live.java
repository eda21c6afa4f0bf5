/*
 * Describes one live source read from JSON and keeps a per-source skip flag in Hawk, under
 * "live_pass_" plus the source name. The flag is read lazily on the first isPass call. pass
 * changes it only in memory, and save writes the current value back.
 */
package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * A live source. Its pass flag (skip it) is kept per name.
 */
public class Live {

    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("epg")
    private String epg;

    private transient Boolean pass;
    /**
     * This list is transient, filled in memory and created empty on first access.
     */
    private transient List<Group> groups;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getEpg() {
        return epg;
    }

    public List<Group> getGroups() {
        return groups == null ? groups = new ArrayList<>() : groups;
    }

    public boolean isPass() {
        if (pass == null) pass = Hawk.get("live_pass_" + name, false);
        return pass;
    }

    public Live pass(boolean pass) {
        this.pass = pass;
        return this;
    }

    public Live save() {
        Hawk.put("live_pass_" + name, isPass());
        return this;
    }
}
