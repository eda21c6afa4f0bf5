/*
 * Holds the active wallpaper source as a Config in a process-wide singleton and turns it into the
 * REPO wallpaper file. load runs loadConfig through App.execute, which writes that file from a
 * local path or an asset. It can also use an HTTP download that may pass through text or JSON
 * pointers before the image is scaled to the screen. Results are posted as
 * SuccessCallbackRunnable, ErrorCallbackRunnable or CacheTaskRunnable. The selected wall index
 * lives in the "wall" preference, and RefreshEvent.wall() is fired to redraw.
 */
package com.ixtevex.android.tv.api.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.github.ralmelia.net.OkHttp;
import com.github.ralmelia.utils.Asset;
import com.github.ralmelia.utils.Json;
import com.github.ralmelia.utils.Path;
import com.github.ralmelia.utils.Prefers;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.bean.Config;
import com.tqkj.app.tv.R;

import java.nio.charset.StandardCharsets;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import utils.DimenUtils;
import utils.FileUtil;
import utils.ToastUtils;

import okhttp3.Response;

import event.RefreshEvent;

import api.ApiCallback;

public class WallConfig {

    /**
     * Indices 0 and 5 are backed by files from FileUtil.getWall, and 1 to 4 are built-in. REPO is
     * the file loadConfig writes.
     */
    public static final int ADMIN = 0;
    public static final int BUILTIN_MIN = 1;
    public static final int BUILTIN_MAX = 4;
    public static final int REPO = 5;

    private boolean sync;
    private Drawable drawable;
    private Config config;

    public static class Loader {
        static volatile WallConfig INSTANCE = new WallConfig();

        private Loader() {}
    }

    public static WallConfig get() {
        return Loader.INSTANCE;
    }

    public WallConfig clear() {
        this.config = null;
        return this;
    }

    public WallConfig config(Config config) {
        this.config = config;
        // A config without a URL keeps the previous sync value. Otherwise sync records whether
        // this URL equals the wall URL VodConfig holds.
        if (config.getUrl() == null) return this;
        this.sync = config.getUrl().equals(VodConfig.get().getWall());
        return this;
    }

    public Config getConfig() {
        return config == null ? Config.wall() : config;
    }

    public WallConfig init() {
        return config(Config.wall());
    }

    /**
     * An empty url never needs syncing. Otherwise it does when the current URL is empty or
     * differs, so url a against current a gives false and against b gives true.
     */
    public boolean needSync(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String current = getConfig().getUrl();
        return TextUtils.isEmpty(current) || !url.equals(current);
    }

    public static String getUrl() {
        return get().getConfig().getUrl();
    }

    public static String getDesc() {
        return get().getConfig().getDesc();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public static boolean isFileWall(int wall) {
        return wall == ADMIN || wall == REPO;
    }

    public static boolean isBuiltin(int wall) {
        return wall >= BUILTIN_MIN && wall <= BUILTIN_MAX;
    }

    /**
     * Cycles 0, 1, 2, 3, 4 and back to 0. REPO (5) also returns to 0, so cycling from any index 0
     * to 5 never lands on 5.
     */
    public static int nextCycleIndex(int current) {
        if (current == REPO) return ADMIN;
        if (current < BUILTIN_MAX) return current + 1;
        return ADMIN;
    }

    private void loadConfig(ApiCallback callback, boolean forceDownload) {
        try {
            String url = getUrl();
            Log.d("WallConfig", "load: " + url + " apply=" + forceDownload);
            if (TextUtils.isEmpty(url)) {
                App.post(new CacheTaskRunnable(2, callback));
                return;
            }
            // Deleting first means a failed or unknown-scheme write cannot leave the previous
            // wallpaper behind to pass the length check below.
            FileUtil.getWall(REPO).delete();
            File file = write(FileUtil.getWall(REPO), url);
            getConfig().update();
            if (!file.exists() || file.length() <= 0) throw new IOException("wallpaper empty");
            // With forceDownload, REPO becomes the selected wall. Otherwise the view is refreshed
            // only if REPO is already selected, so a background update never changes the
            // selection.
            if (forceDownload) refresh(REPO);
            else if (Prefers.getInt("wall", 1) == REPO) {
                setDrawable(null);
                RefreshEvent.wall();
            }
            App.post(new SuccessCallbackRunnable(3, callback));
        } catch (Throwable e) {
            // The error is posted as action 3, which ErrorCallbackRunnable routes to
            // reportLoadError. The config is then reset to what Config.find returns for
            // VodConfig's wall URL.
            App.post(new ErrorCallbackRunnable(callback, e, 3));
            config(Config.find(VodConfig.get().getWall(), 2));
            e.printStackTrace();
        }
    }

    public void load(ApiCallback callback) {
        load(callback, false);
    }

    public void load(ApiCallback callback, boolean forceDownload) {
        App.execute(() -> loadConfig(callback, forceDownload));
    }

    public static void reportLoadError(ApiCallback callback, Throwable error) {
        callback.error(ToastUtils.getError(R.string.error_config_parse, error));
    }

    private File write(File file, String url) throws IOException {
        // The source is chosen by URL prefix. A URL matching none of them deletes the target,
        // which loadConfig then rejects as empty.
        if (url.startsWith("file")) {
            Path.copy(Path.local(url), file);
        } else if (url.startsWith("assets")) {
            Path.copy(Asset.open(url), file);
        } else if (url.startsWith("http")) {
            byte[] data = fetchWallImageBytes(url, 0);
            Bitmap original = BitmapFactory.decodeByteArray(data, 0, data.length);

            int screenWidth = DimenUtils.getDisplayMetrics().widthPixels;
            int screenHeight = DimenUtils.getDisplayMetrics().heightPixels;

            int bitmapWidth = original.getWidth();
            int bitmapHeight = original.getHeight();

            // Scale to cover the whole screen and center the result
            float wallScale = Math.max((float) screenWidth / bitmapWidth, (float) screenHeight / bitmapHeight);
            // For a 1920x1080 screen and a 1000x1000 image, the scale is max(1.92, 1.08) = 1.92,
            // giving 1920x1920. So dx is 0, dy is -420, and 420 rows are cut from the top and from
            // the bottom.
            float wallWidth = bitmapWidth * wallScale;
            float wallHeight = bitmapHeight * wallScale;
            float dx = (screenWidth - wallWidth) / 2;
            float dy = (screenHeight - wallHeight) / 2;

            RectF dstF = new RectF(dx, dy, dx + wallWidth, dy + wallHeight);

            Bitmap scaledBitmap = Bitmap.createBitmap(screenWidth, screenHeight, original.getConfig());
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.drawBitmap(original, null, dstF, null);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The result is saved as JPEG at quality 100 whatever the source format, so any PNG
            // transparency is lost.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] scaledBitmapBytes = baos.toByteArray();
            Path.write(file, scaledBitmapBytes);
        } else {
            file.delete();
        }
        return file;
    }

    private static String noCacheUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) return url;
        return new StringBuilder(url)
                .append(url.contains("?") ? "&" : "?")
                .append("_t=")
                .append(System.currentTimeMillis())
                .toString();
    }

    // JPEG, PNG, GIF or RIFF signatures
    private static boolean isImageMagic(byte[] data) {
        // Fewer than four bytes never match. The RIFF case also requires 12 bytes, though it
        // compares only the first four.
        if (data == null || data.length < 4) return false;
        return (data[0] == (byte) 0xFF && data[1] == (byte) 0xD8)
                || (data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G')
                || (data[0] == 'G' && data[1] == 'I' && data[2] == 'F')
                || (data.length >= 12 && data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F');
    }

    private static String extractImageUrl(JsonObject json) {
        // Fields are tried in this order, and the first string starting with http wins. A field
        // that is present but not such a string is skipped.
        for (String field : new String[]{"url", "img", "pic", "image", "src", "wallpaper"}) {
            if (json.has(field)) {
                JsonElement e = json.get(field);
                if (e.isJsonPrimitive()) {
                    String value = e.getAsString();
                    if (value.startsWith("http")) return value;
                }
            }
        }
        if (json.has("data")) {
            JsonElement data = json.get("data");
            if (data.isJsonPrimitive()) {
                String value = data.getAsString();
                if (value.startsWith("http")) return value;
            } else if (data.isJsonObject()) {
                return extractImageUrl(data.getAsJsonObject());
            }
        }
        return null;
    }

    private static byte[] fetchWallImageBytes(String url, int depth) throws IOException {
        // depth starts at 0 and the call throws once depth exceeds 3, so a chain of pointers makes
        // at most four requests.
        if (depth > 3) throw new IOException("wallpaper redirect limit");
        Response res = OkHttp.newCall(noCacheUrl(url)).execute();
        byte[] data = res.body().bytes();
        String contentType = res.header("Content-Type", "").toLowerCase();

        // A Content-Type starting with image/, or a known signature, is returned as the image
        // without further checks.
        if (contentType.startsWith("image/") || isImageMagic(data)) return data;

        // The response may be a plain image URL or JSON pointing to one
        String text = new String(data, StandardCharsets.UTF_8).trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            return fetchWallImageBytes(text, depth + 1);
        }
        if (Json.valid(text)) {
            JsonObject json = Json.parse(text).getAsJsonObject();
            String imageUrl = extractImageUrl(json);
            if (!TextUtils.isEmpty(imageUrl)) return fetchWallImageBytes(imageUrl, depth + 1);
        }
        if (isImageMagic(data)) return data;
        throw new IOException("unsupported wallpaper response");
    }

    public static void resetAdminBackdrop() {
        FileUtil.getWall(ADMIN).delete();
        get().setDrawable(null);
        // If the admin wall was selected, the selection falls back to 1, the first built-in, since
        // its file is gone.
        if (Prefers.getInt("wall", 1) == ADMIN) Prefers.put("wall", 1);
        RefreshEvent.wall();
    }

    /**
     * Replaces the current config and loads it with forceDownload set, so on success REPO becomes
     * the selected wall.
     */
    public static void load(Config config, ApiCallback callback) {
        get().clear().config(config).load(callback, true);
    }

    /**
     * Stores the index, drops the cached drawable and fires RefreshEvent.wall() so the wall is
     * reloaded.
     */
    public static void refresh(int wall) {
        Prefers.put("wall", wall);
        get().setDrawable(null);
        RefreshEvent.wall();
    }

    /**
     * Leaves fallback as the cached drawable and returns it unchanged.
     */
    public static Drawable drawable(Drawable fallback) {
        get().setDrawable(null);
        get().setDrawable(fallback);
        return fallback;
    }
}
