/*
 * Stand-in for the obfuscated layout manager of the player controls (androidx.media3.ui.PlayerControls),
 * holding what app.player.ui's listeners and runnables read: a the control view, b-k its parts,
 * l/m/n the hide animations, q/r the overflow animations, u the delayed hide of the progress
 * bar, y the buttons hidden in minimal mode, z the ux state (0 all shown, 1 progress only,
 * 2 none, 3 hiding, 4 showing) and aa the minimal mode.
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

public final class o_2 {
    public final ViewGroup a;
    public final View b, h, i, j, k;
    public final ViewGroup c, d, e, f, g;
    public final AnimatorSet l = new AnimatorSet(), m = new AnimatorSet(), n = new AnimatorSet(), showAll = new AnimatorSet();
    public final ValueAnimator q = ValueAnimator.ofFloat(0f, 1f), r = ValueAnimator.ofFloat(1f, 0f);
    public final Runnable u = new ControlsVisibilityRunnable(this, 1);
    public final Runnable showAllBars = new ControlsVisibilityRunnable(this, 0), hideController = new ControlsVisibilityRunnable(this, 2);
    public final Runnable hideAllBars = new OverflowLayoutRunnable(this, 0), hideMainBar = new OverflowLayoutRunnable(this, 1);
    public final ArrayList<View> y = new ArrayList<>();
    public int z;
    public boolean aa;

    public o_2(ViewGroup view) {
        a = view;
        b = view.findViewById(R.id.exo_controls_background);
        c = view.findViewById(R.id.exo_center_controls);
        d = view.findViewById(R.id.exo_bottom_bar);
        e = view.findViewById(R.id.exo_minimal_controls);
        f = view.findViewById(R.id.exo_basic_controls);
        g = view.findViewById(R.id.exo_extra_controls);
        h = view.findViewById(R.id.exo_extra_controls_scroll_view);
        i = view.findViewById(R.id.exo_time);
        j = view.findViewById(R.id.exo_progress);
        k = view.findViewById(R.id.exo_overflow_show);
        for (int id : new int[]{R.id.exo_bottom_bar, R.id.exo_prev, R.id.exo_next}) {
            View button = view.findViewById(id);
            if (button != null) y.add(button);
        }
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0f), fadeIn = ValueAnimator.ofFloat(0f, 1f);
        fadeOut.addUpdateListener(new FadeAlphaListener(this, 1));
        fadeIn.addUpdateListener(new FadeAlphaUpdateListener(this, 1));
        ValueAnimator scrubberOut = ValueAnimator.ofFloat(1f, 0f), scrubberIn = ValueAnimator.ofFloat(0f, 1f);
        if (j instanceof DefaultTimeBar) {
            scrubberOut.addUpdateListener(new AnimationUpdateListener(0, j));
            scrubberIn.addUpdateListener(new AnimationUpdateListener(0, j));
        }
        float barHeight = d == null ? 0 : d.getResources().getDimension(R.dimen.exo_styled_bottom_bar_height);
        float progressHeight = d == null ? 0 : d.getResources().getDimension(R.dimen.exo_styled_progress_bar_height);
        l.playTogether(fadeOut, slide(barHeight - progressHeight));
        m.playTogether(scrubberOut, slide(barHeight));
        n.playTogether(fadeOut.clone(), scrubberOut.clone(), slide(barHeight));
        showAll.playTogether(fadeIn, scrubberIn, slide(0));
        states(l, 1);
        states(m, 2);
        states(n, 2);
        showAll.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                j(4);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                j(0);
            }
        });
        q.addUpdateListener(new FadeAlphaListener(this, 0));
        r.addUpdateListener(new FadeAlphaUpdateListener(this, 0));
        q.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (h != null) h.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (f != null) f.setVisibility(View.INVISIBLE);
            }
        });
        r.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (f != null) f.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (h != null) h.setVisibility(View.INVISIBLE);
            }
        });
        if (k != null) k.setOnClickListener(new ActionClickListener(3, this));
        View overflowHide = view.findViewById(R.id.exo_overflow_hide);
        if (overflowHide != null) overflowHide.setOnClickListener(new ActionClickListener(3, this));
        view.addOnLayoutChangeListener(new ControlsLayoutListener(0, this));
    }

    private Animator slide(float y) {
        return ObjectAnimator.ofFloat(d, "translationY", y);
    }

    private void states(AnimatorSet set, int end) {
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                j(3);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                j(end);
            }
        });
    }

    /** Shows every bar and hides the main bar, then the rest, after timeoutMs. */
    public void show(long timeoutMs) {
        a.removeCallbacks(hideMainBar);
        a.removeCallbacks(u);
        a.removeCallbacks(hideController);
        if (z != 0) a.post(showAllBars);
        if (timeoutMs > 0) f(hideMainBar, timeoutMs);
    }

    public void hide() {
        a.removeCallbacks(hideMainBar);
        a.removeCallbacks(u);
        a.post(z == 1 ? u : hideAllBars);
        f(hideController, 300L);
    }

    public void b(float value) {
        if (h != null) h.setTranslationX(h.getWidth() * (1f - value));
        if (i != null) i.setAlpha(1f - value);
        if (f != null) f.setAlpha(1f - value);
    }

    public void f(Runnable runnable, long delayMs) {
        a.postDelayed(runnable, delayMs);
    }

    public void j(int state) {
        int previous = z;
        z = state;
        if (state == 2) a.setVisibility(View.GONE);
        else if (previous == 2) a.setVisibility(View.VISIBLE);
    }

    public void l() {
        showAll.start();
    }

    public static void a(o_2 manager, View button) {
        (button.getId() == R.id.exo_overflow_show ? manager.q : manager.r).start();
    }

    public static int d(View view) {
        if (view == null) return 0;
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            width += ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin;
        }
        return width;
    }

    public static boolean k(View view) {
        int id = view.getId();
        return id == R.id.exo_bottom_bar || id == R.id.exo_prev || id == R.id.exo_next;
    }
}
