/*
 * Inflates the same R.layout.dialog_live root as the list dialog, but as a plain RecyclerView, and
 * gives it a vertical LinearLayoutManager before wrapping it.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tqkj.app.tv.R;

public final class LanguageDialogViews {
    public final RecyclerView root;

    public LanguageDialogViews(RecyclerView root) {
        this.root = root;
    }

    public static LanguageDialogViews inflate(LayoutInflater inflater) {
        RecyclerView root = (RecyclerView) inflater.inflate(R.layout.dialog_live, null, false);
        // A RecyclerView without a layout manager lays out no items, so the manager is set here
        // before the holder is returned.
        root.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return new LanguageDialogViews(root);
    }
}
