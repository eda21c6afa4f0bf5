/*
 * An X5CoreDialog that also keeps the Activity it was created for.
 */
package app.ui.dialog;

import android.app.Activity;

public final class X5WebViewDialog extends X5CoreDialog {
    public final Activity activity;

    public X5WebViewDialog(Activity activity) {
        this.activity = activity;
    }
}
