package com.ixtevex.android.tv.lvdou;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import okhttp3.FormBody;

import api.ApiCallback;

/**
 * The admin server's custom config (switches and addresses by key), kept in Hawk.
 */
public class HawkCustom {

    private static final String CUSTOM = "adm_custom";

    private static final HawkCustom INSTANCE = new HawkCustom();

    public static HawkCustom get() {
        return INSTANCE;
    }

    public boolean hasConfig() {
        return Hawk.contains(CUSTOM);
    }

    /**
     * Stores the reply's data when its code is 1, then calls success(); other replies reach error.
     */
    public void load(ApiCallback callback) {
        AdmUtils.post("/api/tvbox/custom", new FormBody.Builder(), new ApiCallback() {
            @Override
            public void success(String result) {
                try {
                    JsonObject object = JsonParser.parseString(result).getAsJsonObject();
                    if (object.get("code").getAsInt() != 1) throw new IllegalStateException(object.get("msg").getAsString());
                    Hawk.put(CUSTOM, object.get("data").toString());
                    callback.success();
                } catch (Exception e) {
                    callback.error(e.getMessage());
                }
            }

            @Override
            public void error(String msg) {
                callback.error(msg);
            }
        });
    }

    /**
     * The value of key read as the type of def (true, 1 and "1" count as true for a boolean), or def when absent.
     */
    @SuppressWarnings("unchecked")
    public <T> T getConfig(String key, T def) {
        try {
            JsonElement value = JsonParser.parseString(Hawk.get(CUSTOM, "{}")).getAsJsonObject().get(key);
            if (value == null || value.isJsonNull()) return def;
            if (def instanceof Boolean) return (T) Boolean.valueOf(value.getAsJsonPrimitive().isBoolean() ? value.getAsBoolean() : "1".equals(value.getAsString()) || "true".equals(value.getAsString()));
            if (def instanceof Integer) return (T) Integer.valueOf(value.getAsInt());
            return (T) value.getAsString();
        } catch (Exception e) {
            return def;
        }
    }
}
