/*
 * Plain holder for an alert dialog that is set after construction.
 */
package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

public class DialogHolder {
    public AlertDialog dialog;
}
