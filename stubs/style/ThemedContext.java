// Stand-in for the file chooser library's themed context (not served): a context under the
// chooser's theme.
package style;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
