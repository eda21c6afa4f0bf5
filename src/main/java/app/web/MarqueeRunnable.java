/*
 * When run, starts the marquee of the held view; index is stored but run does not read it.
 */
package app.web;

import com.ixtevex.android.tv.ui.custom.HomeMarqueeTextView;

public final class MarqueeRunnable implements Runnable {
    public final int index;
    public final HomeMarqueeTextView view;

    public MarqueeRunnable(HomeMarqueeTextView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void run() {
        HomeMarqueeTextView.startMarquee(view);
    }
}
