package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

/** A URL input dialog: confirm hands the trimmed URL to callback (ClickActionListener 17), cancel closes (ActionClickListener 20). */
public final class UrlInputHolder {

    public interface Callback {
        void onUrl(String url);
    }

    public Callback callback;
    public SettingChoiceDialog.Views binding;
    public AlertDialog dialog;
}
