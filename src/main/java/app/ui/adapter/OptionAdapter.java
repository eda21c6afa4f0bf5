/*
 * Shows option labels, each with a check mark from checked(position), and attaches an
 * OptionClickListener carrying the position and mode(). Subclasses override checked and mode to
 * supply their own state and click branch.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.OptionClickListener;

import com.tqkj.app.tv.R;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onItemClick(int position);
    }

    public final List<String> items = new ArrayList<>();
    public final Listener listener;

    public OptionAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.exo_text)).setText(items.get(position));
        // INVISIBLE keeps the check's space, so labels stay aligned whether checked or not.
        holder.itemView.findViewById(R.id.exo_check).setVisibility(checked(position) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new OptionClickListener(this, position, mode()));
    }

    /**
     * Default: no row is checked.
     */
    protected boolean checked(int position) {
        return false;
    }

    /**
     * Default click mode 2; DisplayOptionAdapter uses 1.
     */
    protected int mode() {
        return 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
