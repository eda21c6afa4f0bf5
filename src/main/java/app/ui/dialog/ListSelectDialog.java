/*
 * Select dialog that stores the home mode index under home_mode, default 0, and shows it in the
 * home mode label.
 */
package app.ui.dialog;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.tqkj.app.tv.R;

public final class ListSelectDialog extends GridSelectDialog {

    public ListSelectDialog(SettingCustomActivity activity) {
        super(activity, "home_mode", 0, R.array.select_home_mode, activity.binding.homeModeText);
    }
}
