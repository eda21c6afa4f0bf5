/*
 * A frame layout that holds a centred progress bar and shows or hides it according to a numeric
 * state.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressLayout extends FrameLayout {

    public final ProgressBar bar;
    /**
     * Mirrors the last value passed to setState; it starts at 1, content.
     */
    public int state = 1;

    public ProgressLayout(Context context) {
        super(context);
        bar = new ProgressBar(context);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Keeps the constructor in step with the field, so the bar starts hidden.
        setState(1);
    }

    /**
     * 1 shows the content, 2 the progress.
     */
    public void setState(int state) {
        this.state = state;
        // Any value other than 2, such as 0 or 3, hides the bar. Only the bar changes; other
        // children stay as they are.
        bar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }
}
