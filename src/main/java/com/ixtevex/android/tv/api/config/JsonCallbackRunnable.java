/*
 * Passes a parsed JSON config to LiveConfig.handleConfig when action is 0, and to
 * VodConfig.handleConfig for every other code.
 */
package com.ixtevex.android.tv.api.config;

import com.google.gson.JsonObject;

import api.ApiCallback;

public final class JsonCallbackRunnable implements Runnable {
    public final int action;
    public final JsonObject json;
    public final ApiCallback callback;

    public JsonCallbackRunnable(ApiCallback callback, JsonObject json, int action) {
        this.action = action;
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                LiveConfig.handleConfig(callback, json);
                return;
            default:
                VodConfig.handleConfig(callback, json);
        }
    }
}
