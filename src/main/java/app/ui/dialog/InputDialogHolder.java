package app.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** A text input dialog: confirm hands non-blank text to callback and closes (ClickActionListener 12). */
public final class InputDialogHolder {

    public interface Callback {
        void onInput(String text);
    }

    public static final class Views {
        public View input;
    }

    public Callback callback;
    public Views binding;
    public AlertDialog dialog;

    public void dismissDialog() {
        dialog.dismiss();
    }
}
