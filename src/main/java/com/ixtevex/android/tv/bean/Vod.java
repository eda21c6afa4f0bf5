/*
 * Holds one video as read from a site's JSON and turns its play fields into play sources with
 * episodes.
 */
package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Vod {

    @SerializedName("vod_id")
    private String vodId;
    @SerializedName("vod_name")
    private String vodName;
    @SerializedName("vod_pic")
    private String vodPic;
    @SerializedName("vod_remarks")
    private String vodRemarks;
    @SerializedName("vod_content")
    private String vodContent;
    @SerializedName("vod_play_from")
    private String vodPlayFrom;
    @SerializedName("vod_play_url")
    private String vodPlayUrl;
    @SerializedName("vod_tag")
    private String vodTag;

    public String getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public String getVodContent() {
        return vodContent;
    }

    public boolean isFolder() {
        // Only a tag of exactly "folder" counts.
        return "folder".equals(vodTag);
    }

    /**
     * The play sources: vod_play_from names them split by $$$, vod_play_url holds each one's
     * episodes as name$url joined by #, in the same order.
     */
    public List<Flag> getVodFlags() {
        List<Flag> flags = new ArrayList<>();
        if (vodPlayFrom == null || vodPlayUrl == null) return flags;
        // $ is a regex character in String.split, so it is escaped. split also drops trailing
        // empty segments.
        String[] names = vodPlayFrom.split("\\$\\$\\$");
        String[] urls = vodPlayUrl.split("\\$\\$\\$");
        // Names and url groups pair by index. With three names and two groups, only two flags are
        // made.
        for (int i = 0; i < names.length && i < urls.length; i++) {
            Flag flag = new Flag(names[i].trim());
            for (String item : urls[i].split("#")) {
                // A limit of 2 splits at the first $ only, so "a$b$c" gives name "a" and url
                // "b$c".
                String[] split = item.split("\\$", 2);
                // An item without $ is used as both name and url, and blank items are skipped. For
                // example, "Ep1$x#y" gives episode Ep1 with url x, and episode y with url y.
                if (split.length == 2) flag.getEpisodes().add(new Episode(split[0].trim(), split[1].trim()));
                else if (!item.trim().isEmpty()) flag.getEpisodes().add(new Episode(item.trim(), item.trim()));
            }
            flags.add(flag);
        }
        return flags;
    }
}
