package app.player.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.tqkj.app.tv.R;

/**
 * Runnable for the player controls layout, selected by {@code mode}.
 * The default mode updates the controls and the time bar for the current layout.
 */
public final class ControlsVisibilityRunnable implements Runnable {
    public final int mode;
    public final PlayerControlsLayoutManager owner;

    /**
     * The constructor takes owner first and mode second.
     */
    public ControlsVisibilityRunnable(PlayerControlsLayoutManager owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                owner.showAllBars();
                break;
            }
            case 1:
                this.owner.hideProgressBarAnimator.start();
                break;
            case 2:
                this.owner.setUxState(2);
                break;
            default:
                // Outside the compact state the minimal controls become INVISIBLE, not GONE, so they
                // keep their space in the layout.
                if (owner.minimalControls != null) {
                    owner.minimalControls.setVisibility(owner.isMinimalMode ? View.VISIBLE : View.INVISIBLE);
                }
                if (owner.timeBar != null) {
                    int margin = owner.view.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) owner.timeBar.getLayoutParams();
                    if (marginParams != null) {
                        // The compact state drops the bottom margin to 0; otherwise the
                        // exo_styled_progress_margin_bottom dimension is restored.
                        marginParams.bottomMargin = owner.isMinimalMode ? 0 : margin;
                        owner.timeBar.setLayoutParams(marginParams);
                    }
                    if (owner.timeBar instanceof DefaultTimeBar) {
                        DefaultTimeBar tb = (DefaultTimeBar) owner.timeBar;
                        boolean collapsed = owner.isMinimalMode;
                        // The scrubber is hidden without its padding when compact, hidden with it
                        // when uxState is 1, shown when uxState is neither 1 nor 3, and left as it is
                        // when uxState is 3.
                        if (collapsed) {
                            tb.hideScrubber(true);
                        } else {
                            if (owner.uxState != 1) {
                                if (owner.uxState != 3) {
                                    tb.showScrubber();
                                }
                            } else {
                                tb.hideScrubber(false);
                            }
                        }
                    }
                }
                for (View v : owner.shownButtons) {
                    // A view is hidden only in the compact state and when shouldHideInMinimalMode(v)
                    // is true; in every other case it is made visible again.
                    boolean hide = owner.isMinimalMode && PlayerControlsLayoutManager.shouldHideInMinimalMode(v);
                    v.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
                }
                break;
        }
    }
}
