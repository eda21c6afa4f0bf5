/*
 * Lists the given strings as text rows in a RecyclerView and reports the position of a tapped row
 * to the listener, which decides what choosing it means. The list is kept as passed in, so the
 * caller must not change it without notifying the adapter.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tqkj.app.tv.R;

import java.util.List;

public final class LanguagePicker extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(int position);
    }

    public final OnLanguageSelectedListener listener;
    public final List<String> items;

    public LanguagePicker(OnLanguageSelectedListener listener, List<String> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
        // The position is read when the click happens, not captured at bind time, so a row that
        // has moved since binding reports where it is now; a row no longer in the adapter reports
        // NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onLanguageSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
