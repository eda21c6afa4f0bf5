package app.callback;

import android.util.Log;

import api.ApiCallback;
import utils.ToastUtils;
import com.ixtevex.android.tv.ui.activity.UserActivity;

/**
 * Handles the login result. An error string is shown to the user unchanged. Success shows a toast
 * and then hands off to UserActivity.onLoginSuccess.
 */
public final class LoginResultCallback extends ApiCallback {

    public final UserActivity activity;

    public LoginResultCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void error(String str) {
        Log.d("TAG", "error: " + str);
        ToastUtils.show(str);
    }

    @Override
    public final void success(String str) {
        Log.d("TAG", "success: " + str);
        ToastUtils.show("登录成功");
        UserActivity.onLoginSuccess(this.activity);
    }
}
