package widget;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows whether a password field is hidden: the icon is activated while the text is visible.
 */
public final class PasswordToggle {
    public final EditText editText;
    public final ImageView icon;

    public PasswordToggle(EditText editText, ImageView icon) {
        this.editText = editText;
        this.icon = icon;
        refreshIcon();
    }

    public void refreshIcon() {
        icon.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
