package app.player.ui;

import android.animation.ValueAnimator;

/**
 * ValueAnimator.AnimatorUpdateListener that applies the animated alpha.
 * Mode 0 — passes the value to the controls.
 * Other modes — sets the alpha on three of the control views.
 */
public final class FadeAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final PlayerControlsLayoutManager owner;

    /**
     * The constructor takes owner first and mode second.
     */
    public FadeAlphaUpdateListener(PlayerControlsLayoutManager owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                // The cast requires the animator to produce Float values; an int-valued animator
                // throws ClassCastException here.
                owner.animateOverflow((float) animation.getAnimatedValue());
                break;
            }
            default: {
                float alpha = (float) animation.getAnimatedValue();
                // Views that are null are skipped, so the fade still runs when some controls are
                // absent.
                if (owner.controlsBackground != null) owner.controlsBackground.setAlpha(alpha);
                if (owner.centerControls != null) owner.centerControls.setAlpha(alpha);
                if (owner.minimalControls != null) owner.minimalControls.setAlpha(alpha);
                break;
            }
        }
    }
}
