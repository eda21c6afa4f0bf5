/*
 * Loads the VOD source on the App executor. loadConfig fetches or reuses the text, saves it into
 * the Config row and posts the parsed object onward. handleConfig then appends sites, parses and
 * doh entries, sets the wallpaper URL, makes the first site home, and fills LiveConfig from the
 * same object when that has no URL. finishLoad starts a wallpaper sync when one is needed. All
 * state sits in one shared instance that clear() resets.
 */
package com.ixtevex.android.tv.api.config;

import android.text.TextUtils;

import com.github.ralmelia.bean.Doh;
import com.github.ralmelia.net.OkHttp;
import com.github.ralmelia.utils.Asset;
import com.github.ralmelia.utils.Json;
import com.github.ralmelia.utils.Path;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.Parse;
import com.ixtevex.android.tv.bean.Site;
import com.tqkj.app.tv.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.StreamUtils;

import utils.ToastUtils;

import api.ApiCallback;

/**
 * Process-wide VOD config: its sites, parses, doh entries and wallpaper URL, read from a file:, assets or
 * http URL. The text is kept in the Config row's json, so a load with cache reuses it until json("") clears it.
 */
public class VodConfig {

    /**
     * These lists are filled only by addAll in handleConfig, so clear() must run between loads or
     * entries repeat.
     */
    private final List<Site> sites = new ArrayList<>();
    private final List<Parse> parses = new ArrayList<>();
    private final List<Doh> doh = new ArrayList<>();
    private Config config;
    private Site home;
    private Parse parse;
    private String wall;

    public static class Loader {
        static volatile VodConfig INSTANCE = new VodConfig();

        private Loader() {}
    }

    public static VodConfig get() {
        return Loader.INSTANCE;
    }

    public static int getCid() {
        return get().getConfig().getId();
    }

    /**
     * With cache false, the URL is always fetched again and stored json is ignored.
     */
    public static void load(Config config, ApiCallback callback) {
        get().clear().config(config).load(callback, false);
    }

    public VodConfig init() {
        return config(current(0));
    }

    public VodConfig config(Config config) {
        this.config = config;
        return this;
    }

    public VodConfig clear() {
        this.config = null;
        this.home = null;
        this.parse = null;
        this.wall = null;
        sites.clear();
        parses.clear();
        doh.clear();
        return this;
    }

    public Config getConfig() {
        return config == null ? current(0) : config;
    }

    /**
     * Shared with LiveConfig, which asks for type 1. With no stored rows of that type, a fresh
     * Config.create(type, null) is returned.
     */
    static Config current(int type) {
        List<Config> items = Config.getAll(type);
        return items.isEmpty() ? Config.create(type, null) : items.get(0);
    }

    public void load(ApiCallback callback, boolean cache) {
        App.execute(() -> loadConfig(callback, cache));
    }

    private void loadConfig(ApiCallback callback, boolean cache) {
        try {
            Config config = getConfig();
            if (TextUtils.isEmpty(config.getUrl())) {
                App.post(new CacheTaskRunnable(0, callback));
                return;
            }
            // With cache on and stored json present, no I/O happens. Empty stored json forces a
            // read.
            String text = cache && !TextUtils.isEmpty(config.getJson()) ? config.getJson() : read(config.getUrl());
            config.json(text).save();
            // Only a JSON object is accepted: "[]" makes getAsJsonObject throw
            // IllegalStateException, and non-JSON text throws a parse exception. Both reach
            // ErrorCallbackRunnable.
            App.post(new JsonCallbackRunnable(callback, Json.parse(text).getAsJsonObject(), 1));
        } catch (Throwable e) {
            App.post(new ErrorCallbackRunnable(callback, e, 1));
            e.printStackTrace();
        }
    }

    static String read(String url) throws IOException {
        // Both http and https are fetched synchronously on the calling thread. The status code is
        // not checked, so whatever body arrives is returned.
        if (url.startsWith("http")) return OkHttp.newCall(url).execute().body().string();
        if (!url.startsWith("file") && !url.startsWith("assets")) throw new IOException("unsupported url: " + url);
        try (InputStream stream = url.startsWith("file") ? new FileInputStream(Path.local(url)) : Asset.open(url)) {
            return new String(StreamUtils.readAllBytes(stream), StandardCharsets.UTF_8);
        }
    }

    static <T> List<T> list(JsonObject object, String key, TypeToken<List<T>> type) {
        JsonElement element = object.get(key);
        // A missing key or a non-array value gives a new empty list, so "sites":{} yields [].
        return element == null || !element.isJsonArray() ? new ArrayList<>() : App.gson().fromJson(element, type.getType());
    }

    public static void handleConfig(ApiCallback callback, JsonObject object) {
        try {
            VodConfig config = get();
            config.sites.addAll(list(object, "sites", new TypeToken<List<Site>>() {}));
            config.parses.addAll(list(object, "parses", new TypeToken<List<Parse>>() {}));
            config.doh.addAll(list(object, "doh", new TypeToken<List<Doh>>() {}));
            // getAsString throws for an object or array wallpaper value, and the catch then fails
            // the whole handleConfig.
            config.wall = object.has("wallpaper") ? object.get("wallpaper").getAsString() : "";
            if (TextUtils.isEmpty(LiveConfig.get().getConfig().getUrl())) LiveConfig.get().parse(object);
            if (!config.sites.isEmpty()) config.home = config.sites.get(0);
            // This runnable goes to the executor, while the other callback runnables here are
            // posted to the main thread.
            App.execute(new CacheTaskRunnable(1, callback));
        } catch (Throwable e) {
            App.post(new ErrorCallbackRunnable(callback, e, 2));
            e.printStackTrace();
        }
    }

    public static void finishLoad(ApiCallback callback) {
        String wall = get().getWall();
        // The wallpaper config loads with its own empty ApiCallback, so its outcome never reaches
        // callback.
        if (WallConfig.get().needSync(wall)) WallConfig.get().config(Config.find(wall, 2)).load(new ApiCallback());
        App.post(new CacheTaskRunnable(0, callback));
    }

    public static void reportLoadError(ApiCallback callback, Throwable error) {
        callback.error(ToastUtils.getError(R.string.error_config_get, error));
    }

    public static void reportParseError(ApiCallback callback, Throwable error) {
        callback.error(ToastUtils.getError(R.string.error_config_parse, error));
    }

    public Site getSite(String key) {
        // Linear search by key. An unknown key returns a new empty Site, never null.
        for (Site site : sites) if (site.getKey().equals(key)) return site;
        return new Site();
    }

    public Site getHome() {
        return home == null ? new Site() : home;
    }

    public void setHome(Site home) {
        this.home = home;
    }

    public List<Parse> getParses() {
        return parses;
    }

    public Parse getParse() {
        // Null until setParse is called, and clear() resets it.
        return parse;
    }

    public void setParse(Parse parse) {
        this.parse = parse;
    }

    public List<Doh> getDoh() {
        return doh;
    }

    public String getWall() {
        return TextUtils.isEmpty(wall) ? "" : wall;
    }
}
