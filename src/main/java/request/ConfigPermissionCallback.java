/*
 * Handles the result of a permission request from HomeActivity. When every permission is granted
 * and the config's type is 0, it sets the home fragment's progress state and then loads that
 * config, reporting to a HomeVodConfigCallback built from the activity and the info string.
 */
package request;

import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.permissionx.guolindev.callback.RequestCallback;

import home.HomeVodConfigCallback;

import java.util.List;

public final class ConfigPermissionCallback implements RequestCallback {

    public final HomeActivity activity;
    public final Config config;
    public final String info;
    public final int type;

    public ConfigPermissionCallback(HomeActivity activity, Config config, String info, int type) {
        this.activity = activity;
        this.config = config;
        this.info = info;
        this.type = type;
    }

    @Override
    public void onResult(boolean allGranted, List<String> granted, List<String> denied) {
        if (!allGranted || config.getType() != 0) return;
        activity.getHomeFragment().binding.progress.setState(2);
        VodConfig.load(config, new HomeVodConfigCallback(activity, info));
    }
}
