/*
 * Slider dialog for danmu alpha, from 10 to 100 in steps of 1.
 */
package app.ui.dialog;

import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;

public final class DanmuAlphaDialog extends DanmuSizeDialog {

    public DanmuAlphaDialog(SettingDanmuActivity activity) {
        super(activity, 10, 100, 1);
    }
}
