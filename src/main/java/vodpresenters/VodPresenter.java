/*
 * A Leanback presenter that shows each Vod as a focusable, padded TextView. The view holds the
 * name, with the remarks on a second line when they are not null or empty. Binding sets a click
 * listener with code 2 and a focus listener, and stores the Vod on the VodItemHolder. The
 * subclasses here replace only the click listener.
 */
package vodpresenters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.callback.FocusChangeListener;
import app.ui.adapter.VodItemHolder;
import app.ui.listeners.ItemClickListener;
import com.ixtevex.android.tv.bean.Vod;
import com.tqkj.app.tv.R;

public class VodPresenter extends Presenter {

    public final Listener listener;

    public VodPresenter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        // The padding values are raw pixels, not dp.
        view.setPadding(24, 16, 24, 16);
        view.setBackgroundResource(R.drawable.selector_home_item);
        return new VodItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        Vod vod = (Vod) item;
        TextView view = (TextView) holder.view;
        view.setText(vod.getVodRemarks() == null || vod.getVodRemarks().isEmpty() ? vod.getVodName() : vod.getVodName() + "\n" + vod.getVodRemarks());
        view.setOnClickListener(new ItemClickListener(this, vod, 2));
        ((VodItemHolder) holder).vod = vod;
        view.setOnFocusChangeListener(new FocusChangeListener(2, holder));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }

    public interface Listener {

        void onItemClick(Vod item);
    }
}
