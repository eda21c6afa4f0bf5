/*
 * Settles the user's VIP state for the video screen. A reply with code 1 and user info is saved,
 * and a VIP level above 0 sets vipLogin, reloading the video only if the players are not ready.
 * Every other reply reloads the video, shows progress and runs VideoInitTask with 3; an error
 * closes the activity.
 */
package app.callback;

import api.ApiCallback;
import utils.ToastUtils;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VipLoginCallback extends ApiCallback {
    public final VideoActivity activity;

    public VipLoginCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void error(String msg) {
        activity.finish();
    }

    @Override
    public void success(String result) {
        activity.admUser = AdmUser.objectFromData(result);
        if (activity.admUser != null && activity.admUser.getCode() == 1 && activity.admUser.getData() != null && activity.admUser.getData().getUserinfo() != null) {
            activity.userInfo = activity.admUser.getData().getUserinfo();
            if (activity.userInfo != null) {
                HawkUser.saveUser(activity.admUser);
                if (activity.userInfo.getVip() > 0) {
                    if (!activity.players.isReady()) {
                        activity.reloadVod();
                    }
                    activity.vipLogin = true;
                    // Returning here skips the non-VIP path below.
                    return;
                }
            }
        } else {
            // Only a reply lacking code 1, data or user info saves null; a valid non-VIP reply
            // stays saved and still falls through to the steps below.
            HawkUser.saveUser(null);
        }
        activity.reloadVod();
        ToastUtils.progress(activity);
        App.execute(new VideoInitTask(activity, 3));
    }
}
