/*
 * Shows VIP groups as focusable text rows and sends each row click, with its group, to
 * ViewClickListener under branch 6. GroupDialog replaces the list once the groups arrive.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.lvdou.bean.AdmGroup;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.GroupDialog;
import app.ui.listeners.ViewClickListener;

public final class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
    public final GroupDialog listener;
    /**
     * Not final: GroupDialog swaps in the parsed list and then calls notifyDataSetChanged.
     */
    public List<AdmGroup.DataBean> items = new ArrayList<>();

    public GroupAdapter(GroupDialog listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return Holder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AdmGroup.DataBean item = items.get(position);
        ((TextView) holder.itemView).setText(item.getId() == 1 ? "卡密" : "VIP " + item.getId() + "  " + item.getPrice());
        holder.itemView.setOnClickListener(new ViewClickListener(this, item, 6));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView view) {
            super(view);
        }

        /**
         * A focusable text row, the view every plain list row here is.
         */
        public static Holder create(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            // Made focusable so a D-pad can move to the row and click it.
            view.setFocusable(true);
            return new Holder(view);
        }
    }
}
