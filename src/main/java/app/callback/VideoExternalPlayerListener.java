/*
 * Long-click handler for the video screen: index 0 hands the current stream to an external player,
 * 1 toggles playback speed, and any other index schedules a refresh with zero delay.
 */
package app.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

import utils.IntentUtils;

public final class VideoExternalPlayerListener implements View.OnLongClickListener {

    public final int index;
    public final VideoActivity activity;

    public VideoExternalPlayerListener(VideoActivity videoActivity, int index) {
        this.index = index;
        this.activity = videoActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled = true;
        switch (this.index) {
            case 0:
                VideoActivity videoActivity = this.activity;
                // An empty players.api returns false, which leaves the long click unconsumed.
                if (TextUtils.isEmpty(videoActivity.players.api)) {
                    handled = false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("return_result", true);
                    intent.putExtra("headers", videoActivity.players.getHeaders());
                    // The position is narrowed to int for the extra.
                    intent.putExtra("position", (int) videoActivity.players.getPosition());
                    intent.putExtra("title", videoActivity.binding.widget.title.getText());
                    intent.setDataAndType(videoActivity.players.getUri(), "video/*");
                    videoActivity.startActivityForResult(IntentUtils.prepare(intent), 1001);
                }
                return handled;
            case 1:
                ((CustomUpDownView) this.activity.binding.control.speed).setText(this.activity.players.toggleSpeedText());
                // The new speed is written into history, so history must already be set when this
                // runs.
                this.activity.history.setSpeed(this.activity.players.getSpeed());
                return true;
            default:
                this.activity.scheduleRefresh(0L);
                return true;
        }
    }
}
