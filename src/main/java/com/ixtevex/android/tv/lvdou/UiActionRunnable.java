/*
 * Performs one deferred UI step on a target chosen by action, using index as a retry count, a
 * channel or a list position. Action 0 shows a retry-progress message, 1 selects a live channel,
 * and 2 posts a focus task for the next video item. Actions 3 and up request focus on a row, but
 * only if its view currently exists.
 */
package com.ixtevex.android.tv.lvdou;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.VideoFocusTask;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import app.ui.dialog.VerticalGridHolder;

public final class UiActionRunnable implements Runnable {
    public final int action;
    /**
     * Its type must match the action: a DomainConfig.Callback, LiveActivity, VideoActivity,
     * CustomRecyclerView or VerticalGridHolder for actions 0 through 3 and anything higher.
     */
    public final Object target;
    public final int index;

    public UiActionRunnable(Object target, int index, int action) {
        this.action = action;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((DomainConfig.Callback) target).message("正在重试获取线路(" + index + "/3)");
                return;
            case 1:
                LiveActivity liveActivity = (LiveActivity) target;
                liveActivity.selectChannel(index);
                return;
            case 2:
                VideoActivity videoActivity = (VideoActivity) target;
                // Posts a task instead of focusing now, passing the index after this one; for
                // example, index 4 asks for position 5.
                App.post(new VideoFocusTask(videoActivity, index + 1, 1));
                return;
            case 3:
                CustomRecyclerView customRecyclerView = (CustomRecyclerView) target;
                // A layout position may have no bound holder while the row is off screen, and a
                // null result leaves focus unchanged.
                RecyclerView.ViewHolder holder = customRecyclerView.findViewHolderForLayoutPosition(index);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    return;
                }
                return;
            default:
                // findViewByPosition returns null for rows that are not laid out, in which case
                // nothing is focused.
                View view = ((VerticalGridHolder) target).binding.gridView.getLayoutManager().findViewByPosition(index);
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
        }
    }
}
