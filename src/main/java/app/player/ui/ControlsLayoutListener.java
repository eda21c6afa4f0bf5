package app.player.ui;

import android.view.View;
import android.view.ViewGroup;

import app.task.IndexedRunnable;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * OnLayoutChangeListener with two modes.
 * Mode 0 — switches the controls' compact state when the available area is too small
 * for the visible views, and rearranges the controls if the width changed.
 * Other modes — refreshes the carousel when the layout bounds change.
 */
public final class ControlsLayoutListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Object owner;

    public ControlsLayoutListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        switch (mode) {
            case 0: {
                PlayerControlsLayoutManager controls = (PlayerControlsLayoutManager) owner;
                // The available width and height exclude the container's padding.
                int availWidth = controls.view.getWidth() - controls.view.getPaddingLeft() - controls.view.getPaddingRight();
                int availHeight = controls.view.getHeight() - controls.view.getPaddingBottom() - controls.view.getPaddingTop();
                int childWidth = PlayerControlsLayoutManager.getWidthWithMargins(controls.centerControls);
                int padding = 0;
                if (controls.centerControls != null) {
                    padding = controls.centerControls.getPaddingLeft() + controls.centerControls.getPaddingRight();
                }
                // contentWidth is the center controls' width with margins minus their horizontal
                // padding, and stays 0 minus 0 when they are null.
                int contentWidth = childWidth - padding;
                int centerHeight = 0;
                if (controls.centerControls != null) {
                    centerHeight = controls.centerControls.getHeight();
                    ViewGroup.LayoutParams lp = controls.centerControls.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                        centerHeight = centerHeight + mlp.topMargin + mlp.bottomMargin;
                    }
                }
                int centerPadding = 0;
                if (controls.centerControls != null) {
                    centerPadding = controls.centerControls.getPaddingTop() + controls.centerControls.getPaddingBottom();
                }
                // centerHeight is the center controls' height plus their vertical margins minus their
                // vertical padding, e.g. 120 + 8 + 8 - 10 = 126; it is 0 when they are null.
                centerHeight -= centerPadding;
                int timeAndOverflowWidth = PlayerControlsLayoutManager.getWidthWithMargins(controls.timeView) + PlayerControlsLayoutManager.getWidthWithMargins(controls.overflowShowButton);
                // The width needed is the larger of the center controls' content width and the time
                // view plus the overflow button.
                int totalWidth = Math.max(contentWidth, timeAndOverflowWidth);
                int bottomBarHeight = 0;
                if (controls.bottomBar != null) {
                    bottomBarHeight = controls.bottomBar.getHeight();
                    ViewGroup.LayoutParams lp = controls.bottomBar.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                        bottomBarHeight = bottomBarHeight + mlp.topMargin + mlp.bottomMargin;
                    }
                }
                // Equality counts as too small. Example: centerHeight 126 and bottomBarHeight 100
                // switch to compact at heights up to 326.
                boolean shouldHide = availWidth <= totalWidth || availHeight <= centerHeight + bottomBarHeight * 2;
                // The visibility update is posted only when the state flips, so repeated layouts
                // do not repost it.
                if (controls.isMinimalMode != shouldHide) {
                    controls.isMinimalMode = shouldHide;
                    v.post(new ControlsVisibilityRunnable(controls, 3));
                }
                boolean widthChanged = (r - l) != (oldR - oldL);
                // This reads isMinimalMode after the update above, so rearranging only happens in the
                // non-compact state and only when the width changed.
                if (!controls.isMinimalMode && widthChanged) {
                    v.post(new OverflowLayoutRunnable(controls, 2));
                }
                break;
            }
            default:
                CarouselLayoutManager manager = (CarouselLayoutManager) owner;
                // Any bound change, including a pure move, posts the carousel refresh.
                if (l != oldL || t != oldT || r != oldR || b != oldB) {
                    v.post(new IndexedRunnable(17, manager));
                }
                break;
        }
    }
}
