/*
 * Turns the raw registration reply into an AdmUser. It then takes one of two paths: save and log
 * in, or show a toast through the same error() that network failures use.
 */
package app.ui.dialog;

import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import api.ApiCallback;
import utils.ToastUtils;

/**
 * Registration reply: a user with code 1 is saved and logged in, any other reply shows its message.
 */
public final class RegisterCallback extends ApiCallback {
    public final LoginDialogHolder holder;

    public RegisterCallback(LoginDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void success(String result) {
        AdmUser user = AdmUser.objectFromData(result);
        if (user == null || user.getCode() != 1) {
            // A reply that doesn't parse shows its raw text. A parsed reply with another code
            // shows its own message.
            error(user == null ? result : user.getMsg());
            return;
        }
        HawkUser.saveUser(user);
        ToastUtils.show(user.getMsg());
        // The user is saved before onLoginSuccess runs, so the stored user is already there when
        // the activity reacts.
        UserActivity.onLoginSuccess(holder.activity);
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(msg);
    }
}
