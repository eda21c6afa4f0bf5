/*
 * Reads resources and display metrics through App.get(). dp scales density-independent pixels by
 * the screen density and rounds to a whole pixel. For example, 10 dp at density 1.5 gives 15.
 */
package utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ixtevex.android.tv.App;

public class DimenUtils {

    public static DisplayMetrics getDisplayMetrics() {
        return App.get().getResources().getDisplayMetrics();
    }

    public static int dp(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics()));
    }

    public static String getString(int resId) {
        return App.get().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return App.get().getResources().getStringArray(resId);
    }
}
