package app.ui.dialog;

import android.view.KeyEvent;
import android.view.View;

/**
 * Closes a danmu slider dialog when its value is confirmed with the centre or enter key.
 */
public final class DanmuSliderKeyListener implements View.OnKeyListener {
    public final int action;
    public final DanmuSizeDialog dialog;

    public DanmuSliderKeyListener(int action, DanmuSizeDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP) return false;
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) return false;
        dialog.dialog.dismiss();
        return true;
    }
}
