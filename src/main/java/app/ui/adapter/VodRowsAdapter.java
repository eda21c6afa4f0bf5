/*
 * Subclasses supply the listener type, the item type, an item's name and the ViewClickListener
 * branch; rows reuse GroupAdapter's focusable text holder.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.listeners.ViewClickListener;

/**
 * The rows of stored videos (history, keep): each shows the video's name, marked in delete mode; a
 * click goes to ViewClickListener under the branch the subclass gives.
 */
public abstract class VodRowsAdapter<L, T> extends RecyclerView.Adapter<GroupAdapter.Holder> {
    public final L listener;
    public final List<T> items;
    /**
     * Set it through setDeleteMode so the rows rebind; a direct write shows only on later binds.
     */
    public boolean deleteMode;
    private final int action;

    protected VodRowsAdapter(L listener, List<T> items, int action) {
        this.listener = listener;
        this.items = items;
        this.action = action;
    }

    protected abstract String getName(T item);

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Rebinds every row so each gains or drops the ✕ prefix; with no items the range is empty.
        notifyItemRangeChanged(0, items.size());
    }

    @NonNull
    @Override
    public GroupAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return GroupAdapter.Holder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupAdapter.Holder holder, int position) {
        T item = items.get(position);
        ((TextView) holder.itemView).setText((deleteMode ? "✕ " : "") + getName(item));
        holder.itemView.setOnClickListener(new ViewClickListener(this, item, action));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
