/*
 * Holds a non-cancelable alert dialog built on the crash layout for the home activity, and
 * forwards its dismissal to the callback along with this holder. getAddress returns the configured
 * domain.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.lvdou.DomainConfig;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import databinding.DialogCrashBinding;

public final class CrashDialogHolder implements DialogInterface.OnDismissListener {

    public final HomeActivity activity;
    public final CrashDialogCallback listener;
    public final DialogCrashBinding binding;
    public final AlertDialog dialog;

    public CrashDialogHolder(HomeActivity activity, CrashDialogCallback listener) {
        this.activity = activity;
        this.listener = listener;
        binding = DialogCrashBinding.inflate(activity.getLayoutInflater());
        // With setCancelable(false), back and outside taps don't close it; only a dismiss call
        // does.
        dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).setCancelable(false).create();
    }

    public static String getAddress() {
        return DomainConfig.getDomain();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onDismiss(this);
    }

    public interface CrashDialogCallback {

        /**
         * The default does nothing, so implementers override it only when they need the dismissal.
         */
        default void onDismiss(CrashDialogHolder holder) {
        }
    }
}
