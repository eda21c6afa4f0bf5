/*
 * Shows text in an alert dialog whose only button, OK, just closes it.
 */
package app.ui.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public final class ContentDialog {

    public static void show(Activity activity, String content) {
        new AlertDialog.Builder(activity).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }
}
