/*
 * Key handling for the home notice dialog: the center, enter and gamepad A keys record that this
 * notice is dismissed for today and close the dialog, while Back only closes it.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixtevex.android.tv.lvdou.HawkHomeNotice;

public final class HomeNoticeKeyListener implements DialogInterface.OnKeyListener {
    public final HomeNoticeDialog owner;

    public HomeNoticeKeyListener(HomeNoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only key-down events act, so one press does not trigger the action twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_BUTTON_A:
                    // No break: after recording the dismissal, confirm keys fall into Back's
                    // dismiss path.
                    HawkHomeNotice.dismissToday(owner.notice.getId());
                    // fallthrough
                case KeyEvent.KEYCODE_BACK:
                    owner.dialog.dismiss();
                    handled = true;
                    break;
                default:
            }
        }
        // Other keys and every key-up event return false, so the dialog handles them as usual, for
        // example moving focus.
        return handled;
    }
}
