package app.player.ui;

import android.view.View;
import android.widget.PopupWindow;

import app.task.IndexedRunnable;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * OnLayoutChangeListener with two modes.
 * Mode 0 — repositions the player's popup window when the view size changes.
 * Other modes — refreshes the carousel when the layout bounds change.
 */
public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Object target;

    public PopupLayoutListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        switch (mode) {
            case 0: {
                androidx.media3.ui.PlayerControls cv = (androidx.media3.ui.PlayerControls) target;
                // Only size changes reposition the popup; a move with unchanged width and height
                // is ignored.
                if (r - l != oldR - oldL || b - t != oldB - oldT) {
                    PopupWindow popup = cv.settingsWindow;
                    if (popup.isShowing()) {
                        cv.updateSettingsWindowSize();
                        int x = cv.getWidth() - popup.getWidth();
                        int margin = cv.settingsWindowMargin;
                        // Aligns the popup's right edge with cv and places it above the anchor,
                        // inset by the margin on both axes; -1 keeps its size. Example: width 1000,
                        // popup 300, margin 20 gives x 680.
                        popup.update(v, x - margin, -popup.getHeight() - margin, -1, -1);
                    }
                }
                break;
            }
            default:
                CarouselLayoutManager clm = (CarouselLayoutManager) target;
                // Any bound change, including a pure move, posts the carousel refresh.
                if (l != oldL || t != oldT || r != oldR || b != oldB) {
                    v.post(new IndexedRunnable(17, clm));
                }
                break;
        }
    }
}
