/*
 * Opens the danmu slider dialogs from the danmu settings screen: index 0 opens the line-count
 * dialog, and any other index opens the alpha dialog. Each dialog gets a transparent background
 * and is shown first. Its slider then takes the stored value and gets a change listener and a key
 * listener that share one code, 1 for lines and 0 for alpha, together with the dialog.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;

import com.github.ralmelia.utils.Prefers;
import com.google.android.material.slider.Slider;
import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;

import app.ui.dialog.DanmuAlphaDialog;
import app.ui.dialog.DanmuLineDialog;
import app.ui.dialog.DanmuSliderChangeListener;
import app.ui.dialog.DanmuSliderKeyListener;
import databinding.DialogSliderBinding;
import core.Setting;

public final class SettingDanmuSliderListener implements View.OnClickListener {

    public final int index;
    public final SettingDanmuActivity activity;

    public SettingDanmuSliderListener(SettingDanmuActivity settingDanmuActivity, int index) {
        this.index = index;
        this.activity = settingDanmuActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        switch (this.index) {
            case 0: {
                DanmuLineDialog lineDialog = new DanmuLineDialog(this.activity);
                Dialog dialog = lineDialog.dialog;
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                DialogSliderBinding binding = lineDialog.binding;
                // Line count is kept between 1 and 15
                binding.slider.setValue(Math.min(Math.max(Prefers.getInt("danmu_line", 3), 1), 15));
                DanmuSliderChangeListener changeListener = new DanmuSliderChangeListener(1, lineDialog);
                Slider slider = binding.slider;
                // The listeners are attached after setValue, so the starting value is not reported
                // as a change.
                slider.addOnChangeListener(changeListener);
                slider.setOnKeyListener(new DanmuSliderKeyListener(1, lineDialog));
                return;
            }
            default: {
                DanmuAlphaDialog alphaDialog = new DanmuAlphaDialog(this.activity);
                Dialog dialog = alphaDialog.dialog;
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                DialogSliderBinding binding = alphaDialog.binding;
                // The alpha value comes from Setting as it is, with no clamping here.
                binding.slider.setValue(Setting.getDanmuAlpha());
                DanmuSliderChangeListener changeListener = new DanmuSliderChangeListener(0, alphaDialog);
                Slider slider = binding.slider;
                slider.addOnChangeListener(changeListener);
                slider.setOnKeyListener(new DanmuSliderKeyListener(0, alphaDialog));
                return;
            }
        }
    }
}
