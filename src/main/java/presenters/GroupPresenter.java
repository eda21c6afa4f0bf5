/*
 * Inflates the live-list row layout, the same one ChannelPresenter uses, and sets the group's name
 * as its text on each bind.
 */
package presenters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.ixtevex.android.tv.bean.Group;
import com.tqkj.app.tv.R;

import app.ui.listeners.ViewClickListener;

/**
 * Rows of the live group list; a click goes to ViewClickListener 10 with the listener's activity.
 */
public final class GroupPresenter extends Presenter {

    public final Object listener;

    public GroupPresenter(Object listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The cast in onBindViewHolder requires this layout's root to be a TextView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        Group group = (Group) item;
        ((TextView) holder.view).setText(group.getName());
        // The listener is recreated on each bind, so a recycled row clicks with the group it
        // currently shows.
        holder.view.setOnClickListener(new ViewClickListener(this, group, 10));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}
