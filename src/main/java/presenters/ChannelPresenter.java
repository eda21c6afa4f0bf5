/*
 * Inflates the shared live-list row layout, whose root must be a TextView, and fills it with the
 * channel name on each bind.
 */
package presenters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.ixtevex.android.tv.bean.Channel;
import com.tqkj.app.tv.R;

import app.ui.listeners.ItemClickListener;

/**
 * Rows of the live channel list; a click goes to ItemClickListener 5 with the listener's activity.
 */
public final class ChannelPresenter extends Presenter {

    public final Object listener;

    public ChannelPresenter(Object listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false gives the row the parent's layout params but leaves adding the view to the
        // leanback row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        Channel channel = (Channel) item;
        ((TextView) holder.view).setText(channel.getName());
        // A new listener is made on each bind, so a recycled row clicks through with the channel
        // it currently shows.
        holder.view.setOnClickListener(new ItemClickListener(this, channel, 5));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}
