/*
 * Adapts a public list of strings to RecyclerView rows inflated from item_setting_text, each row
 * clicking through a ViewClickListener that receives the adapter and that row's holder.
 */
package presenters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ViewClickListener;
import com.tqkj.app.tv.R;

import java.util.ArrayList;
import java.util.List;

public final class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {

    public final Listener listener;
    /**
     * Callers fill this list directly; RecyclerView learns of changes only through its notify
     * methods, which this class never calls itself.
     */
    public final List<String> items = new ArrayList<>();

    public TextAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.text.setText(items.get(position));
        holder.itemView.setOnClickListener(new ViewClickListener(this, holder, 7));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Listener {

        void onTextClick(TextView text);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * binding is the holder itself, so holder.binding.text and holder.text are the same field.
         */
        public final ViewHolder binding = this;
        public final TextView text;

        public ViewHolder(android.view.View view) {
            super(view);
            // The layout's root view must be a TextView, or this cast throws.
            text = (TextView) view;
        }
    }
}
