/*
 * Runnable for deferred UI work on the video screen, chosen by an action code. Code 0 resizes list
 * items and re-notifies the lists, 1 sets the player widget to mode 3 and shows the controls, 2
 * hides them, and 3 requests the mall list with a PackageListCallback. Any other code updates the
 * clock.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.EpisodeAdapter;
import base.BaseActivity;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoInitTask implements Runnable {

    public final int action;
    public final VideoActivity activity;

    public VideoInitTask(VideoActivity videoActivity, int action) {
        this.action = action;
        this.activity = videoActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                refreshLayout();
                return;
            case 1:
                this.activity.binding.widget.setMode(3);
                this.activity.showControl();
                return;
            case 2:
                this.activity.hideControl();
                return;
            case 3:
                new AdmUtils().getMall(new PackageListCallback(this.activity));
                return;

            default:
                this.activity.clock.update();
                return;

        }
    }

    // Applies the item sizes for the current episode style and refreshes the lists
    private void refreshLayout() {
        // Cleared at the start, before any size is recomputed.
        activity.needRefresh = false;
        // The episode preference picks the size key: 0 gives itemWidth(2) and itemHeight(2), and
        // any other value gives 4 for both.
        activity.episodeStyle.width = activity.itemWidth(Prefers.getInt("episode") == 0 ? 2 : 4);
        activity.episodeStyle.height = activity.itemHeight(Prefers.getInt("episode") == 0 ? 2 : 4);
        activity.episodeAdapter.width = activity.itemWidth(1);
        activity.partPresenter.width = activity.itemWidth(3);
        activity.searchPresenter.width = activity.itemWidth(0);
        activity.partPresenter.height = activity.itemHeight(3);
        activity.qualityPresenter.height = activity.itemHeight(5);
        // Lists are notified only after every width and height has been assigned, so each redraw
        // uses the new sizes.
        BaseActivity.notifyChanged(activity.binding.flag, activity.flagAdapter);
        RecyclerView view = activity.binding.episode;
        EpisodeAdapter adapter = activity.episodeAdapter;
        // The episode range is notified only when view.isComputingLayout() is false. The flag,
        // array, parse and quality lists are always notified.
        if (!view.isComputingLayout()) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        BaseActivity.notifyChanged(activity.binding.array, activity.arrayAdapter);
        BaseActivity.notifyChanged(activity.getParseView(), activity.parseAdapter);
        BaseActivity.notifyChanged(activity.binding.quality, activity.qualityAdapter);
    }
}
