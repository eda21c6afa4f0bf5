package app.ui.dialog;

import android.util.TypedValue;

import com.google.android.material.slider.Slider;

/**
 * type 0 sends values to a ValueSliderDialog listener; any other type drives a
 * SubtitleSizeDialog's subtitle view. A mismatched target throws ClassCastException.
 */
public final class SliderListener implements Slider.OnChangeListener {
    public final int type;
    public final Object target;

    public SliderListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        switch (type) {
            case 0:
                ((ValueSliderDialog) target).listener.onValueChanged((int) value);
                break;
            default:
                ((SubtitleSizeDialog) target).binding.subtitle.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, value);
                break;
        }
    }
}
