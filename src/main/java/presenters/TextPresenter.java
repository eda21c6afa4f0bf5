package presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.tqkj.app.tv.R;

/**
 * The text cells of the video screen's rows: one focusable TextView per item, sized by width/height
 * (0 keeps wrap content), clicking through the listener made by click().
 */
public abstract class TextPresenter extends Presenter {
    public int width;
    public int height;

    protected abstract CharSequence text(Object item);

    protected abstract View.OnClickListener click(Object item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        TextView view = (TextView) holder.view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width > 0) params.width = width;
        if (height > 0) params.height = height;
        view.setText(text(item));
        view.setOnClickListener(click(item));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}
