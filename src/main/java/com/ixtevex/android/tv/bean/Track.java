/*
 * Records a track choice for one playback key and stores it in the app database. find and delete
 * work on every row with that key, and save passes this instance to the database insert. The
 * constructor sets only type and name, so group, track, player, key and the flags stay at 0, null
 * or false until set.
 */
package com.ixtevex.android.tv.bean;

import com.ixtevex.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A chosen audio, video or text track of one playback key.
 */
public class Track {

    private int id;
    private int type;
    private int group;
    private int track;
    private int player;
    /**
     * The key must be set before save so that find and delete by this key can reach the row.
     */
    private String key;
    private String name;
    private boolean selected;
    private boolean adaptive;

    /**
     * No setter exists for type or name, so these two are fixed once built.
     */
    public Track(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public static List<Track> find(String key) {
        return AppDatabase.get().getTrackDao().findByKey(key);
    }

    public static void delete(String key) {
        AppDatabase.get().getTrackDao().deleteByKey(key);
    }

    public Track save() {
        AppDatabase.get().getTrackDao().insertTrack(this);
        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getTrack() {
        return track;
    }

    public void setTrack(int track) {
        this.track = track;
    }

    public int getPlayer() {
        return player;
    }

    public void setPlayer(int player) {
        this.player = player;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }
}
