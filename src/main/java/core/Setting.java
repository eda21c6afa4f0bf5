/*
 * Static read-only access to stored preferences, each getter passing its key and a default to
 * Prefers. The default is returned while the key has never been saved. Nothing here writes a
 * value, so callers that change a setting must save it under the same key string.
 */
package core;

import com.github.ralmelia.utils.Prefers;

public class Setting {

    public static int getHomeUi() {
        // The home UI defaults to 1, while most of the other int settings here default to 0.
        return Prefers.getInt("home_ui", 1);
    }

    public static int getHomeMode() {
        return Prefers.getInt("home_mode", 0);
    }

    public static int getHomeMenuKey() {
        return Prefers.getInt("home_menu_key", 0);
    }

    public static boolean isHomeSiteLock() {
        return Prefers.getBoolean("home_site_lock", false);
    }

    public static int getQuality() {
        // Quality defaults to 2 when unset.
        return Prefers.getInt("quality", 2);
    }

    public static int getLanguage() {
        return Prefers.getInt("language", 0);
    }

    public static int getDecode(int player) {
        // The key is built per player, so player 2 reads "decode_2" and falls back to 1 on its
        // own, apart from the other players.
        return Prefers.getInt("decode_" + player, 1);
    }

    public static int getConfigCache() {
        return Prefers.getInt("config_cache", 0);
    }

    public static int getFullscreenMenuKey() {
        return Prefers.getInt("fullscreen_menu_key", 0);
    }

    public static int getPlayMode() {
        return Prefers.getInt("play_mode", 0);
    }

    public static boolean isDisplaySpeed() {
        return Prefers.getBoolean("display_speed", false);
    }

    public static boolean isDanmuLoad() {
        // This is the only boolean here that defaults to true.
        return Prefers.getBoolean("danmu_load", true);
    }

    public static float getDanmuSize() {
        // A float, unlike the other numeric settings; it defaults to 1.0.
        return Prefers.getFloat("danmu_size", 1.0F);
    }

    public static int getDanmuAlpha() {
        // It defaults to 90 when nothing has been saved.
        return Prefers.getInt("danmu_alpha", 90);
    }
}
