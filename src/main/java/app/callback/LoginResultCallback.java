/*
 * ApiCallback for the login request: an error is logged and its message shown in a toast, and
 * success logs the result, shows a toast and passes the stored UserActivity to
 * UserActivity.onLoginSuccess.
 */
package app.callback;

import android.util.Log;

import api.ApiCallback;
import utils.ToastUtils;
import com.ixtevex.android.tv.ui.activity.UserActivity;

public final class LoginResultCallback extends ApiCallback {

    public final UserActivity activity;

    public LoginResultCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void error(String msg) {
        Log.d("TAG", "error: " + msg);
        ToastUtils.show(msg);
    }

    @Override
    public final void success(String result) {
        Log.d("TAG", "success: " + result);
        ToastUtils.show("登录成功");
        UserActivity.onLoginSuccess(this.activity);
    }
}
