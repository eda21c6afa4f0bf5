package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;

import java.util.List;

import app.ui.listeners.ViewClickListener;

/**
 * The history rows; in delete mode a click (ViewClickListener 3) removes the row, else opens the video.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
    public final HistoryActivity listener;
    public final List<History> items;
    public boolean deleteMode;

    public HistoryAdapter(HistoryActivity listener, List<History> items) {
        this.listener = listener;
        this.items = items;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyItemRangeChanged(0, items.size());
    }

    @NonNull
    @Override
    public GroupAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        return new GroupAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupAdapter.Holder holder, int position) {
        History item = items.get(position);
        ((TextView) holder.itemView).setText((deleteMode ? "✕ " : "") + item.getVodName());
        holder.itemView.setOnClickListener(new ViewClickListener(this, item, 3));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
