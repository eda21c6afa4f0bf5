/*
 * Shows history entries as focusable text cells labelled with the video name, each clicking
 * through a ViewClickListener made for that History.
 */
package presenters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.listeners.ViewClickListener;
import com.ixtevex.android.tv.bean.History;
import com.tqkj.app.tv.R;

public class HistoryPresenter extends Presenter {

    public final Object listener;
    public boolean deleteMode;

    public HistoryPresenter(Object listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        // Padding is in raw pixels, not density-independent units.
        view.setPadding(24, 16, 24, 16);
        view.setBackgroundResource(R.drawable.selector_home_item);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        History history = (History) item;
        ((TextView) holder.view).setText(history.getVodName());
        // A new ViewClickListener on each bind keeps a recycled cell's click tied to the History
        // it now shows, since onUnbindViewHolder clears nothing.
        holder.view.setOnClickListener(new ViewClickListener(this, history, 11));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}
