package app.ui.adapter;

import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;

import java.util.List;

/**
 * The history rows; in delete mode a click (ViewClickListener 3) removes the row, else opens the video.
 */
public final class HistoryAdapter extends VodRowsAdapter<HistoryActivity, History> {

    public HistoryAdapter(HistoryActivity listener, List<History> items) {
        super(listener, items, 3);
    }

    @Override
    protected String getName(History item) {
        return item.getVodName();
    }
}
