/*
 * Select dialog that stores the play mode index under play_mode, default 0, and shows it in the
 * play mode label.
 */
package app.ui.dialog;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.tqkj.app.tv.R;

public final class ItemSelectDialog extends GridSelectDialog {

    public ItemSelectDialog(SettingCustomActivity activity) {
        super(activity, "play_mode", 0, R.array.select_play_mode, activity.binding.playModeText);
    }
}
