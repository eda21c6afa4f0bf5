/*
 * When the call succeeds, shows a progress toast on the settings screen and reloads the current
 * VodConfig config, reporting the outcome through SettingErrorCallback.
 */
package app.callback;

import api.ApiCallback;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import utils.ToastUtils;

public final class SettingLoadCallback extends ApiCallback {
    public final SettingActivity activity;

    public SettingLoadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        ToastUtils.progress(activity);
        VodConfig.load(VodConfig.get().getConfig(), new SettingErrorCallback(activity));
    }
}
