/*
 * Holds the notice dialog's views, already found by the caller: a confirm control, content, a
 * dismiss-for-today control, an image, a panel and a title. It returns the FrameLayout as the
 * ViewBinding root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class NoticeDialogViews implements ViewBinding {

    public final FrameLayout root;
    public final View confirm, content, dismissToday, image, panel, title;

    public NoticeDialogViews(FrameLayout root, View confirm, View content, View dismissToday, View image, View panel, View title, int kind) {
        this.root = root;
        this.confirm = confirm;
        this.content = content;
        this.dismissToday = dismissToday;
        this.image = image;
        this.panel = panel;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
