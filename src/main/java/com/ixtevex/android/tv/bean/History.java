/*
 * Records the playback state of a watched video for one config and stores it in the app database.
 * Rows are found and deleted by the pair of config id and key, and getSiteKey and getVodId split
 * the key back into its two parts. update sets the config id and the time before writing. Equality
 * and hashing use the same cid and key pair.
 */
package com.ixtevex.android.tv.bean;

import com.ixtevex.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A watched video of one config (cid); key is the site key and the vod id joined by
 * AppDatabase.SYMBOL.
 */
public class History {

    private String key;
    private String vodPic;
    private String vodName;
    private String vodFlag;
    private String vodRemarks;
    private String episodeUrl;
    private boolean revSort;
    private boolean revPlay;
    private long createTime;
    private long opening;
    private long ending;
    private long position;
    private long duration;
    /**
     * A new entry starts at speed 1 and scale -1 until playback sets them.
     */
    private float speed = 1;
    private int player;
    private int scale = -1;
    private int cid;

    public static History find(int cid, String key) {
        return AppDatabase.get().getHistoryDao().findHistory(cid, key);
    }

    public static List<History> get(int cid) {
        return AppDatabase.get().getHistoryDao().findHistories(cid);
    }

    public static void delete(int cid) {
        AppDatabase.get().getHistoryDao().deleteHistory(cid);
    }

    public History delete() {
        AppDatabase.get().getHistoryDao().deleteHistory(cid, key);
        return this;
    }

    /**
     * Stores this entry under the given config, inserting it or updating the stored one.
     */
    public History update(int cid) {
        setCid(cid);
        // The time is refreshed on each update, so createTime tracks the last write, not the
        // first.
        setCreateTime(System.currentTimeMillis());
        AppDatabase.get().getHistoryDao().insertOrUpdate(this);
        return this;
    }

    public String getSiteKey() {
        // String.split treats AppDatabase.SYMBOL as a regular expression. The site key is the text
        // before its first match, or the whole key when there is none.
        return key.split(AppDatabase.SYMBOL)[0];
    }

    public String getVodId() {
        // For a key made of site, SYMBOL and id, the id comes back. A key without SYMBOL, or one
        // ending in it, yields a single part because split drops trailing empty strings, so the
        // result is empty. Only the text up to a second SYMBOL is returned.
        String[] parts = key.split(AppDatabase.SYMBOL);
        return parts.length > 1 ? parts[1] : "";
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVodPic() {
        return vodPic;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodFlag() {
        return vodFlag;
    }

    public void setVodFlag(String vodFlag) {
        this.vodFlag = vodFlag;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }

    public String getEpisodeUrl() {
        return episodeUrl;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    public boolean isRevSort() {
        return revSort;
    }

    public void setRevSort(boolean revSort) {
        this.revSort = revSort;
    }

    public boolean isRevPlay() {
        return revPlay;
    }

    public void setRevPlay(boolean revPlay) {
        this.revPlay = revPlay;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getOpening() {
        return opening;
    }

    public void setOpening(long opening) {
        this.opening = opening;
    }

    public long getEnding() {
        return ending;
    }

    public void setEnding(long ending) {
        this.ending = ending;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getPlayer() {
        return player;
    }

    public void setPlayer(int player) {
        this.player = player;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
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
        if (!(obj instanceof History)) return false;
        History it = (History) obj;
        // Other fields are ignored, so two entries for the same video under one config are equal.
        // key must not be null here.
        return cid == it.cid && key.equals(it.key);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals: the key hash times 31 plus cid. For example, a
        // key hash of 10 and cid 2 give 312.
        return key.hashCode() * 31 + cid;
    }
}
