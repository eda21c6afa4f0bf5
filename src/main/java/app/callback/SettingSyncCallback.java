/*
 * ApiCallback for SettingActivity that handles only success. It clears the json of the current
 * VodConfig config, saves that config, and then refreshes the activity.
 */
package app.callback;

import api.ApiCallback;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingSyncCallback extends ApiCallback {
    public final SettingActivity activity;

    public SettingSyncCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void success() {
        VodConfig.get().getConfig().json("").save();
        this.activity.refresh();
    }
}
