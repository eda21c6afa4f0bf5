package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.callbacks.MultiCallback;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

import chooser.FileChooserConfig;

import fragment.HomeFragment;

/**
 * One listener class serves several dialogs. The action picks the branch and fixes the type target
 * must have, otherwise the cast throws ClassCastException. Any action other than 0, 1 or 2 falls
 * to the file-chooser branch.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

  public final int action;
  public final Object target;

  public DialogClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (this.action) {
      case 0 -> {
        CrashActivity activity = (CrashActivity) target;
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("error", CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.getIntent())));
      }
      case 1 -> {
        // Relaunch the app from its launcher intent, then end the current process
        SettingCustomActivity activity = (SettingCustomActivity) target;

        int id = SettingCustomActivity.CODE;

        // This branch needs a launcher activity, because getLaunchIntentForPackage returns null
        // without one.
        Intent mStartActivity = activity.getBaseContext()
                .getPackageManager()
                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());

        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mStartActivity);

        activity.finish();
        // Exiting right after startActivity throws away every in-memory state of this process.
        System.exit(0);
      }
      case 2 -> {
        HomeFragment contentFragment = (HomeFragment) target;
        // The history row is removed before the records for the current config are deleted and
        // delete mode is left.
        contentFragment.adapter.removeItems(contentFragment.getHistoryIndex(),1);
        History.delete(VodConfig.getCid());
        contentFragment.historyPresenter.deleteMode=false;
        contentFragment.historyAdapter.clear();
      }
      default -> {
        FileChooserConfig arg = (FileChooserConfig) target;
        // With no listener the chosen file is ignored. A listener that is set must be a
        // MultiCallback.
        if (arg.listener != null) {
          arg.file.getAbsolutePath();
          ((MultiCallback) arg.listener).onSubtitleFileSelected(arg.file);
        }
      }
    }
  }
}
