/*
 * Checks the admin config against the installed versionCode and shows a non-cancelable dialog with
 * download and cancel buttons. As a DownloadTask callback, it turns progress into button text and
 * a finished file into an install intent. show stores the activity, url, force flag, buttons and
 * dialog in fields so later callbacks and listeners can reach them, so progress, success and error
 * need show to have run first.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.HawkCustom;
import com.tqkj.app.tv.R;

import java.io.File;

import app.player.ui.ActionClickListener;
import app.player.ui.ClickActionListener;
import app.util.DownloadTask;
import utils.ToastUtils;

/**
 * The app's update check (UpdateTask 14): the admin's custom config names the newest build
 * (app_version, its versionCode; apk_url; force_update 1 when it may not be skipped). A newer build is
 * offered in a dialog while the "update" prompt is on or the update is forced; download
 * (ActionClickListener 9) installs it, cancel (ClickActionListener 4) turns the prompt off.
 */
public final class UpdateChecker implements DownloadTask.Callback {

    /**
     * INSTANCE is created when Holder is first used, not when UpdateChecker loads.
     */
    public static final class Holder {
        public static final UpdateChecker INSTANCE = new UpdateChecker();
    }

    /**
     * Builds the dialog's button row in code, download first and then cancel, in a LinearLayout
     * that is horizontal by default.
     */
    public static final class Binding {
        public final LinearLayout root;
        public final Button downloadButton;
        public final Button cancelButton;

        Binding(Activity activity) {
            root = new LinearLayout(activity);
            downloadButton = new Button(activity);
            downloadButton.setText(R.string.update_download);
            cancelButton = new Button(activity);
            cancelButton.setText(R.string.dialog_negative);
            root.addView(downloadButton);
            root.addView(cancelButton);
        }
    }

    public Activity activity;
    public String url;
    /**
     * Copied from force_update by show.
     */
    public int forceUpdate;
    public Binding binding;
    public AlertDialog dialog;

    /**
     * A missing app_version reads as 0 and a missing apk_url as empty, and either one blocks the
     * offer.
     */
    public void check(Activity activity) {
        int version = HawkCustom.get().getConfig("app_version", 0);
        String apk = HawkCustom.get().getConfig("apk_url", "");
        int force = HawkCustom.get().getConfig("force_update", 0);
        // For example, app_version 120 against an installed 115 with a non-empty apk_url counts as
        // newer, while 115 against 115 does not.
        boolean newer = version > versionCode(activity) && !apk.isEmpty();
        // A forced update ignores the update preference, which defaults to true here. Otherwise,
        // the no-update toast depends on that preference, read without the explicit default. Both
        // outcomes are posted, so the dialog and toast are built where App.post runs.
        if (newer && (force == 1 || Prefers.getBoolean("update", true))) App.post(() -> show(activity, apk, force));
        else if (Prefers.getBoolean("update")) App.post(() -> ToastUtils.show(R.string.update_none));
    }

    /**
     * Returns 0 when the package can't be found, so any positive app_version then counts as newer.
     */
    private static int versionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void show(Activity activity, String apk, int force) {
        // Only one dialog at a time: a repeat check while one is showing keeps the first dialog
        // and its fields.
        if (dialog != null && dialog.isShowing()) return;
        this.activity = activity;
        url = apk;
        forceUpdate = force;
        // A new Binding for each dialog, because a view that already has a parent cannot be added
        // to a second one.
        binding = new Binding(activity);
        binding.downloadButton.setOnClickListener(new ActionClickListener(9, this));
        binding.cancelButton.setOnClickListener(new ClickActionListener(4, this));
        // Back and outside taps cannot close the dialog; it closes through code such as the
        // dismiss in success.
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.update_title).setView(binding.root).setCancelable(false).show();
    }

    @Override
    public void progress(int percent) {
        // Called as the download advances; for example, 42 shows "42%" on the download button.
        // binding must come from show.
        binding.downloadButton.setText(percent + "%");
    }

    @Override
    public void success(File file) {
        // The dialog closes before the installer opens.
        dialog.dismiss();
        // NEW_TASK lets the installer start in its own task, and the read grant lets it open the
        // file through the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority is the package name plus ".provider". It must match a FileProvider in the
        // manifest, with the file under a path that provider shares, or getUriForFile throws
        // IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
        // Replaces the percent text with the label again and enables the button for another try.
        binding.downloadButton.setText(R.string.update_download);
        binding.downloadButton.setEnabled(true);
    }
}
