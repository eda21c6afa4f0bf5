/*
 * Lists the notices as focusable text rows, marking unread ones with a bullet, and hands a clicked
 * notice to ViewClickListener branch 4. It reuses GroupAdapter's row holder.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.lvdou.HawkInfo;
import com.ixtevex.android.tv.lvdou.bean.Adm;

import java.util.List;

import app.ui.dialog.NoticeDialog;
import app.ui.listeners.ViewClickListener;

public final class NoticeAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
    public final NoticeDialog listener;
    /**
     * Held as given, not copied, so changes to the caller's list appear after a notify.
     */
    public final List<Adm.DataBean.NoticeListBean> items;

    public NoticeAdapter(NoticeDialog listener, List<Adm.DataBean.NoticeListBean> items) {
        this.listener = listener;
        this.items = items;
    }

    @NonNull
    @Override
    public GroupAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return GroupAdapter.Holder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupAdapter.Holder holder, int position) {
        Adm.DataBean.NoticeListBean item = items.get(position);
        ((TextView) holder.itemView).setText((HawkInfo.isMessageRead(String.valueOf(item.getId())) ? "" : "● ") + item.getContent());
        holder.itemView.setOnClickListener(new ViewClickListener(this, item, 4));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
