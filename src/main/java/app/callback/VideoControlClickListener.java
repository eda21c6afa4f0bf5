/*
 * One click listener class for the video screen's controls, where the action code given at
 * construction decides what a click does to VideoActivity. The codes cover the info-text dialog,
 * an activation toggle, next and previous with reverse play honoured, scale cycling, reset,
 * decoder switching, marking the opening point and fullscreen. Any other code falls back to
 * VideoActivity.onViewClick.
 */
package app.callback;

import android.view.View;

import app.ui.dialog.SubtitleDialog;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.tqkj.app.tv.R;
import core.Setting;
import utils.DimenUtils;

public final class VideoControlClickListener implements View.OnClickListener {
    public final int action;
    public final VideoActivity activity;

    public VideoControlClickListener(VideoActivity videoActivity, int action) {
        this.action = action;
        this.activity = videoActivity;
    }

    @Override
    public final void onClick(View view) {
        final VideoActivity videoActivity = this.activity;
        switch (this.action) {
            case 0:
                CharSequence text = videoActivity.binding.infoText.getText();
                // The first three characters of the info text are dropped before the text is
                // shown. A text of three characters or fewer opens nothing, while one of length 8
                // passes characters 3 to 7.
                if (text.length() > 3) {
                    SubtitleDialog.show(videoActivity, text.subSequence(3, text.length()));
                    return;
                }
                return;
            case 1:
                videoActivity.binding.control.actionView.setActivated(!videoActivity.binding.control.actionView.isActivated());
                return;
            case 2:
                // When the history has reverse play on, "next" calls onPrev; case 3 mirrors this
                // for "previous".
                if (videoActivity.history != null && videoActivity.history.isRevPlay()) {
                    videoActivity.onPrev();
                    return;
                } else {
                    videoActivity.onNext();
                    return;
                }
            case 3:
                if (videoActivity.history != null && videoActivity.history.isRevPlay()) {
                    videoActivity.onNext();
                    return;
                } else {
                    videoActivity.onPrev();
                    return;
                }
            case 4:
                History history = videoActivity.history;
                // The scale comes from the history unless there is none or it holds -1; in that
                // case the saved "scale" preference is used. The index wraps at the end of
                // select_scale: with four entries, 3 goes to 0 and 1 goes to 2. The new value is
                // stored on the history, when there is one, before it is applied.
                int scale = (history == null || history.getScale() == -1) ? Prefers.getInt("scale") : videoActivity.history.getScale();
                String[] scales = DimenUtils.getStringArray(R.array.select_scale);
                int nextScale = scale == scales.length - 1 ? 0 : scale + 1;
                if (history != null) history.setScale(nextScale);
                videoActivity.setScale(nextScale);
                return;
            case 5:
                videoActivity.onReset(Prefers.getInt("reset", 0) == 1);
                return;
            case 6:
                int playerType = videoActivity.players.playerType;
                // The saved decode value for the current player type flips to 0 when it is 1, and
                // to 1 for any other value. The player, the label and a reset without its flag
                // then follow from that saved value.
                Prefers.put("decode_" + playerType, Setting.getDecode(playerType) == 1 ? 0 : 1);
                videoActivity.players.updateDecode(videoActivity.getVideoView(), videoActivity.binding.decodeText);
                videoActivity.updateDecodeText();
                videoActivity.onReset(false);
                return;
            case 7:
                long position = videoActivity.players.getPosition();
                long duration = videoActivity.players.getDuration();
                // An opening is set only from a position in the first half. Negative positions and
                // those past duration / 2 are ignored, so a duration of 600000 allows up to
                // 300000, and a negative duration rejects every position.
                if (position < 0 || position > duration / 2) {
                    return;
                }
                videoActivity.setOpening(position);
                return;
            case 8:
                // When already in fullscreen the click does nothing, so enterFullscreen is never
                // repeated.
                if (videoActivity.fullscreen) {
                    return;
                }
                videoActivity.enterFullscreen();
                return;
            case 9:
                videoActivity.exitFullscreen(true);
                return;
            default:
                VideoActivity.onViewClick(videoActivity, view);
                return;
        }
    }
}
