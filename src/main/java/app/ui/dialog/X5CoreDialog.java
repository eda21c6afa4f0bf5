/*
 * Receives the DownloadTask callbacks for the X5 core download and updates the dialog from them.
 * binding and dialog must be set before a download starts. Success installs the core and closes
 * the dialog; failure lets the user try again.
 */
package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.sdk.QbSdk;

import java.io.File;

import app.util.DownloadTask;
import databinding.TitleDescDialogBinding;
import utils.ToastUtils;

/** The X5 core dialog: confirm downloads the TBS core (ActionClickListener default branch) and installs it. */
public class X5CoreDialog implements DownloadTask.Callback {
    public AlertDialog dialog;
    public TitleDescDialogBinding binding;
    public boolean submitted;

    @Override
    public void progress(int percent) {
        // The confirm button shows the download progress, e.g. "42%".
        binding.confirmButton.setText(percent + "%");
    }

    @Override
    public void success(File file) {
        QbSdk.installLocalTbsCore(dialog.getContext(), 0, file.getAbsolutePath());
        dialog.dismiss();
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
        // Clearing submitted and re-enabling the button lets the user start the download again.
        submitted = false;
        binding.confirmButton.setEnabled(true);
    }
}
