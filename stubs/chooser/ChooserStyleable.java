// Stand-in for the file chooser library's styleable (not served): FileListAdapter reads only
// index 18, the selected-row tint, so the entries before it name no attribute.
package chooser;

import com.tqkj.app.tv.R;

public final class ChooserStyleable {
    public static final int[] attributes = new int[19];

    static {
        attributes[18] = R.attr.li_row_background_tint;
    }
}
