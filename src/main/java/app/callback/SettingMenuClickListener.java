/*
 * Click handler for settings menu rows. Codes 0 and 1 open a SettingSelectDialog for type 0 or 1,
 * and codes 2 and 4 open a SettingChoiceDialog for type 1 or 2 only while configEditable is set.
 * Code 3 opens the DoH dialog with the saved entry preselected, code 5 runs a cache task with a
 * sync callback, and code 6 requests storage write permission. Any other code opens the danmu
 * settings screen.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import input.compat.TaskDispatcher;
import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.PermissionX;
import app.ui.dialog.SettingChoiceDialog;
import app.ui.dialog.SettingDohDialog;
import app.ui.dialog.SettingSelectDialog;
import com.github.ralmelia.bean.Doh;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.CacheTaskRunnable;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;

public final class SettingMenuClickListener implements View.OnClickListener {

    public final int action;
    public final SettingActivity activity;

    public SettingMenuClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SettingSelectDialog dialog = new SettingSelectDialog(activity);
                // The activity's type is set to the dialog's value before show, as in every dialog
                // branch here.
                activity.type = 0;
                dialog.type = 0;
                dialog.show();
                return;
            case 1:
                SettingSelectDialog liveSelectDialog = new SettingSelectDialog(activity);
                activity.type = 1;
                liveSelectDialog.type = 1;
                liveSelectDialog.show();
                return;
            case 2:
                // When configEditable is false, codes 2 and 4 do nothing.
                if (activity.configEditable) {
                    SettingChoiceDialog liveDialog = new SettingChoiceDialog(activity);
                    activity.type = 1;
                    liveDialog.type = 1;
                    liveDialog.show();
                    return;
                }
                return;
            case 3:
                openDohDialog(view);
                return;
            case 4:
                if (activity.configEditable) {
                    SettingChoiceDialog wallDialog = new SettingChoiceDialog(activity);
                    activity.type = 2;
                    wallDialog.type = 2;
                    wallDialog.show();
                }
                return;
            case 5:
                syncSettings(view);
                return;
            case 6:
                requestStoragePermission(view);
                return;
            default:
                openDanmuSettings(view);
                return;
        }
    }

    private void openDanmuSettings(View view) {
        activity.startActivity(new Intent(activity, SettingDanmuActivity.class));
    }

    private void syncSettings(View view) {
        SettingSyncCallback callback = new SettingSyncCallback(activity);
        // Runs CacheTaskRunnable with code 6 on the App executor, the same task
        // SettingBackupLongClickListener queues, but with SettingSyncCallback in place of
        // SettingLoadCallback.
        App.execute(new CacheTaskRunnable(6, callback));
    }

    private void requestStoragePermission(View view) {
        PermissionMediator helper = PermissionX.init(activity);
        // The permission result goes to a TaskDispatcher built with code 16 and this activity.
        helper.permissions("android.permission.WRITE_EXTERNAL_STORAGE").request(new TaskDispatcher(16, activity));
    }

    private void openDohDialog(View view) {
        SettingDohDialog dohDialog = new SettingDohDialog(activity);
        // Preselect the saved DoH entry, falling back to the first one
        int dohIndex = Math.max(0, VodConfig.get().getDoh().indexOf(Doh.objectFrom(Prefers.getString("doh"))));
        dohDialog.adapter.selected = dohIndex;
        dohDialog.show();
    }
}
