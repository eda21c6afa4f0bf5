/*
 * Handles clicks on the settings navigation screen by kind: 0 and 1 open the general and danmu
 * settings screens, 2 cycles the config cache option, and any other kind asks for confirmation
 * before a reset, with the confirm button handled by ConfirmDialogListener with 2.
 */
package app.callback;

import android.content.Intent;
import android.view.View;


import core.Setting;
import alert.AlertDialogBuilder;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;
import com.tqkj.app.tv.R;

public final class SettingNavClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingNavActivity activity;

    public SettingNavClickListener(SettingNavActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0 -> {
                Intent intent = new Intent(activity, SettingActivity.class);
                activity.startActivity(intent);
            }
            case 1 -> {
                Intent intent = new Intent(activity, SettingDanmuActivity.class);
                activity.startActivity(intent);
            }
            case 2 -> {
                int cacheMode = Setting.getConfigCache();
                // Wraps to 0 after the last option; with three options a stored 1 becomes 2 and a
                // stored 2 becomes 0. The stored value is expected to be a valid index, since the
                // next value also indexes options for the label.
                int next = (cacheMode == activity.options.length - 1) ? 0 : cacheMode + 1;
                Prefers.put("config_cache", next);
                // The label is set from the value just saved, so the text and the preference stay
                // in step.
                activity.binding.configCacheText.setText(activity.options[next]);
            }
            default -> {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(R.string.dialog_reset_app);
                builder.setMessage(R.string.dialog_reset_app_data);
                builder.addCancelButton()
                        .addConfirmButton(new ConfirmDialogListener(activity, 2))
                        .show();
            }
        }
    }
}
