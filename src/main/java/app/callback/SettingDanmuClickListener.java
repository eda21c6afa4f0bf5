/*
 * Click listener for the danmu settings screen: index 0 opens the size slider dialog, 1 toggles
 * danmu loading, and any other index cycles the danmu speed. The size dialog is shown first. Its
 * slider is then set from the stored size and given a change listener and a key listener, both
 * built with code 2 and the dialog.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;

import com.github.ralmelia.utils.Prefers;
import com.google.android.material.slider.Slider;
import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;
import com.tqkj.app.tv.R;

import app.ui.dialog.DanmuSizeDialog;
import app.ui.dialog.DanmuSliderChangeListener;
import app.ui.dialog.DanmuSliderKeyListener;
import databinding.DialogSliderBinding;
import core.Setting;

public final class SettingDanmuClickListener implements View.OnClickListener {

    public final int index;
    public final SettingDanmuActivity activity;

    public SettingDanmuClickListener(SettingDanmuActivity settingDanmuActivity, int index) {
        this.index = index;
        this.activity = settingDanmuActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                DanmuSizeDialog sizeDialog = new DanmuSizeDialog(this.activity);
                Dialog dialog = sizeDialog.dialog;
                // A transparent window background, so only the dialog's own layout draws.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                DialogSliderBinding binding = sizeDialog.binding;
                // The value is set before the change listener is added, so this starting value is
                // not reported to it.
                binding.slider.setValue(Setting.getDanmuSize());
                DanmuSliderChangeListener changeListener = new DanmuSliderChangeListener(2, sizeDialog);
                Slider slider = binding.slider;
                slider.addOnChangeListener(changeListener);
                slider.setOnKeyListener(new DanmuSliderKeyListener(2, sizeDialog));
                return;
            }
            case 1: {
                SettingDanmuActivity settingDanmuActivity = this.activity;
                // Toggled through Setting and read back to choose the on or off label.
                Prefers.put("danmu_load", !Setting.isDanmuLoad());
                settingDanmuActivity.binding.danmuLoadText.setText(settingDanmuActivity.getString(Setting.isDanmuLoad() ? R.string.setting_on : R.string.setting_off));
                return;
            }
            default: {
                SettingDanmuActivity settingDanmuActivity = this.activity;
                int speed = Prefers.getInt("danmu_speed", 2);
                int next = 0;
                // The stored speed (default 2) is clamped to 0..3 before stepping, so a stored 7
                // counts as 3; with four options, 3 then wraps to 0.
                int clamped = Math.min(Math.max(speed, 0), 3);
                if (clamped != settingDanmuActivity.speedOptions.length - 1) {
                    next = clamped + 1;
                }
                Prefers.put("danmu_speed", next);
                settingDanmuActivity.binding.danmuSpeedText.setText(settingDanmuActivity.speedOptions[next]);
                return;
            }
        }
    }
}
