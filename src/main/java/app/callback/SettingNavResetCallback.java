/*
 * Finishes a reset request: success and error both run a CacheTaskRunnable with 5 and a callback
 * that ignores its result, dismiss the toast, and refresh history and favourites.
 */
package app.callback;

import api.ApiCallback;
import app.util.ActionUtils;
import utils.ToastUtils;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.CacheTaskRunnable;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

public final class SettingNavResetCallback extends ApiCallback {
    public final SettingNavActivity activity;

    public SettingNavResetCallback(SettingNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        App.execute(new CacheTaskRunnable(5, new EmptyCallback()));
        ToastUtils.dismiss();
        ActionUtils.refreshHistory();
        ActionUtils.refreshFavorite();
    }

    @Override
    public void error(String msg) {
        // The error message is shown first, then the same cleanup as on success runs.
        ToastUtils.show(msg);
        App.execute(new CacheTaskRunnable(5, new EmptyCallback()));
        ToastUtils.dismiss();
        ActionUtils.refreshHistory();
        ActionUtils.refreshFavorite();
    }
}
