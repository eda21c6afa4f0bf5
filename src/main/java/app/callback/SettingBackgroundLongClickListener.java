/*
 * Long-press handler for settings rows. Codes 0, 1 and 2 open a SettingChoiceDialog in editing
 * mode for type 0, 1 or 2. Any other code flips the stored app_h flag and reports its new state in
 * a toast.
 */
package app.callback;

import android.view.View;

import utils.ToastUtils;
import app.ui.dialog.SettingChoiceDialog;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.orhanobut.hawk.Hawk;

public final class SettingBackgroundLongClickListener implements View.OnLongClickListener {

    public final int action;
    public final SettingActivity activity;

    public SettingBackgroundLongClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                SettingChoiceDialog dialog = new SettingChoiceDialog(activity);
                // The screen and the dialog both receive the same type value before show is
                // called, and the same pattern holds in each dialog branch below.
                activity.type = 0;
                dialog.type = 0;
                dialog.editing = true;
                dialog.show();
                return true;

            case 1:
                SettingChoiceDialog liveDialog = new SettingChoiceDialog(activity);
                activity.type = 1;
                liveDialog.type = 1;
                liveDialog.editing = true;
                liveDialog.show();
                return true;

            case 2:
                SettingChoiceDialog wallDialog = new SettingChoiceDialog(activity);
                activity.type = 2;
                wallDialog.type = 2;
                wallDialog.editing = true;
                wallDialog.show();
                return true;

            default:
                // Reads the flag with default false, stores its negation, then reads it back for
                // the toast. For example, an unset flag becomes true and the first of the two
                // messages is shown.
                Hawk.put("app_h", !Hawk.get("app_h", false));
                ToastUtils.show(Hawk.get("app_h", false) ? "\u5df2\u5f00\u542f\u81ea\u52a8\u80cc\u666f" : "\u5df2\u5173\u95ed\u81ea\u52a8\u80cc\u666f");
                return true;

        }
    }
}
