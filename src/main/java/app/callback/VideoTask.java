/*
 * Runnable for three video-screen steps picked by action: 0 calls checkPlay(true), 1 refreshes the
 * title marquee and schedules focusRunnable 500 ms later through App.post, and any other code
 * hides the controls.
 */
package app.callback;

import app.image.MarqueeUtils;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoTask implements Runnable {

    public final int action;
    public final VideoActivity activity;

    public VideoTask(VideoActivity videoActivity, int action) {
        this.action = action;
        this.activity = videoActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.checkPlay(true);
                return;
            case 1:
                MarqueeUtils.refresh(this.activity.binding.control.title);
                App.post(this.activity.focusRunnable, 500L);
                return;
            default:
                this.activity.hideControl();
                return;

        }
    }
}
