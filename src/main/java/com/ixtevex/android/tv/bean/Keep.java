/*
 * Stores a video the user kept under one config in the app database, with its name, picture and
 * time. Rows are looked up and removed by the pair of config id and key. The key splits into site
 * key and vod id the same way as in History. save only stamps the time, so cid and key must be set
 * before it runs.
 */
package com.ixtevex.android.tv.bean;

import com.ixtevex.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A kept video of one config (cid), keyed like History.
 */
public class Keep {

    private String key;
    private String vodName;
    private String vodPic;
    private long createTime;
    private int cid;

    public static Keep find(int cid, String key) {
        return AppDatabase.get().getKeepDao().find(cid, key);
    }

    public static List<Keep> getAll(int cid) {
        return AppDatabase.get().getKeepDao().getAll(cid);
    }

    public Keep save() {
        setCreateTime(System.currentTimeMillis());
        AppDatabase.get().getKeepDao().insertOrUpdate(this);
        return this;
    }

    public Keep delete() {
        AppDatabase.get().getKeepDao().delete(cid, key);
        return this;
    }

    public String getSiteKey() {
        // This is a regex split: it returns the part before the first SYMBOL, or the whole key
        // when there is none.
        return key.split(AppDatabase.SYMBOL)[0];
    }

    public String getVodId() {
        String[] parts = key.split(AppDatabase.SYMBOL);
        // The result is empty when the key holds no SYMBOL or nothing after it.
        return parts.length > 1 ? parts[1] : "";
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Keep)) return false;
        Keep it = (Keep) obj;
        // Equal by config id and key only, matching hashCode.
        return cid == it.cid && key.equals(it.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + cid;
    }
}
