/*
 * Long-press handler for backup and update rows on the settings screen. Code 0 toggles automatic
 * backup and refreshes its summary text. Code 1 sets the update preference to true, shows a
 * checking toast and runs an UpdateTask on the App executor. Any other code runs
 * CacheTaskRunnable(6) with a SettingLoadCallback bound to the activity.
 */
package app.callback;

import android.view.View;

import utils.ToastUtils;
import task.UpdateTask;
import app.core.UpdateChecker;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.CacheTaskRunnable;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.tqkj.app.tv.R;

public final class SettingBackupLongClickListener implements View.OnLongClickListener {

    public final int action;
    public final SettingActivity activity;

    public SettingBackupLongClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                SettingActivity settingActivity = this.activity;
                // The toggled preference is written before the summary text is rebuilt from
                // AppDatabase.backupSummary.
                Prefers.put("backup_auto", !Prefers.getBoolean("backup_auto"));
                settingActivity.binding.backupText.setText(AppDatabase.backupSummary());
                return true;
            case 1:
                // Uses the same singleton checker and update sequence as checkUpdate in
                // SettingClickListener.
                UpdateChecker checker = UpdateChecker.Holder.INSTANCE;
                ToastUtils.show(R.string.update_check);
                Prefers.put("update", Boolean.TRUE);
                App.execute(new UpdateTask(checker, this.activity, 14));
                return true;

            default:
                SettingLoadCallback callback = new SettingLoadCallback(this.activity);
                App.execute(new CacheTaskRunnable(6, callback));
                return true;

        }
    }
}
