/*
 * Runnable for VideoActivity that, depending on its action code, either restores list focus to an
 * item position or keeps checking until the player is ready.
 */
package app.callback;

import android.view.View;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.UiActionRunnable;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoFocusTask implements Runnable {
    public final int action;
    public final VideoActivity activity;
    public final int position;

    public VideoFocusTask(VideoActivity videoActivity, int position, int action) {
        this.action = action;
        this.activity = videoActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        final VideoActivity videoActivity = this.activity;
        switch (this.action) {
            case 0:
                // Focus goes to the item at position if its view is currently laid out. If
                // focusAnchor held focus beforehand, focus is handed back to it, so the anchor
                // wins over the item.
                View view = videoActivity.getListView().getLayoutManager().findViewByPosition(position);
                View currentFocus = videoActivity.getCurrentFocus();
                if (view != null) {
                    view.requestFocus();
                }
                if (currentFocus == videoActivity.binding.focusAnchor) {
                    videoActivity.binding.focusAnchor.requestFocus();
                    return;
                }
                return;
            default:
                // Wait for the player to be prepared, checking again every 300 ms
                if (videoActivity.players.isReady()) {
                    videoActivity.waitingPrepare = false;
                    videoActivity.onPlayerPrepared();
                    return;
                } else if (position < 100) {
                    App.post(new UiActionRunnable(videoActivity, position, 2), 300L);
                    return;
                } else {
                    videoActivity.waitingPrepare = false;
                    return;
                }
        }
    }
}
