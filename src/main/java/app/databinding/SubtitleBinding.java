/*
 * Holds the subtitle dialog's views: a media3 SubtitleView, a Material slider and a confirm
 * button. Instances come only from inflate, because the constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.tqkj.app.tv.R;

public final class SubtitleBinding implements ViewBinding {

    public final View root;
    public final SubtitleView subtitle;
    public final Slider slider;
    public final Button positive;

    private SubtitleBinding(View root) {
        this.root = root;
        subtitle = root.findViewById(R.id.subtitle);
        slider = root.findViewById(R.id.slider);
        positive = root.findViewById(R.id.positive);
    }

    public static SubtitleBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller places root.
        // Layout params declared on the XML root are not applied.
        return new SubtitleBinding(inflater.inflate(R.layout.dialog_subtitle, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
