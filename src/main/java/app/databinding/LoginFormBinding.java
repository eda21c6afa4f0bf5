/*
 * Builds the login form in code rather than from a layout. A vertical LinearLayout holds, in
 * order, the user-name field, the masked password field, an eye icon, and the login and register
 * buttons. No listeners are attached here; callers wire the buttons and the toggle.
 */
package app.databinding;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View holder of the login form: user name, password with its visibility toggle, login and register.
 */
public final class LoginFormBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final ImageView toggle;
    public final Button login;
    public final Button register;

    public LoginFormBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        usernameInput = new EditText(context);
        usernameInput.setHint("账号");
        passwordInput = new EditText(context);
        passwordInput.setHint("密码");
        // The TEXT class with the PASSWORD variation masks the characters. Showing them again
        // means changing this input type.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        toggle = new ImageView(context);
        toggle.setImageResource(android.R.drawable.ic_menu_view);
        login = new Button(context);
        login.setText("登录");
        register = new Button(context);
        register.setText("注册");
        // Views are added in this order and so stack top to bottom. With no explicit params, each
        // gets the vertical LinearLayout defaults of full width and wrapped height.
        for (View view : new View[]{usernameInput, passwordInput, toggle, login, register}) root.addView(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
