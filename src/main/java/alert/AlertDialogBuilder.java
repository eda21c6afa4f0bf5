package alert;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tqkj.app.tv.R;

/**
 * Narrows AlertDialog.Builder so that setView and the button helpers return this type and calls
 * can chain; the helpers add the app's cancel and confirm labels.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialogBuilder setView(View view) {
        super.setView(view);
        return this;
    }

    public AlertDialogBuilder addCancelButton() {
        // A null listener leaves the button to close the dialog only.
        setNegativeButton(R.string.dialog_negative, null);
        return this;
    }

    public AlertDialogBuilder addConfirmButton(DialogInterface.OnClickListener listener) {
        setPositiveButton(R.string.dialog_positive, listener);
        return this;
    }

    public AlertDialog showDialog() {
        // Builds and shows the dialog in one step and returns it.
        return show();
    }
}
