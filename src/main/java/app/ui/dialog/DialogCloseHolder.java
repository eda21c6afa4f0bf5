package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import databinding.TitleDescDialogBinding;

public class DialogCloseHolder {
    public AlertDialog dialog;
    public TitleDescDialogBinding binding;
    public boolean submitted;
}
