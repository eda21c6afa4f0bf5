/*
 * Shows Value items as focusable text cells labelled with getN() and highlights the activated one;
 * a key string is kept alongside the listener.
 */
package presenters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.listeners.ViewClickListener;
import com.ixtevex.android.tv.bean.Value;
import com.tqkj.app.tv.R;

public class ValuePresenter extends Presenter {

    public final Object listener;
    public final String key;

    public ValuePresenter(Object listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        view.setPadding(16, 8, 16, 8);
        view.setBackgroundResource(R.drawable.selector_home_item);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        Value value = (Value) item;
        ((TextView) holder.view).setText(value.getN());
        // Setting activated on every bind, true or false, stops a recycled cell from keeping an
        // earlier value's highlight.
        holder.view.setActivated(value.isActivated());
        // A fresh ViewClickListener on each bind carries the Value now shown.
        holder.view.setOnClickListener(new ViewClickListener(this, value, 8));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}
