package app.ui.adapter;

import com.ixtevex.android.tv.bean.Keep;
import com.ixtevex.android.tv.ui.activity.KeepActivity;

import java.util.List;

/**
 * The keep rows; in delete mode a click (ViewClickListener 5) removes the row, else opens the video.
 */
public final class KeepAdapter extends VodRowsAdapter<KeepActivity, Keep> {

    public KeepAdapter(KeepActivity listener, List<Keep> items) {
        super(listener, items, 5);
    }

    @Override
    protected String getName(Keep item) {
        return item.getVodName();
    }
}
