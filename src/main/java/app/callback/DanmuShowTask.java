/*
 * Applies a danmu load result to the video screen and drops it if the activity is finishing or
 * destroyed, or if its token no longer matches activity.danmuToken. Flag 0 hides the danmu view,
 * and any other flag hands drawing to DanmuDrawTask.
 */
package app.callback;

import android.view.View;

import app.danmu.DanmuDrawTask;
import com.ixtevex.android.tv.player.danmu.Parser;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class DanmuShowTask implements Runnable {

    public final VideoActivity activity;
    public final int token;
    public final int flag;
    public final Parser parser;

    public DanmuShowTask(VideoActivity activity, int token, int flag, Parser parser) {
        this.activity = activity;
        this.token = token;
        this.flag = flag;
        this.parser = parser;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Ignore results that belong to an outdated request
            if (this.token == activity.danmuToken) {
                if (this.flag == 0) {
                    activity.danmuShown = false;
                    activity.binding.danmu.setVisibility(View.GONE);
                    return;
                }
                DanmuDrawTask danmuDrawTask = new DanmuDrawTask(activity, this.token, this.parser);
                // A view with zero width or height has not been laid out yet, so the draw is
                // posted to run after layout, while a measured view draws at once.
                if (activity.binding.danmu.getWidth() <= 0 || activity.binding.danmu.getHeight() <= 0) {
                    activity.binding.danmu.post(danmuDrawTask);
                } else {
                    danmuDrawTask.run();
                }
            }
        }
    }
}
