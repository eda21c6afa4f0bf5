/*
 * Lists live sources, copied from LiveConfig when the adapter is built. Each row has a name and a
 * pass button; the button shows only while editable is true and is activated from the source's
 * pass flag. Both listeners receive this adapter and the live, and the pass listener also gets the
 * row position.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.api.config.LiveConfig;
import com.ixtevex.android.tv.bean.Live;
import com.ixtevex.android.tv.lvdou.LiveClickListener;
import com.tqkj.app.tv.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.ItemClickListener;

/**
 * The live sources of LiveConfig: a click on the name picks the source (ItemClickListener 1), a click
 * on the pass button toggles its pass flag (lvdou.LiveClickListener 2), shown activated when set.
 */
public final class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.Row> {

    /**
     * Declares no methods; it only types the listener field.
     */
    public interface Callback {
    }

    public final Callback listener;
    /**
     * Read only while binding, so after changing it the rows must be rebound to show or hide the
     * pass buttons.
     */
    public boolean editable;
    /**
     * A copy of LiveConfig's list at construction; later changes there don't appear until a new
     * adapter is built.
     */
    public final List<Live> items = new ArrayList<>(LiveConfig.get().getLives());

    public LiveAdapter(Callback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_source, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Live live = items.get(position);
        row.text.setText(live.getName());
        row.text.setOnClickListener(new ItemClickListener(this, live, 1));
        row.pass.setVisibility(editable ? View.VISIBLE : View.GONE);
        row.pass.setActivated(live.isPass());
        // The position is captured at bind time, so it is only right until the list is changed and
        // the row rebound.
        row.pass.setOnClickListener(new LiveClickListener(this, position, live));
    }

    public static final class Row extends RecyclerView.ViewHolder {

        final TextView text;
        final TextView pass;

        Row(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            pass = view.findViewById(R.id.pass);
        }
    }
}
