/*
 * Wraps a CustomRecyclerView that is the whole root of R.layout.dialog_live. The cast in inflate
 * requires that layout's top element to be that view type.
 */
package databinding;

import android.view.LayoutInflater;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;
import com.tqkj.app.tv.R;

public final class DialogListBinding {
    public final CustomRecyclerView recycler;

    public DialogListBinding(CustomRecyclerView recycler) {
        this.recycler = recycler;
    }

    public static DialogListBinding inflate(LayoutInflater inflater) {
        return new DialogListBinding((CustomRecyclerView) inflater.inflate(R.layout.dialog_live, null, false));
    }
}
