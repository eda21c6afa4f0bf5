/*
 * Long-click handler for the video screen; the index given at construction picks the action. Index
 * 0 copies an identifier of the current video to the clipboard, 1 flips the "reset" preference and
 * relabels the reset control, and any other index schedules a reload with zero delay. Every branch
 * returns true, so the long click is always consumed.
 */
package app.callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.tqkj.app.tv.R;

import utils.DimenUtils;
import utils.ToastUtils;

public final class VideoCopyLinkListener implements View.OnLongClickListener {

    public final int index;
    public final VideoActivity activity;

    public VideoCopyLinkListener(VideoActivity videoActivity, int index) {
        this.index = index;
        this.activity = videoActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.index) {
            case 0:
                VideoActivity videoActivity = this.activity;
                // The lookup result, null included, replaces the activity's history field before
                // it is read below.
                videoActivity.history = History.find(VodConfig.getCid(), videoActivity.getHistoryKey());
                StringBuilder sb = new StringBuilder();
                History history = videoActivity.history;
                // Without history, the text is built from the activity's site key, the current cid
                // and the vod id, as site|cid===vodId; with history, the saved values are used
                // instead.
                if (history == null) {
                    sb.append(videoActivity.getSiteKey());
                    sb.append("|");
                    sb.append(VodConfig.getCid());
                    sb.append("===");
                    sb.append(videoActivity.getVodId());
                } else {
                    sb.append(history.getSiteKey());
                    sb.append("|");
                    sb.append(videoActivity.history.getCid());
                    sb.append("===");
                    sb.append(videoActivity.history.getVodId());
                }
                String text = sb.toString();
                ((ClipboardManager) videoActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
                // The toast shows the copied text after a fixed prefix.
                ToastUtils.show("已复制:" + text);
                return true;
            case 1:
                // Toggle between the two reset modes
                Prefers.put("reset", Math.abs(Prefers.getInt("reset", 0) - 1));
                // Math.abs(x - 1) above maps 0 to 1 and 1 to 0; the stored result indexes
                // select_reset to label the control.
                this.activity.binding.control.reset.setText(DimenUtils.getStringArray(R.array.select_reset)[Prefers.getInt("reset", 0)]);
                return true;
            default:
                this.activity.scheduleReload(0L);
                return true;
        }
    }
}
