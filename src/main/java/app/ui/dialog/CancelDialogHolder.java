package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

/** A dialog whose cancel runs callback (ActionClickListener 17) or only closes it (ClickActionListener 14). */
public final class CancelDialogHolder {

    public interface Callback {
        void onCancel();
    }

    public Callback callback;
    public AlertDialog dialog;
}
