/*
 * ApiCallback for SettingActivity that calls SettingActivity.onLoaded on either outcome. On error
 * it first shows the message as a toast.
 */
package app.callback;

import api.ApiCallback;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import utils.ToastUtils;

public final class SettingErrorCallback extends ApiCallback {
    public final SettingActivity activity;

    public SettingErrorCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void error(String msg) {
        ToastUtils.show(msg);
        SettingActivity.onLoaded(this.activity);
    }

    @Override
    public final void success() {
        SettingActivity.onLoaded(this.activity);
    }
}
