/*
 * Two static view helpers: a by-id search that skips the root itself, and a check for the release
 * of the Menu key.
 */
package helper;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class Tools {

    public static View findChildViewById(View rootView, int id) {
        // A root that is not a ViewGroup has no children, so the result is null even if the root
        // has the id.
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }

    public static boolean isMenuKey(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MENU;
    }
}
