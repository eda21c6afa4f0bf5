/*
 * Looks up the bar's six widgets once from an inflated root, so callers reach them as fields
 * instead of calling findViewById.
 */
package app.ui.views;

import android.view.View;
import android.widget.TextView;

import com.tqkj.app.tv.R;

/**
 * The live screen's bottom bar: channel name, programme, source, decode, across and pause.
 */
public final class LivePlayerViews {

    public final View root;
    public final TextView name;
    public final TextView epgText;
    public final TextView sourceName;
    public final TextView decodeText;
    public final TextView acrossButton;
    public final TextView pauseButton;

    /**
     * root must be the inflated bar layout; any id it lacks leaves that field null.
     */
    public LivePlayerViews(View root) {
        this.root = root;
        name = root.findViewById(R.id.name);
        epgText = root.findViewById(R.id.epg);
        sourceName = root.findViewById(R.id.source);
        decodeText = root.findViewById(R.id.decode);
        acrossButton = root.findViewById(R.id.across);
        pauseButton = root.findViewById(R.id.pause);
    }
}
