/*
 * Builds a slider dialog for one danmu setting; the public constructor sets the size range, 0.5 to
 * 2.0 in 0.1 steps, and subclasses pass other ranges.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;

import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;

import alert.AlertDialogBuilder;
import databinding.DialogSliderBinding;

public class DanmuSizeDialog {

    public final SettingDanmuActivity activity;
    public final DialogSliderBinding binding;
    public final Dialog dialog;

    public DanmuSizeDialog(SettingDanmuActivity activity) {
        this(activity, 0.5F, 2.0F, 0.1F);
    }

    /**
     * The range must span a whole number of steps, e.g. (2.0 - 0.5) / 0.1 = 15, or the Material
     * slider rejects it.
     */
    protected DanmuSizeDialog(SettingDanmuActivity activity, float from, float to, float step) {
        this.activity = activity;
        this.binding = DialogSliderBinding.inflate(LayoutInflater.from(activity));
        binding.slider.setValueFrom(from);
        binding.slider.setValueTo(to);
        binding.slider.setStepSize(step);
        this.dialog = new AlertDialogBuilder(activity).setView(binding.slider).create();
    }
}
