/*
 * Returns the intent unchanged when some activity resolves it; otherwise wraps it in an untitled
 * chooser.
 */
package utils;

import android.content.Intent;

import com.ixtevex.android.tv.App;

public class IntentUtils {

    public static Intent prepare(Intent intent) {
        if (intent.resolveActivity(App.get().getPackageManager()) != null) return intent;
        return Intent.createChooser(intent, null);
    }
}
