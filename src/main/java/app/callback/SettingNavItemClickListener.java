package app.callback;

import android.content.Intent;
import android.view.View;

import app.ui.dialog.PlaylistNameHolder;
import app.ui.dialog.SettingDohDialog;
import com.github.ralmelia.bean.Doh;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;
import com.ixtevex.android.tv.ui.activity.SettingPlayerActivity;

/**
 * kind 0 opens player settings and 1 opens custom settings. 2 shows the playlist name dialog, and
 * any other kind shows the DoH picker.
 */
public final class SettingNavItemClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingNavActivity activity;

    public SettingNavItemClickListener(SettingNavActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0 -> {
                int requestCode = SettingNavActivity.CODE;
                Intent intent = new Intent(activity, SettingPlayerActivity.class);
                int resultCode = SettingPlayerActivity.CODE;
                activity.startActivity(intent);
            }
            case 1 -> {
                int requestCode = SettingNavActivity.CODE;
                Intent intent = new Intent(activity, SettingCustomActivity.class);
                int resultCode = SettingCustomActivity.CODE;
                activity.startActivity(intent);
            }
            case 2 -> {
                int requestCode = SettingNavActivity.CODE;
                new PlaylistNameHolder(activity).show();
            }
            default -> {
                int requestCode = SettingNavActivity.CODE;
                SettingDohDialog dialog = new SettingDohDialog(activity);
                // Preselects the saved doh entry. indexOf gives -1 when that entry is not in the
                // configured list, and Math.max turns it into 0, the first entry.
                dialog.adapter.selected = Math.max(0, VodConfig.get().getDoh().indexOf(Doh.objectFrom(Prefers.getString("doh"))));
                dialog.show();
            }
        }
    }
}
