package com.ixtevex.android.tv.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A play source of a video and its episodes.
 */
public class Flag {

    private final String flag;
    private final List<Episode> episodes = new ArrayList<>();

    public Flag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }
}
