/*
 * Click handler for the settings screen that sends each action code to one private helper or
 * inline branch. Codes open dialogs for config choice, the panel, live channels or the playlist
 * name, start the custom or player settings screens, cycle or reload the wallpaper, or write a
 * fixed build string into the version label. Any code outside 0 to 8 starts an update check.
 */
package app.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import utils.ToastUtils;
import task.UpdateTask;
import app.ui.dialog.LiveChannelDialog;
import app.ui.dialog.PlaylistNameHolder;
import app.ui.dialog.SettingChoiceDialog;
import app.ui.dialog.SettingPanelDialog;
import app.core.UpdateChecker;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.WallConfig;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.SettingPlayerActivity;
import com.tqkj.app.tv.R;

public final class SettingClickListener implements View.OnClickListener {

    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The config choice dialog opens only while configEditable is set, and otherwise
                // the click does nothing.
                if (activity.configEditable) {
                    SettingChoiceDialog dialog = new SettingChoiceDialog(activity);
                    activity.type = 0;
                    dialog.type = 0;
                    dialog.show();
                }
                return;
            case 1:
                openPanel(view);
                return;
            case 2:
                openLiveChannels(view);
                return;
            case 3:
                cycleWallpaper(view);
                return;
            case 4:
                reloadWallpaper(view);
                return;
            case 5:
                openCustomSettings(view);
                return;
            case 6:
                // Shows the build flavor
                this.activity.binding.version.setText("leanback-java-armeabi_v7a");
                return;
            case 7:
                openPlaylistName(view);
                return;
            case 8:
                openPlayerSettings(view);
                return;
            default:
                checkUpdate(view);

        }
    }

    private void openPlaylistName(View view) {
        new PlaylistNameHolder(activity).show();
    }

    /**
     * Editable is set on the adapter before setupRecyclerView runs.
     */
    private void openLiveChannels(View view) {
        LiveChannelDialog liveChannelDialog = new LiveChannelDialog(activity);
        liveChannelDialog.adapter.editable = true;
        liveChannelDialog.setupRecyclerView();
    }

    private void openPanel(View view) {
        SettingPanelDialog panelDialog = new SettingPanelDialog(activity);
        panelDialog.binding.options.setVisibility(View.VISIBLE);
        panelDialog.show();
    }

    private void openCustomSettings(View view) {
        // Both settings screens are opened with an explicit Intent built on this activity.
        activity.startActivity(new Intent(activity, SettingCustomActivity.class));
    }

    private void reloadWallpaper(View view) {
        // Without a wallpaper URL only a toast is shown. With one, a progress toast appears and
        // WallConfig loads it, passing SettingResetCallback and true.
        if (TextUtils.isEmpty(WallConfig.getUrl())) {
            ToastUtils.show("\u672a\u914d\u7f6e\u4ed3\u5e93\u58c1\u7eb8\u5730\u5740");
        } else {
            ToastUtils.progress(activity);
            WallConfig.get().load(new SettingResetCallback(activity), true);
        }
    }

    /**
     * Marks the update preference true before queuing UpdateTask on the App executor with the
     * shared UpdateChecker instance and this activity.
     */
    private void checkUpdate(View view) {
        UpdateChecker checker = UpdateChecker.Holder.INSTANCE;
        ToastUtils.show(R.string.update_check);
        Prefers.put("update", Boolean.TRUE);
        App.execute(new UpdateTask(checker, activity, 14));
    }

    /**
     * Reads the saved wallpaper index, which defaults to 1 when none is stored, asks WallConfig
     * for the next index in its cycle, and refreshes with that index.
     */
    private void cycleWallpaper(View view) {
        WallConfig.refresh(WallConfig.nextCycleIndex(Prefers.getInt("wall", 1)));
    }

    private void openPlayerSettings(View view) {
        activity.startActivity(new Intent(activity, SettingPlayerActivity.class));
    }
}
