/*
 * Plain holder for a dialog's root view, its CustomRecyclerView and an int variant. It finds and
 * inflates nothing itself, so the caller supplies views already built.
 */
package databinding;

import android.view.View;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

public final class LiveDialogViews {
    public final View root;
    public final CustomRecyclerView recyclerView;
    public final int variant;

    public LiveDialogViews(View root, CustomRecyclerView recyclerView, int variant) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.variant = variant;
    }
}
