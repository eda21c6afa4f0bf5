package app.image;

import android.widget.TextView;

public class MarqueeUtils {
    /**
     * Restarts the marquee of a title after its text changed.
     */
    public static void refresh(TextView view) {
        view.setSelected(false);
        view.setSelected(true);
    }
}
