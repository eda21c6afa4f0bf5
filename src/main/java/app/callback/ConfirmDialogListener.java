package app.callback;

import android.content.DialogInterface;
import android.os.Handler;

import utils.ToastUtils;
import app.ui.adapter.HistoryAdapter;
import base.BaseActivity;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.lvdou.AppMaintenanceTask;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

import java.util.List;

/**
 * Dialog button handler. Action 0 requires a HistoryActivity and the default requires a
 * SettingNavActivity. The pressed button index is ignored.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final BaseActivity activity;

    public ConfirmDialogListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                clearHistory((HistoryActivity) this.activity); // HistoryActivity is a subclass of BaseActivity.
                break;
            case 1:
                // The maintenance task runs on a new thread, not on the thread that delivered the
                // click.
                new Thread(new AppMaintenanceTask(4)).start(); // AppMaintenanceTask is a Runnable.
                return;
            default:
                SettingNavActivity activity2 = (SettingNavActivity) this.activity;
                ToastUtils.progress(activity2);
                // Every saved config of type 0 is deleted, then every one of type 1, each by its
                // URL and type. An empty list simply skips its loop.
                List<com.ixtevex.android.tv.bean.Config> allSite = com.ixtevex.android.tv.bean.Config.getAll(0);
                if (allSite.size() > 0) {
                    for (int i4 = 0; i4 < allSite.size(); i4++) {
                        com.ixtevex.android.tv.bean.Config.delete(allSite.get(i4).getUrl(), allSite.get(i4).getType());
                    }
                }
                List<com.ixtevex.android.tv.bean.Config> allLive = com.ixtevex.android.tv.bean.Config.getAll(1);
                if (allLive.size() > 0) {
                    for (int i5 = 0; i5 < allLive.size(); i5++) {
                        com.ixtevex.android.tv.bean.Config.delete(allLive.get(i5).getUrl(), allLive.get(i5).getType());
                    }
                }
                // The follow-up maintenance task is posted 2000 ms later on the calling thread's
                // Looper. It always runs after all the deletes above have returned.
                new Handler().postDelayed(new AppMaintenanceTask(5), 2000L);

        }
    }

    /**
     * The adapter's items are cleared and delete mode is turned off before the stored history for
     * the current cid is deleted.
     */
    private static void clearHistory(HistoryActivity activity) {
        HistoryAdapter adapter = activity.adapter;
        adapter.items.clear();
        adapter.setDeleteMode(false);
        adapter.notifyDataSetChanged();
        History.delete(VodConfig.getCid());
    }
}
