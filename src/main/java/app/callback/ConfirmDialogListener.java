/*
 * Handles confirmation dialogs, picking the work by the stored action code. Code 0 empties the
 * history list and deletes stored history for the current config id, and code 1 starts an
 * AppMaintenanceTask on a new thread. Any other code shows a progress toast, deletes every stored
 * config of types 0 and 1, then schedules another AppMaintenanceTask two seconds later.
 */
package app.callback;

import android.content.DialogInterface;
import android.os.Handler;

import utils.ToastUtils;
import app.ui.adapter.HistoryAdapter;
import base.BaseActivity;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.lvdou.AppMaintenanceTask;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

import java.util.List;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    /**
     * Decides the branch in onClick. The which argument is ignored, so every button wired to this
     * listener runs the same action.
     */
    public final int action;
    public final BaseActivity activity;

    public ConfirmDialogListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                clearHistory((HistoryActivity) this.activity); // HistoryActivity is a subclass of BaseActivity.
                break;
            case 1:
                new Thread(new AppMaintenanceTask(4)).start(); // AppMaintenanceTask is a Runnable.
                return;
            default:
                SettingNavActivity navActivity = (SettingNavActivity) this.activity;
                ToastUtils.progress(navActivity);
                // Type 0 entries are removed first, then type 1, and each delete is keyed by that
                // entry's URL and type.
                List<Config> allSite = Config.getAll(0);
                if (allSite.size() > 0) {
                    for (int i = 0; i < allSite.size(); i++) {
                        Config.delete(allSite.get(i).getUrl(), allSite.get(i).getType());
                    }
                }
                List<Config> allLive = Config.getAll(1);
                if (allLive.size() > 0) {
                    for (int i = 0; i < allLive.size(); i++) {
                        Config.delete(allLive.get(i).getUrl(), allLive.get(i).getType());
                    }
                }
                // Queued 2000 ms after the deletes on a Handler bound to the calling thread's
                // looper, instead of running at once.
                new Handler().postDelayed(new AppMaintenanceTask(5), 2000L);

        }
    }

    /**
     * Clears the adapter's in-memory list and leaves delete mode before notifying, so the redraw
     * shows an empty list in normal mode. The stored records for VodConfig.getCid() are deleted
     * after the UI update.
     */
    private static void clearHistory(HistoryActivity activity) {
        HistoryAdapter adapter = activity.adapter;
        adapter.items.clear();
        adapter.setDeleteMode(false);
        adapter.notifyDataSetChanged();
        History.delete(VodConfig.getCid());
    }
}
