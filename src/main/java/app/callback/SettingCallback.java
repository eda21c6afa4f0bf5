/*
 * After the call succeeds, shows the backup-success toast and refreshes the settings screen;
 * errors keep ApiCallback's empty handler.
 */
package app.callback;

import api.ApiCallback;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.tqkj.app.tv.R;
import utils.ToastUtils;

public final class SettingCallback extends ApiCallback {
    public final SettingActivity activity;

    public SettingCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        ToastUtils.show(R.string.backup_success);
        activity.refresh();
    }
}
