/*
 * Keeps config addresses in the app database, one row per url and type, and offers lookups by id,
 * by url or by type. find by url returns the stored row or saves a new one. save stamps the time,
 * then inserts or updates depending on whether an id has been assigned. Two configs are equal when
 * type and url match, whatever their id, name or time.
 */
package com.ixtevex.android.tv.bean;

import android.text.TextUtils;

import com.ixtevex.android.tv.db.AppDatabase;

import java.util.List;
import java.util.Objects;

/**
 * A stored config address: type 0 vod, 1 live, 2 wallpaper.
 */
public class Config {

    private int id;
    private int type;
    private long time;
    private String url;
    private String name;
    private String json;

    public static Config create(int type, String url) {
        Config item = new Config();
        item.setType(type);
        item.setUrl(url);
        return item;
    }

    public static Config find(int id) {
        return AppDatabase.get().getConfigDao().findById(id);
    }

    public static Config find(String url, int type) {
        Config item = AppDatabase.get().getConfigDao().find(url, type);
        // A new config with an empty url comes back unsaved with id 0, since save skips it.
        return item != null ? item : create(type, url).save();
    }

    public static Config find(String url, String name, int type) {
        Config item = find(url, type);
        // update only writes when the row has an id, so a name set on an unsaved config stays in
        // memory.
        item.setName(name);
        return item.update();
    }

    public static List<Config> getAll(int type) {
        return AppDatabase.get().getConfigDao().getAll(type);
    }

    public static void delete(String url, int type) {
        AppDatabase.get().getConfigDao().delete(url, type);
    }

    public static Config wall() {
        List<Config> items = getAll(2);
        // With no wallpaper config stored, this returns an unsaved config with a null url, whose
        // isEmpty is true.
        return items.isEmpty() ? create(2, null) : items.get(0);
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

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getDesc() {
        return TextUtils.isEmpty(name) ? url : name;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }

    public Config url(String url) {
        setUrl(url);
        return this;
    }

    public Config json(String json) {
        setJson(json);
        return this;
    }

    /**
     * Stamps the time and stores the row, inserting it when new. An empty config is not stored.
     */
    public Config save() {
        if (isEmpty()) return this;
        setTime(System.currentTimeMillis());
        // An id of 0 marks a row not yet stored. The id returned by the insert is kept so later
        // saves update the same row.
        if (id == 0) setId(AppDatabase.get().getConfigDao().insert(this).intValue());
        else update();
        return this;
    }

    public Config update() {
        if (id != 0) AppDatabase.get().getConfigDao().update(this);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Config)) return false;
        Config it = (Config) obj;
        // Id, name, time and json are ignored here, matching hashCode over type and url.
        return type == it.type && TextUtils.equals(url, it.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, url);
    }
}
