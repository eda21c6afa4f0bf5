/*
 * Drives two kinds of per-frame animation updates from one listener, chosen by kind. Kind 0 treats
 * the target as a media3 DefaultTimeBar and shows or hides its scrubber, and any other kind treats
 * it as a ScaleHolder and scales its view. The target must match kind, or the cast throws
 * ClassCastException.
 */
package app.player.ui;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

import widget.ScaleHolder;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public AnimationUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                DefaultTimeBar defaultTimeBar = ((DefaultTimeBar) target);
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // media3's DefaultTimeBar keeps its scrubber scale to itself: 0 hides the
                // scrubber, any other value shows it.
                if (scale == 0f) defaultTimeBar.hideScrubber(false); else defaultTimeBar.showScrubber();
                break;
            default:
                ScaleHolder scaleHolder = (ScaleHolder) target;
                // Both axes get the same animated value, so 0.5 halves the view's width and height
                // around its pivot.
                float value = (float) valueAnimator.getAnimatedValue();
                View view = scaleHolder.view;
                view.setScaleX(value);
                view.setScaleY(value);
                break;
        }
    }
}
