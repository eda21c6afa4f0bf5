/*
 * Binds a list of episodes to text cells: each cell shows the episode name, is activated when the
 * episode is, and reports a click to the listener with its episode. setItems replaces the whole
 * list and redraws every cell.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.bean.Episode;
import com.tqkj.app.tv.R;

import java.util.ArrayList;
import java.util.List;

import presenters.EpisodePresenter;

/**
 * The episode row of the video screen; cells are width wide (0 keeps wrap content).
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.Holder> {
    /**
     * Owned by the adapter; replace its contents through setItems so the view is notified.
     */
    public final List<Episode> items = new ArrayList<>();
    public final EpisodePresenter.OnClickListener listener;
    public int width;

    public EpisodeAdapter(EpisodePresenter.OnClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Episode> episodes) {
        items.clear();
        items.addAll(episodes);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Episode item = items.get(position);
        // Skipped when width is 0 or below, leaving the inflated layout width.
        if (width > 0) holder.text.getLayoutParams().width = width;
        holder.text.setText(item.getName());
        holder.text.setActivated(item.isActivated());
        // The lambda captures item, so a click reports the episode bound at this time, not
        // whatever that position holds later.
        holder.text.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
