/*
 * Stand-in for media3's PlayerControlViewLayoutManager (package-private in media3-ui), the layout
 * manager of the player controls (androidx.media3.ui.PlayerControls), holding what app.player.ui's
 * listeners and runnables read: the control view and its parts, the hide and show animators, the
 * overflow animators, the runnables that start them, the buttons hidden in minimal mode
 * (shownButtons), the ux state (0 all shown, 1 progress only, 2 none, 3 hiding, 4 showing) and the
 * minimal mode.
 */
package app.player.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.tqkj.app.tv.R;

import java.util.ArrayList;

public final class PlayerControlsLayoutManager {
    public final ViewGroup view;
    public final View controlsBackground, extraControlsScrollView, timeView, timeBar, overflowShowButton;
    public final ViewGroup centerControls, bottomBar, minimalControls, basicControls, extraControls;
    public final AnimatorSet hideMainBarAnimator = new AnimatorSet(), hideProgressBarAnimator = new AnimatorSet(), hideAllBarsAnimator = new AnimatorSet(), showAllBarsAnimator = new AnimatorSet();
    public final ValueAnimator overflowShowAnimator = ValueAnimator.ofFloat(0f, 1f), overflowHideAnimator = ValueAnimator.ofFloat(1f, 0f);
    public final Runnable hideProgressBarRunnable = new ControlsVisibilityRunnable(this, 1);
    public final Runnable showAllBarsRunnable = new ControlsVisibilityRunnable(this, 0), hideControllerRunnable = new ControlsVisibilityRunnable(this, 2);
    public final Runnable hideAllBarsRunnable = new OverflowLayoutRunnable(this, 0), hideMainBarRunnable = new OverflowLayoutRunnable(this, 1);
    public final ArrayList<View> shownButtons = new ArrayList<>();
    public int uxState;
    public boolean isMinimalMode;

    public PlayerControlsLayoutManager(ViewGroup view) {
        this.view = view;
        controlsBackground = view.findViewById(R.id.exo_controls_background);
        centerControls = view.findViewById(R.id.exo_center_controls);
        bottomBar = view.findViewById(R.id.exo_bottom_bar);
        minimalControls = view.findViewById(R.id.exo_minimal_controls);
        basicControls = view.findViewById(R.id.exo_basic_controls);
        extraControls = view.findViewById(R.id.exo_extra_controls);
        extraControlsScrollView = view.findViewById(R.id.exo_extra_controls_scroll_view);
        timeView = view.findViewById(R.id.exo_time);
        timeBar = view.findViewById(R.id.exo_progress);
        overflowShowButton = view.findViewById(R.id.exo_overflow_show);
        for (int id : new int[]{R.id.exo_bottom_bar, R.id.exo_prev, R.id.exo_next}) {
            View button = view.findViewById(id);
            if (button != null) shownButtons.add(button);
        }
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0f), fadeIn = ValueAnimator.ofFloat(0f, 1f);
        fadeOut.addUpdateListener(new FadeAlphaListener(this, 1));
        fadeIn.addUpdateListener(new FadeAlphaUpdateListener(this, 1));
        ValueAnimator scrubberOut = ValueAnimator.ofFloat(1f, 0f), scrubberIn = ValueAnimator.ofFloat(0f, 1f);
        if (timeBar instanceof DefaultTimeBar) {
            scrubberOut.addUpdateListener(new AnimationUpdateListener(0, timeBar));
            scrubberIn.addUpdateListener(new AnimationUpdateListener(0, timeBar));
        }
        float barHeight = bottomBar == null ? 0 : bottomBar.getResources().getDimension(R.dimen.exo_styled_bottom_bar_height);
        float progressHeight = bottomBar == null ? 0 : bottomBar.getResources().getDimension(R.dimen.exo_styled_progress_bar_height);
        hideMainBarAnimator.playTogether(fadeOut, slide(barHeight - progressHeight));
        hideProgressBarAnimator.playTogether(scrubberOut, slide(barHeight));
        hideAllBarsAnimator.playTogether(fadeOut.clone(), scrubberOut.clone(), slide(barHeight));
        showAllBarsAnimator.playTogether(fadeIn, scrubberIn, slide(0));
        states(hideMainBarAnimator, 1);
        states(hideProgressBarAnimator, 2);
        states(hideAllBarsAnimator, 2);
        showAllBarsAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setUxState(4);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setUxState(0);
            }
        });
        overflowShowAnimator.addUpdateListener(new FadeAlphaListener(this, 0));
        overflowHideAnimator.addUpdateListener(new FadeAlphaUpdateListener(this, 0));
        overflowShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (extraControlsScrollView != null) extraControlsScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (basicControls != null) basicControls.setVisibility(View.INVISIBLE);
            }
        });
        overflowHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (basicControls != null) basicControls.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (extraControlsScrollView != null) extraControlsScrollView.setVisibility(View.INVISIBLE);
            }
        });
        if (overflowShowButton != null) overflowShowButton.setOnClickListener(new ActionClickListener(3, this));
        View overflowHide = view.findViewById(R.id.exo_overflow_hide);
        if (overflowHide != null) overflowHide.setOnClickListener(new ActionClickListener(3, this));
        view.addOnLayoutChangeListener(new ControlsLayoutListener(0, this));
    }

    private Animator slide(float y) {
        return ObjectAnimator.ofFloat(bottomBar, "translationY", y);
    }

    private void states(AnimatorSet set, int end) {
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setUxState(3);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setUxState(end);
            }
        });
    }

    /** Shows every bar and hides the main bar, then the rest, after timeoutMs. */
    public void show(long timeoutMs) {
        view.removeCallbacks(hideMainBarRunnable);
        view.removeCallbacks(hideProgressBarRunnable);
        view.removeCallbacks(hideControllerRunnable);
        if (uxState != 0) view.post(showAllBarsRunnable);
        if (timeoutMs > 0) postDelayedRunnable(hideMainBarRunnable, timeoutMs);
    }

    /**
     * Unlike media3, whose hide() returns at once while the bars are already hiding or hidden
     * (state 3 or 2), this stub always posts a hide runnable and then hideControllerRunnable after
     * 300 ms.
     */
    public void hide() {
        view.removeCallbacks(hideMainBarRunnable);
        view.removeCallbacks(hideProgressBarRunnable);
        view.post(uxState == 1 ? hideProgressBarRunnable : hideAllBarsRunnable);
        postDelayedRunnable(hideControllerRunnable, 300L);
    }

    public void animateOverflow(float value) {
        if (extraControlsScrollView != null) extraControlsScrollView.setTranslationX(extraControlsScrollView.getWidth() * (1f - value));
        if (timeView != null) timeView.setAlpha(1f - value);
        if (basicControls != null) basicControls.setAlpha(1f - value);
    }

    public void postDelayedRunnable(Runnable runnable, long delayMs) {
        view.postDelayed(runnable, delayMs);
    }

    /**
     * Unlike media3, which also tells the control view's visibility listeners whenever the state
     * changes, this stub only switches the view between GONE and VISIBLE.
     */
    public void setUxState(int state) {
        int previous = uxState;
        uxState = state;
        if (state == 2) view.setVisibility(View.GONE);
        else if (previous == 2) view.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike media3, which picks an animation by the current state and starts none while all bars
     * already show, this stub starts the show-all animation from any state.
     */
    public void showAllBars() {
        showAllBarsAnimator.start();
    }

    public static void onOverflowButtonClick(PlayerControlsLayoutManager manager, View button) {
        (button.getId() == R.id.exo_overflow_show ? manager.overflowShowAnimator : manager.overflowHideAnimator).start();
    }

    public static int getWidthWithMargins(View view) {
        if (view == null) return 0;
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            width += ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin;
        }
        return width;
    }

    /**
     * Unlike media3, which also hides the rewind and fast-forward buttons in minimal mode, this
     * stub matches only the bottom bar and the previous and next buttons.
     */
    public static boolean shouldHideInMinimalMode(View view) {
        int id = view.getId();
        return id == R.id.exo_bottom_bar || id == R.id.exo_prev || id == R.id.exo_next;
    }
}
