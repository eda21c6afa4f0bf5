/*
 * Shows each Config's description as a text row, and a tap hands this adapter, the tapped Config
 * and the code 1 to ViewClickListener. Callers fill items directly, since no setter exists, and
 * must then notify the adapter.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.bean.Config;
import com.tqkj.app.tv.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.ViewClickListener;

public final class ConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as Object and not used inside this class; the clicks go through the adapter itself.
     */
    public final Object listener;
    public final List<Config> items = new ArrayList<>();

    public ConfigAdapter(Object listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Config item = items.get(position);
        ((TextView) holder.itemView).setText(item.getDesc());
        // A new listener on each bind carries the Config at this position; DohAdapter passes code
        // 2 to the same listener class.
        holder.itemView.setOnClickListener(new ViewClickListener(this, item, 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
