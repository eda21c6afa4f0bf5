/*
 * Runs one live-screen action chosen by kind: 0 clears the activity's playing flag, 1 refreshes
 * the player, 2 switches channel, 3 loads the live data, and any other value requests the mall
 * through AdmUtils with a MallCallback bound to the same activity.
 */
package app.callback;

import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class LiveActionRunnable implements Runnable {
    public final int kind;
    public final LiveActivity activity;

    /**
     * The constructor takes the activity first and the kind second.
     */
    public LiveActionRunnable(LiveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> activity.playing = false;
            case 1 -> {
                activity.refreshPlayer();
            }
            case 2 -> {
                activity.switchChannel();
            }
            case 3 -> {
                activity.loadLive();
            }
            default -> {
                AdmUtils admUtils = new AdmUtils();
                admUtils.getMall(new MallCallback(activity));
            }
        }
    }
}
