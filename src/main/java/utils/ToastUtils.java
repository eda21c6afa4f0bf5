/*
 * Keeps at most one toast and one progress dialog in static fields, so each new one replaces the
 * last. show skips empty text and, inside App.post, cancels any earlier toast before showing the
 * new one. progress dismisses any earlier dialog, then shows a non-cancelable spinner unless the
 * activity is finishing.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixtevex.android.tv.App;

public class ToastUtils {

    private static Toast toast;
    private static Dialog progress;

    public static void show(int resId) {
        show(App.get().getString(resId));
    }

    public static void show(String text) {
        if (TextUtils.isEmpty(text)) return;
        App.post(() -> {
            cancel();
            toast = Toast.makeText(App.get(), text, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public static void cancel() {
        if (toast != null) toast.cancel();
        toast = null;
    }

    public static String getError(int resId, Throwable e) {
        String message = e == null ? null : e.getMessage();
        // With a null throwable or an empty message, only the resource string is returned.
        // Otherwise the message follows it on a new line.
        return TextUtils.isEmpty(message) ? App.get().getString(resId) : App.get().getString(resId) + "\n" + message;
    }

    public static void progress(Activity activity) {
        dismiss();
        progress = new Dialog(activity);
        progress.setContentView(new ProgressBar(activity));
        progress.setCancelable(false);
        if (!activity.isFinishing()) progress.show();
    }

    public static void dismiss() {
        // Errors while dismissing are swallowed, and the field is cleared either way.
        try {
            if (progress != null) progress.dismiss();
        } catch (Exception ignored) {
        }
        progress = null;
    }
}
