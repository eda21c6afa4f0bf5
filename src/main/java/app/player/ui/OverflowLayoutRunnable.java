package app.player.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable for the player controls, selected by {@code mode}.
 * The default mode moves control views between the primary and the overflow group
 * so that they fit the available width.
 */
public final class OverflowLayoutRunnable implements Runnable {
    public final int mode;
    public final PlayerControlsLayoutManager owner;

    public OverflowLayoutRunnable(PlayerControlsLayoutManager owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                owner.hideAllBarsAnimator.start();
                break;
            }
            case 1: {
                owner.hideMainBarAnimator.start();
                owner.postDelayedRunnable(owner.hideProgressBarRunnable, 2000L);
                break;
            }
            default: {
                // Both groups are required; without either one the layout is left untouched.
                if (owner.basicControls == null || owner.extraControls == null) {
                    return;
                }
                int availWidth = owner.view.getWidth() - owner.view.getPaddingLeft() - owner.view.getPaddingRight();
                // Every child of the extra controls except their last is moved back to the front of
                // the basic controls, taken from the end so their order is kept. Example: extra
                // [A,B,X] puts B and then A first in basic and leaves extra [X].
                while (owner.extraControls.getChildCount() > 1) {
                    int insertAt = owner.extraControls.getChildCount() - 2;
                    View child = owner.extraControls.getChildAt(insertAt);
                    owner.extraControls.removeViewAt(insertAt);
                    owner.basicControls.addView(child, 0);
                }
                if (owner.overflowShowButton != null) {
                    // The overflow button is hidden before measuring so its width counts only when
                    // overflow is actually needed.
                    owner.overflowShowButton.setVisibility(View.GONE);
                }
                int used = PlayerControlsLayoutManager.getWidthWithMargins(owner.timeView);
                // The last child of the primary group is not counted
                int primaryChildMax = owner.basicControls.getChildCount() - 1;
                for (int i = 0; i < primaryChildMax; i++) {
                    used += PlayerControlsLayoutManager.getWidthWithMargins(owner.basicControls.getChildAt(i));
                }
                if (used > availWidth) {
                    if (owner.overflowShowButton != null) {
                        owner.overflowShowButton.setVisibility(View.VISIBLE);
                        // Showing the overflow button takes width too, so more views may have to move.
                        used += PlayerControlsLayoutManager.getWidthWithMargins(owner.overflowShowButton);
                    }
                    List<View> toMove = new ArrayList<>();
                    // Views are taken from the front of the basic controls until the rest fits.
                    // Example: 500 available and 620 used with widths 80 and 60 gives 540 and then
                    // 480, so two views move. If nothing fits, all of them move.
                    for (int i = 0; i < primaryChildMax; i++) {
                        View child = owner.basicControls.getChildAt(i);
                        used -= PlayerControlsLayoutManager.getWidthWithMargins(child);
                        toMove.add(child);
                        if (used <= availWidth) {
                            break;
                        }
                    }
                    if (!toMove.isEmpty()) {
                        owner.basicControls.removeViews(0, toMove.size());
                        for (int i = 0; i < toMove.size(); i++) {
                            // Each view goes just before the extra controls' last child, keeping the
                            // order it had in the basic controls.
                            int insertIndex = owner.extraControls.getChildCount() - 1;
                            owner.extraControls.addView(toMove.get(i), insertIndex);
                        }
                    }
                } else if (owner.extraControlsScrollView != null && owner.extraControlsScrollView.getVisibility() == View.VISIBLE) {
                    // When everything fits and the extra controls are showing, the overflow show
                    // animation is cancelled and the hide one started, unless it is already running.
                    if (!owner.overflowHideAnimator.isStarted()) {
                        owner.overflowShowAnimator.cancel();
                        owner.overflowHideAnimator.start();
                    }
                }
                break;
            }
        }
    }
}
