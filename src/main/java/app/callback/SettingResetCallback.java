/*
 * ApiCallback for SettingActivity that first dismisses the current toast on either outcome. It
 * then shows the error message on failure, or refreshes the activity on success.
 */
package app.callback;

import api.ApiCallback;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import utils.ToastUtils;

public final class SettingResetCallback extends ApiCallback {
    public final SettingActivity activity;

    public SettingResetCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void error(String msg) {
        ToastUtils.dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public final void success() {
        ToastUtils.dismiss();
        this.activity.refresh();
    }
}
