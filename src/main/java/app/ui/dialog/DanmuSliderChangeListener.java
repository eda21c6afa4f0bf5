/*
 * Each change also calls the settings activity's refresh, so the screen follows the slider as it
 * moves.
 */
package app.ui.dialog;

import com.github.ralmelia.utils.Prefers;
import com.google.android.material.slider.Slider;

/**
 * Stores the slider's value as it moves: 0 danmu alpha, 1 line count, 2 size.
 */
public final class DanmuSliderChangeListener implements Slider.OnChangeListener {
    public final int action;
    public final DanmuSizeDialog dialog;

    public DanmuSliderChangeListener(int action, DanmuSizeDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Alpha and line count are stored as ints by truncation, e.g. 42.0 becomes 42; size keeps
        // the float.
        if (action == 0) Prefers.put("danmu_alpha", (int) value);
        else if (action == 1) Prefers.put("danmu_line", (int) value);
        else Prefers.put("danmu_size", value);
        dialog.activity.refresh();
    }
}
