/*
 * Reacts to focus changes in one of three ways chosen by kind: kind 0 shows a settings screen's
 * title view only while focused, kind 1 marks a notice dialog's confirm button selected while
 * focused, and any other kind treats the target as a video item holder whose details may be pushed
 * to the detail panel.
 */
package app.callback;

import android.view.View;

import core.Setting;
import app.ui.adapter.VodItemHolder;
import databinding.NoticeDialogViews;
import app.util.ActionUtils;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Picks the branch in onFocusChange and so decides which type target is cast to; a kind paired
     * with the wrong target type throws ClassCastException on the first focus change.
     */
    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0 -> ((SettingNavActivity) target).binding.titleView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            case 1 -> ((NoticeDialogViews) target).confirm.setSelected(hasFocus);
            default -> {
                VodItemHolder holder = (VodItemHolder) target;
                // Losing focus does nothing here, so the detail panel keeps the last item shown.
                if (hasFocus) {
                    // Shows name, content, remarks and picture, joined by "|", in the detail panel, only
                    // on gaining focus and in play mode 1.
                    if (holder.vod != null && Setting.getPlayMode() == 1) {
                        ActionUtils.showDetail(holder.vod.getVodName() + "|" + holder.vod.getVodContent() + "|" + holder.vod.getVodRemarks() + "|" + holder.vod.getVodPic());
                    }
                }
            }
        }
    }
}
