/*
 * Handles clicks on live-screen controls, chosen by kind: 0 and 2 both toggle the lists with the
 * clicked view, 1 flips the decoder, 3 sets the player state to false, 4 shows the controller's
 * current source name, and any other kind flips the "across" preference.
 */
package app.callback;

import android.view.View;

import core.Setting;
import utils.DimenUtils;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.tqkj.app.tv.R;

public final class LiveClickListener implements View.OnClickListener {
    public final int kind;
    public final LiveActivity activity;

    public LiveClickListener(LiveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0 -> LiveActivity.toggleLists(activity, v);
            case 1 -> {
                // A stored decode of 1 becomes 0 and any other value becomes 1, saved under
                // "decode_" plus the current decode mode so each mode keeps its own setting.
                int decode = Setting.getDecode(activity.controller.decodeMode) != 1 ? 1 : 0;
                Prefers.put("decode_" + activity.controller.decodeMode, decode);
                activity.controller.applyDecode(activity.getChannelIndex(), activity.getGroupIndex());
                // The label indexes select_decode with the value just saved, so the array needs
                // entries at 0 and 1.
                activity.binding.playerViews.decodeText.setText(DimenUtils.getStringArray(R.array.select_decode)[Setting.getDecode(activity.controller.decodeMode)]);
                activity.refreshPlayer();
            }
            case 2 -> LiveActivity.toggleLists(activity, v);
            case 3 -> {
                activity.setPlayerState(false);
            }
            case 4 -> activity.binding.playerViews.sourceName.setText(activity.controller.getSourceName());
            default -> {
                // The flag reads as true when unset, so the first click stores false; the button
                // is then activated from the stored value.
                Prefers.put("across", !Prefers.getBoolean("across", true));
                activity.binding.playerViews.acrossButton.setActivated(Prefers.getBoolean("across", true));
            }
        }
    }
}
