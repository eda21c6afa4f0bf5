/*
 * Builds a subtitle from a path. For "dir/movie.srt" the name is "movie.srt", the last part of the
 * path, and the url is the full path.
 */
package com.ixtevex.android.tv.bean;

import java.io.File;

/**
 * An external subtitle: its name and url.
 */
public class Sub {

    private String name;
    private String url;

    public static Sub from(String path) {
        Sub sub = new Sub();
        sub.name = new File(path).getName();
        sub.url = path;
        return sub;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
