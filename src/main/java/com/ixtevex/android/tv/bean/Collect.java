package com.ixtevex.android.tv.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of one site; a null site holds the results of all sites.
 */
public class Collect {

    private Site site;
    private List<Vod> list;

    public static Collect create(List<Vod> list) {
        Collect item = new Collect();
        item.list = new ArrayList<>(list);
        return item;
    }

    public Site getSite() {
        return site;
    }

    public List<Vod> getList() {
        return list;
    }
}
