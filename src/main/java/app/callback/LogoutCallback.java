/*
 * On a logout reply, clears the stored user, shows a signed-out toast and refreshes the user
 * screen; on failure it toasts the message.
 */
package app.callback;

import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import api.ApiCallback;
import utils.ToastUtils;

public final class LogoutCallback extends ApiCallback {
    public final UserActivity activity;

    public LogoutCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String result) {
        // The user is cleared before refresh, so the screen redraws as logged out.
        HawkUser.saveUser(null);
        ToastUtils.show("已退出登录");
        activity.refresh();
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
    }
}
