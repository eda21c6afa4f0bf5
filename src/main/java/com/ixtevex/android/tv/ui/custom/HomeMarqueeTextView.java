/*
 * A text view that scrolls sideways in a loop across its parent bar. startMarquee measures the
 * parent and the text, then runs an endless linear animation that moves the view's translationX
 * from the bar's right edge until the text has fully left on the left.
 */
package com.ixtevex.android.tv.ui.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class HomeMarqueeTextView extends AppCompatTextView {

    public ValueAnimator animator;
    /**
     * In milliseconds; it is read only when a marquee starts, so changing it later does not affect
     * a marquee that is already running.
     */
    public long duration = 12_000;

    public HomeMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void startMarquee(HomeMarqueeTextView view) {
        // Cancelling first stops two animators from writing translationX at once when the marquee
        // is restarted.
        if (view.animator != null) view.animator.cancel();
        View bar = (View) view.getParent();
        // Both widths are read at call time, so the parent and the text must already be laid out;
        // otherwise they are 0 and nothing moves.
        int from = bar.getWidth();
        int to = -view.getWidth();
        // For example, with a 1000 px bar and 400 px of text the animation runs from 1000 to -400,
        // so 1400 px in 12 s, about 117 px per second.
        view.animator = ValueAnimator.ofFloat(from, to);
        view.animator.setDuration(view.duration);
        view.animator.setInterpolator(new LinearInterpolator());
        view.animator.setRepeatCount(ValueAnimator.INFINITE);
        view.animator.addUpdateListener(a -> view.setTranslationX((Float) a.getAnimatedValue()));
        view.animator.start();
    }
}
