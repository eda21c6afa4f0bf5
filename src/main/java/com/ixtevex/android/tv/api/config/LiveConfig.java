/*
 * Loads the live-TV source list on the App executor and reports back by posting callback runnables
 * to the main thread. The config URL yields either a JSON object, whose "lives" array later
 * replaces the list, or a playlist that becomes one Live. After the JSON case, handleConfig
 * fetches the first live's playlist. Without its own Config, it follows VodConfig.current(1) on
 * each getConfig call. Worker threads change the lives list, and getLives hands it out directly.
 */
package com.ixtevex.android.tv.api.config;

import android.text.TextUtils;

import com.github.ralmelia.utils.Json;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.bean.Channel;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.Group;
import com.ixtevex.android.tv.bean.Live;
import com.tqkj.app.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.ToastUtils;

import api.ApiCallback;

/**
 * Process-wide live config. Its URL gives either a JSON config with "lives" or one playlist of m3u or
 * txt lines; the first live's playlist is parsed into groups and channels.
 */
public class LiveConfig {

    /**
     * Captures the quoted group-title value: `#EXTINF:-1 group-title="News",CCTV 1` gives "News".
     */
    private static final Pattern GROUP = Pattern.compile("group-title=\"([^\"]*)\"");
    private final List<Live> lives = new ArrayList<>();
    private Config config;

    public static class Loader {
        static volatile LiveConfig INSTANCE = new LiveConfig();

        private Loader() {}
    }

    public static LiveConfig get() {
        return Loader.INSTANCE;
    }

    /**
     * clear runs first so the previous config and lives do not carry into the new load.
     */
    public static void load(Config config, ApiCallback callback) {
        get().clear().config(config).load(callback);
    }

    public LiveConfig init() {
        return config(VodConfig.current(1));
    }

    public LiveConfig config(Config config) {
        this.config = config;
        return this;
    }

    public LiveConfig clear() {
        this.config = null;
        lives.clear();
        return this;
    }

    public Config getConfig() {
        return config == null ? VodConfig.current(1) : config;
    }

    public List<Live> getLives() {
        return lives;
    }

    public void load() {
        load(new ApiCallback());
    }

    public void load(ApiCallback callback) {
        App.execute(() -> loadConfig(callback));
    }

    /**
     * An empty URL reports success at once with no lives. Otherwise the fetched text is saved into
     * the config row before it is classified.
     */
    private void loadConfig(ApiCallback callback) {
        try {
            Config config = getConfig();
            if (TextUtils.isEmpty(config.getUrl())) {
                App.post(new SuccessCallbackRunnable(1, callback));
                return;
            }
            String text = VodConfig.read(config.getUrl());
            config.json(text).save();
            // Json.valid also accepts arrays, but getAsJsonObject then throws
            // IllegalStateException, which the catch reports as an error.
            if (Json.valid(text)) {
                App.post(new JsonCallbackRunnable(callback, Json.parse(text).getAsJsonObject(), 0));
                return;
            }
            // For plain playlist text, Gson builds a Live from the config's name and url, and
            // parse fills it. The list is appended to, so this path relies on clear() having run.
            JsonObject object = new JsonObject();
            object.addProperty("name", config.getName());
            object.addProperty("url", config.getUrl());
            Live live = App.gson().fromJson(object, Live.class);
            parse(live, text);
            lives.add(live);
            App.post(new SuccessCallbackRunnable(1, callback));
        } catch (Throwable e) {
            App.post(new ErrorCallbackRunnable(callback, e, 0));
            e.printStackTrace();
        }
    }

    void parse(JsonObject object) {
        lives.clear();
        lives.addAll(VodConfig.list(object, "lives", new TypeToken<List<Live>>() {}));
    }

    public static void handleConfig(ApiCallback callback, JsonObject object) {
        get().parse(object);
        // The conditional is typed Live, which selects the load(Live, ...) overload. With no
        // lives, a null home skips fetching and success is still posted.
        load(get().lives.isEmpty() ? null : get().lives.get(0), callback);
    }

    /**
     * Off the main thread, reads and parses the live's playlist when it has no groups yet.
     */
    public static void load(Live home, ApiCallback callback) {
        App.execute(() -> {
            try {
                // A live that already has groups is not fetched again.
                if (home != null && home.getGroups().isEmpty()) parse(home, VodConfig.read(home.getUrl()));
                App.post(new SuccessCallbackRunnable(1, callback));
            } catch (Throwable e) {
                App.post(new ErrorCallbackRunnable(callback, e, 0));
            }
        });
    }

    /**
     * m3u: "#EXTINF:... group-title="G",Name" followed by the URL line. txt: "G,#genre#" starts a group,
     * "Name,url#url" adds a channel. A channel named twice in a group gathers the URLs.
     */
    public static void parse(Live live, String text) {
        // name holds the channel from the last #EXTINF until the next plain line takes it as its
        // URL. A second #EXTINF before that replaces it.
        Group group = null;
        String name = null;
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                Matcher matcher = GROUP.matcher(line);
                group = group(live, matcher.find() ? matcher.group(1) : "");
                // The name is the text after the last comma. With no comma, lastIndexOf gives -1,
                // so the whole #EXTINF line becomes the name.
                name = line.substring(line.lastIndexOf(',') + 1).trim();
            } else if (line.startsWith("#") || line.isEmpty()) {
                continue;
            } else if (line.contains(",#genre#")) {
                // The txt header "News,#genre#" opens or reuses group News. The header test comes
                // before the pending-name branch, so a line containing ",#genre#" is always read
                // as a header.
                group = group(live, line.substring(0, line.indexOf(',')).trim());
            } else if (name != null) {
                // Any other plain line after #EXTINF is that channel's URL. group is set here
                // because every #EXTINF sets one.
                channel(group, name).getUrls().add(line);
                name = null;
            } else if (line.contains(",")) {
                if (group == null) group = group(live, "");
                String[] urls = line.substring(line.indexOf(',') + 1).split("#");
                for (String url : urls) if (!url.trim().isEmpty()) channel(group, line.substring(0, line.indexOf(',')).trim()).getUrls().add(url.trim());
            }
        }
    }

    private static Group group(Live live, String name) {
        for (Group group : live.getGroups()) if (group.getName().equals(name)) return group;
        Group group = Group.create(name);
        live.getGroups().add(group);
        return group;
    }

    /**
     * Exact-name lookup, so a channel listed twice in one group collects all its URLs.
     */
    private static Channel channel(Group group, String name) {
        for (Channel channel : group.getChannel()) if (channel.getName().equals(name)) return channel;
        Channel channel = Channel.create(name);
        group.getChannel().add(channel);
        return channel;
    }

    /**
     * Calls success directly on the calling thread, unlike the posted runnables.
     */
    public static void finishLoad(ApiCallback callback) {
        callback.success();
    }

    public static void reportLoadError(ApiCallback callback, Throwable error) {
        callback.error(ToastUtils.getError(R.string.error_config_get, error));
    }
}
