package com.github.ralmelia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.ralmelia.Init;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Typed access to the app's default SharedPreferences, with JSON backup and restore. Getters fall
 * back to the default when reading fails. put picks the editor method from the value's boxed type.
 * backup groups entries by that type's simple class name so that restore can rebuild the same
 * types.
 */
public class Prefers {

    /**
     * packageName + "_preferences" is the file Android uses for default shared preferences, so
     * these settings share that store.
     */
    public static SharedPreferences getPrefers() {
        return Init.context().getSharedPreferences(Init.context().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    /**
     * A value stored with another type throws ClassCastException, which is caught: an int saved
     * under key makes getString(key) return defaultValue.
     */
    public static String getString(String key, String defaultValue) {
        try {
            return getPrefers().getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return getPrefers().getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float getFloat(String key, float defaultValue) {
        try {
            return getPrefers().getFloat(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            return getPrefers().getBoolean(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * A null value is ignored and does not remove the key. apply writes asynchronously.
     */
    public static void put(String key, Object obj) {
        if (obj == null) return;
        SharedPreferences.Editor editor = getPrefers().edit();
        put(editor, key, obj);
        editor.apply();
    }

    /**
     * Only String, Boolean, Float, Integer and Long are written, and any other type, such as
     * Double, is dropped silently.
     */
    private static void put(SharedPreferences.Editor editor, String key, Object obj) {
        if (obj instanceof String) editor.putString(key, (String) obj);
        else if (obj instanceof Boolean) editor.putBoolean(key, (Boolean) obj);
        else if (obj instanceof Float) editor.putFloat(key, (Float) obj);
        else if (obj instanceof Integer) editor.putInt(key, (Integer) obj);
        else if (obj instanceof Long) editor.putLong(key, (Long) obj);
    }

    /**
     * Example: Integer "size"=3 and String "doh"="x" give
     * {"Integer":{"size":"3"},"String":{"doh":"x"}}. Null entries and string sets are skipped, so
     * restore cannot bring them back.
     */
    public static void backup(File file) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, ?> entry : getPrefers().getAll().entrySet()) {
            Object value = entry.getValue();
            if (value == null || value instanceof java.util.Set) continue;
            String type = value.getClass().getSimpleName();
            if (!json.has(type)) json.add(type, new JsonObject());
            json.getAsJsonObject(type).addProperty(entry.getKey(), value.toString());
        }
        Path.write(file, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Parsing runs before clear, so a file that is not a JSON object throws and leaves the
     * preferences untouched. A bad number such as {"Integer":{"size":"x"}} also throws before
     * commit, so the cleared editor is never written.
     */
    public static void restore(File file) {
        JsonObject json = Json.parse(Path.read(file)).getAsJsonObject();
        SharedPreferences.Editor editor = getPrefers().edit().clear();
        for (Map.Entry<String, JsonElement> group : json.entrySet()) {
            for (Map.Entry<String, JsonElement> entry : group.getValue().getAsJsonObject().entrySet()) {
                put(editor, entry.getKey(), value(group.getKey(), entry.getValue().getAsString()));
            }
        }
        editor.commit();
    }

    /**
     * "String" and any unknown group name fall through to the raw text.
     */
    private static Object value(String type, String text) {
        switch (type) {
            case "Boolean":
                return Boolean.valueOf(text);
            case "Float":
                return Float.valueOf(text);
            case "Integer":
                return Integer.valueOf(text);
            case "Long":
                return Long.valueOf(text);
            default:
                return text;
        }
    }
}
