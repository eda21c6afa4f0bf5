package com.ixtevex.android.tv.ui.activity;

import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Config;
import com.tqkj.app.tv.R;

import api.ApiCallback;

import utils.DimenUtils;

public final class SaveConfigCallback extends ApiCallback {
    public final HomeActivity activity;

    public SaveConfigCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success() {
        // Saves the current config. An empty one is not reloaded; otherwise setConfig reloads it with the
        // refreshed notice.
        Config config = VodConfig.get().getConfig().json("").save();
        if (config.isEmpty()) return;
        activity.setConfig(config, DimenUtils.getString(R.string.config_refreshed));
    }
}
