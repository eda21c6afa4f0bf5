package app.player.ui;

import android.view.View;
import android.view.ViewGroup;

import app.task.IndexedRunnable;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.player.ui.o_2;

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
                o_2 controls = (o_2) owner;
                // The available width and height exclude the container's padding.
                int availWidth = controls.a.getWidth() - controls.a.getPaddingLeft() - controls.a.getPaddingRight();
                int availHeight = controls.a.getHeight() - controls.a.getPaddingBottom() - controls.a.getPaddingTop();
                int childWidth = o_2.d(controls.c);
                int padding = 0;
                if (controls.c != null) {
                    padding = controls.c.getPaddingLeft() + controls.c.getPaddingRight();
                }
                // contentWidth is o_2.d of c minus c's horizontal padding, and stays 0 minus 0
                // when c is null.
                int contentWidth = childWidth - padding;
                int heightBottom = 0;
                if (controls.c != null) {
                    heightBottom = controls.c.getHeight();
                    ViewGroup.LayoutParams lp = controls.c.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                        heightBottom = heightBottom + mlp.topMargin + mlp.bottomMargin;
                    }
                }
                int bottomPadding = 0;
                if (controls.c != null) {
                    bottomPadding = controls.c.getPaddingTop() + controls.c.getPaddingBottom();
                }
                // heightBottom is c's height plus its vertical margins minus its vertical padding,
                // e.g. 120 + 8 + 8 - 10 = 126; it is 0 when c is null.
                heightBottom -= bottomPadding;
                int bottomNeeded = o_2.d(controls.i) + o_2.d(controls.k);
                // The width needed is the larger of c's content width and i plus k.
                int totalWidth = Math.max(contentWidth, bottomNeeded);
                int centerNeeded = 0;
                if (controls.d != null) {
                    centerNeeded = controls.d.getHeight();
                    ViewGroup.LayoutParams lp = controls.d.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                        centerNeeded = centerNeeded + mlp.topMargin + mlp.bottomMargin;
                    }
                }
                // Equality counts as too small. Example: heightBottom 126 and centerNeeded 100
                // switch to compact at heights up to 326.
                boolean shouldHide = availWidth <= totalWidth || availHeight <= heightBottom + centerNeeded * 2;
                // The visibility update is posted only when the state flips, so repeated layouts
                // do not repost it.
                if (controls.aa != shouldHide) {
                    controls.aa = shouldHide;
                    v.post(new ControlsVisibilityRunnable(controls, 3));
                }
                boolean widthChanged = (r - l) != (oldR - oldL);
                // This reads aa after the update above, so rearranging only happens in the
                // non-compact state and only when the width changed.
                if (!controls.aa && widthChanged) {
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
