/*
 * Holds a Material Slider that is itself the root of R.layout.dialog_slider. inflate casts the
 * inflated root, so the layout's top element has to be a Slider.
 */
package databinding;

import android.view.LayoutInflater;

import com.google.android.material.slider.Slider;
import com.tqkj.app.tv.R;

public final class DialogSliderBinding {
    public final Slider slider;

    public DialogSliderBinding(Slider slider) {
        this.slider = slider;
    }

    public static DialogSliderBinding inflate(LayoutInflater inflater) {
        return new DialogSliderBinding((Slider) inflater.inflate(R.layout.dialog_slider, null, false));
    }
}
