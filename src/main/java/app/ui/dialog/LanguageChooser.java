/*
 * Language selection dialog for the custom settings screen. The constructor loads the language
 * names from a string array into a LanguagePicker that reports back to this chooser and wraps the
 * inflated layout in an AlertDialog. A selection closes the dialog and stores the chosen index
 * under the "language" preference. It then updates the label on the settings screen and relaunches
 * the app's launch activity.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.tqkj.app.tv.R;

import adapter.LanguagePicker;
import alert.AlertDialogBuilder;
import databinding.LanguageDialogViews;
import core.Setting;
import utils.DimenUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class LanguageChooser implements LanguagePicker.OnLanguageSelectedListener {

    public final LanguagePicker picker;
    public final Activity activity;
    public final LanguageDialogViews binding;
    public final AlertDialog dialog;


    public LanguageChooser(SettingCustomActivity activity) {
        // Positions in this list are the indices the picker reports and that onLanguageSelected
        // saves.
        ArrayList<String> keys = new ArrayList<>(Arrays.asList(DimenUtils.getStringArray(R.array.select_language)));
        picker = new LanguagePicker(this, keys);
        this.activity = activity;
        binding = LanguageDialogViews.inflate(LayoutInflater.from(activity));
        dialog = new AlertDialogBuilder(activity)
                .setView(binding.root)
                .create();
    }

    @Override
    public void onLanguageSelected(int position) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The list position itself is stored, so saved values are indices into select_language;
        // reordering that array changes what existing saved values mean.
        Prefers.put("language", position);
        // This cast holds because the constructor only accepts a SettingCustomActivity.
        SettingCustomActivity activity = (SettingCustomActivity) this.activity;
        {
            // The label is read back through Setting.getLanguage() rather than position; its
            // result indexes the same array, so it must lie within that array's range.
            activity.binding.languageText.setText(DimenUtils.getStringArray(R.array.select_language)[Setting.getLanguage()]);
            // Restart the app so the new language takes effect
            Context context = activity.getBaseContext();
            // Starts the package's launch activity with CLEAR_TOP, which finishes activities above
            // an existing instance of it in the task.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
