package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.tqkj.app.tv.R;

/**
 * The cast screen's control panel: title, position and the player detail.
 */
public final class CastBinding {

    public final View root;
    public final TextView title;
    public final TextView position;
    public final TextView info;

    public CastBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        position = root.findViewById(R.id.position);
        info = root.findViewById(R.id.info);
    }
}
