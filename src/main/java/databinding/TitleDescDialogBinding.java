/*
 * Holds the views of a dialog with a title, a description, and cancel and confirm TextViews, plus
 * an int variant, all passed in by the caller. Unlike the inflating bindings, it does no lookup
 * and does not implement ViewBinding.
 */
package databinding;

import android.view.ViewGroup;
import android.widget.TextView;

public final class TitleDescDialogBinding {
    public final ViewGroup root;
    public final TextView cancel;
    public final TextView confirmButton;
    public final TextView desc;
    public final TextView title;
    public final int variant;

    public TitleDescDialogBinding(ViewGroup root, TextView cancel, TextView confirmButton, TextView desc, TextView title, int variant) {
        this.root = root;
        this.cancel = cancel;
        this.confirmButton = confirmButton;
        this.desc = desc;
        this.title = title;
        this.variant = variant;
    }
}
