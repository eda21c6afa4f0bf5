package home;

import android.text.TextUtils;

import com.github.ralmelia.utils.Path;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import api.ApiCallback;
import event.RefreshEvent;
import utils.ToastUtils;

import java.io.File;

public final class HomeVodConfigCallback extends ApiCallback {

    public final HomeActivity activity;
    public final String info;

    public HomeVodConfigCallback(HomeActivity activity, String info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void success() {
        // No config yet but a backup in TV/: restore it once (restoring lasts until the home loads);
        // with the permission HomeLoadCallback reruns startLoad, which loads the configs again.
        if (VodConfig.get().getConfig().isEmpty() && !activity.restoring && new File(Path.tv(), "tv").exists()) {
            activity.restoring = true;
            activity.configLoaded = false;
            activity.requestStoragePermission();
        }
        RefreshEvent.refreshHistory();
        activity.loadHomeContent();
        if (!TextUtils.isEmpty(info)) ToastUtils.show(info);
    }

    @Override
    public void error(String msg) {
        activity.loadHomeContent();
        ToastUtils.show(msg);
    }
}
