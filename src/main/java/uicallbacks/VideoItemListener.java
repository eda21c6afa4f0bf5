package uicallbacks;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

/**
 * The video screen as the owner of its rows' presenters (flags, parts, parses, search results).
 */
public final class VideoItemListener {
    public final VideoActivity activity;

    public VideoItemListener(VideoActivity activity) {
        this.activity = activity;
    }
}
