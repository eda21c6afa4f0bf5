/*
 * Builds the login alert dialog on the user screen: the login button goes to ActionClickListener
 * 15, register to ClickActionListener 10, and the toggle to branch 3 with a PasswordToggle over
 * the password field. login sends the credentials to the admin server with a LoginResultCallback
 * for the activity.
 */
package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import app.callback.LoginResultCallback;
import app.databinding.LoginFormBinding;
import app.player.ui.ActionClickListener;
import app.player.ui.ClickActionListener;
import widget.PasswordToggle;

public final class LoginDialogHolder {
    public final UserActivity activity;
    public final LoginFormBinding binding;
    public final AlertDialog dialog;

    public LoginDialogHolder(UserActivity activity) {
        this.activity = activity;
        binding = new LoginFormBinding(activity);
        binding.login.setOnClickListener(new ActionClickListener(15, this));
        binding.register.setOnClickListener(new ClickActionListener(10, this));
        binding.toggle.setOnClickListener(new ClickActionListener(3, new PasswordToggle(binding.passwordInput, binding.toggle)));
        dialog = new AlertDialog.Builder(activity).setTitle("登录").setView(binding.getRoot()).create();
    }

    /**
     * Returns this so callers can chain after showing.
     */
    public LoginDialogHolder show() {
        dialog.show();
        return this;
    }

    public void login(String credentials) {
        new AdmUtils().login(credentials, new LoginResultCallback(activity));
    }
}
