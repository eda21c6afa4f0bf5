/*
 * Shows each Doh's name as a text row, marks the row at index selected as activated, and passes
 * taps to ViewClickListener with code 2. selected starts at 0, so the first row shows as activated
 * until a caller sets another index and rebinds.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ralmelia.bean.Doh;
import com.tqkj.app.tv.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.ViewClickListener;

public final class DohAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Object listener;
    public final List<Doh> items = new ArrayList<>();
    public int selected;

    public DohAdapter(Object listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Doh item = items.get(position);
        ((TextView) holder.itemView).setText(item.getName());
        // Only the row whose position equals selected is activated; a selected value past the end
        // of the list activates no row.
        holder.itemView.setActivated(position == selected);
        holder.itemView.setOnClickListener(new ViewClickListener(this, item, 2));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
