package app.player.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.player.ui.o_2;

/**
 * Runnable for the player controls, selected by {@code mode}.
 * The default mode moves control views between the primary and the overflow group
 * so that they fit the available width.
 */
public final class OverflowLayoutRunnable implements Runnable {
    public final int mode;
    public final o_2 owner;

    public OverflowLayoutRunnable(o_2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                o_2 controls = owner;
                controls.n.start();
                break;
            }
            case 1: {
                o_2 controls = owner;
                controls.l.start();
                controls.f(controls.u, 2000L);
                break;
            }
            default: {
                o_2 controls = owner;
                // Both groups are required; without either one the layout is left untouched.
                if (controls.f == null || controls.g == null) {
                    return;
                }
                int availWidth = controls.a.getWidth() - controls.a.getPaddingLeft() - controls.a.getPaddingRight();
                // Every child of g except its last is moved back to the front of f, taken from g's
                // end so their order is kept. Example: g [A,B,X] puts B and then A first in f and
                // leaves g [X].
                while (controls.g.getChildCount() > 1) {
                    int insertAt = controls.g.getChildCount() - 2;
                    View child = controls.g.getChildAt(insertAt);
                    controls.g.removeViewAt(insertAt);
                    controls.f.addView(child, 0);
                }
                if (controls.k != null) {
                    // k is hidden before measuring so its width counts only when overflow is
                    // actually needed.
                    controls.k.setVisibility(View.GONE);
                }
                int used = o_2.d(controls.i);
                // The last child of the primary group is not counted
                int primaryChildMax = controls.f.getChildCount() - 1;
                for (int i = 0; i < primaryChildMax; i++) {
                    used += o_2.d(controls.f.getChildAt(i));
                }
                if (used > availWidth) {
                    if (controls.k != null) {
                        controls.k.setVisibility(View.VISIBLE);
                        // Showing k takes width too, so more views may have to move.
                        used += o_2.d(controls.k);
                    }
                    List<View> toMove = new ArrayList<>();
                    // Views are taken from the front of f until the rest fits. Example: 500
                    // available and 620 used with widths 80 and 60 gives 540 and then 480, so two
                    // views move. If nothing fits, all of them move.
                    for (int i = 0; i < primaryChildMax; i++) {
                        View child = controls.f.getChildAt(i);
                        used -= o_2.d(child);
                        toMove.add(child);
                        if (used <= availWidth) {
                            break;
                        }
                    }
                    if (!toMove.isEmpty()) {
                        controls.f.removeViews(0, toMove.size());
                        for (int i = 0; i < toMove.size(); i++) {
                            // Each view goes just before g's last child, keeping the order it had
                            // in f.
                            int insertIndex = controls.g.getChildCount() - 1;
                            controls.g.addView(toMove.get(i), insertIndex);
                        }
                    }
                } else if (controls.h != null && controls.h.getVisibility() == View.VISIBLE) {
                    // When everything fits and h is visible, q is cancelled and r is started,
                    // unless r is already running.
                    if (!controls.r.isStarted()) {
                        controls.q.cancel();
                        controls.r.start();
                    }
                }
                break;
            }
        }
    }
}
