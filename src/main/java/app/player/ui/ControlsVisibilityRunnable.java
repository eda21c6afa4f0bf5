package app.player.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.tqkj.app.tv.R;

import java.util.ArrayList;

import app.player.ui.o_2;

/**
 * Runnable for the player controls layout, selected by {@code mode}.
 * The default mode updates the controls and the time bar for the current layout.
 */
public final class ControlsVisibilityRunnable implements Runnable {
    public final int mode;
    public final o_2 owner;

    /**
     * The constructor takes owner first and mode second.
     */
    public ControlsVisibilityRunnable(o_2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                o_2 controls = owner;
                controls.l();
                break;
            }
            case 1:
                this.owner.m.start();
                break;
            case 2:
                this.owner.j(2);
                break;
            default:
                o_2 controls = owner;
                // In the compact state e becomes INVISIBLE, not GONE, so it keeps its space in the
                // layout.
                if (controls.e != null) {
                    controls.e.setVisibility(controls.aa ? View.VISIBLE : View.INVISIBLE);
                }
                if (controls.j != null) {
                    int margin = controls.a.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) controls.j.getLayoutParams();
                    if (marginParams != null) {
                        // The compact state drops the bottom margin to 0; otherwise the
                        // exo_styled_progress_margin_bottom dimension is restored.
                        marginParams.bottomMargin = controls.aa ? 0 : margin;
                        controls.j.setLayoutParams(marginParams);
                    }
                    if (controls.j instanceof DefaultTimeBar) {
                        DefaultTimeBar tb = (DefaultTimeBar) controls.j;
                        boolean collapsed = controls.aa;
                        // The scrubber is hidden without its padding when compact, hidden with it
                        // when z is 1, shown when z is neither 1 nor 3, and left as it is when z is 3.
                        if (collapsed) {
                            tb.hideScrubber(true);
                        } else {
                            if (controls.z != 1) {
                                if (controls.z != 3) {
                                    tb.showScrubber();
                                }
                            } else {
                                tb.hideScrubber(false);
                            }
                        }
                    }
                }
                for (View v : (ArrayList<View>) controls.y) {
                    // A view is hidden only in the compact state and when o_2.k(v) is true; in
                    // every other case it is made visible again.
                    boolean hide = controls.aa && o_2.k(v);
                    v.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
                }
                break;
        }
    }
}
