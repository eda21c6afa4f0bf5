/*
 * Only holds a View reference; nothing here reads or changes it.
 */
package widget;

import android.view.View;

public final class ScaleHolder {

    public final View view;

    public ScaleHolder(View view) {
        this.view = view;
    }
}
