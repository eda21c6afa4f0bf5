/*
 * Parses the whole reply in the constructor into items. A malformed reply stops parsing and keeps
 * the rows read before the error, which may be none.
 */
package com.ixtevex.android.tv.player.danmu;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Danmu items from the danmu API's reply: {"danmuku": [[seconds, mode, color, size, text], ...]}.
 */
public class Parser {

    public final List<Item> items = new ArrayList<>();

    public Parser(String json) {
        try {
            JSONArray array = new JSONObject(json).optJSONArray("danmuku");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONArray row = array.optJSONArray(i);
                // Rows shorter than five entries are skipped. The size at index 3 is never read.
                if (row == null || row.length() < 5) continue;
                // Seconds become milliseconds, so 12.5 gives 12500. Only the mode "top" sets top.
                items.add(new Item((long) (row.optDouble(0) * 1000), "top".equals(row.optString(1)), color(row.optString(2)), row.optString(4)));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Any string that parseColor rejects, including an empty one, falls back to white.
     */
    private static int color(String text) {
        try {
            return Color.parseColor(text);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    public static class Item {
        public final long time;
        public final boolean top;
        public final int color;
        public final String text;

        Item(long time, boolean top, int color, String text) {
            this.time = time;
            this.top = top;
            this.color = color;
            this.text = text;
        }
    }
}
