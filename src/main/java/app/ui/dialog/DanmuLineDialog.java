/*
 * Slider dialog for danmu line count, 1 to 15 in steps of 1.
 */
package app.ui.dialog;

import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;

public final class DanmuLineDialog extends DanmuSizeDialog {

    public DanmuLineDialog(SettingDanmuActivity activity) {
        super(activity, 1, 15, 1);
    }
}
