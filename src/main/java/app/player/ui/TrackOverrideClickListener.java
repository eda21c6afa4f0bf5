package app.player.ui;

import android.view.View;

import d1.ae_2;
import d1.f0_2;
import d1.g0_2;
import d1.h0_2;

import com.google.common.collect.ImmutableList;

/**
 * Applies a track selection override for the chosen track, marks it as selected
 * and closes the settings window.
 */
public final class TrackOverrideClickListener implements View.OnClickListener {

    // The adapter owning the track selection state
    public final androidx.media3.ui.b_2.k_2 owner;

    // The player being controlled
    public final ae_2 player;

    // The track group to build the override for
    public final f0_2 track;

    // Information about the chosen track
    public final androidx.media3.ui.b_2.j_2 trackInfo;

    public TrackOverrideClickListener(androidx.media3.ui.b_2.k_2 owner, ae_2 player, f0_2 track, androidx.media3.ui.b_2.j_2 trackInfo) {
        this.owner = owner;
        this.player = player;
        this.track = track;
        this.trackInfo = trackInfo;
    }

    @Override
    public void onClick(View v) {
        androidx.media3.ui.b_2.k_2 self = this.owner;
        ae_2 p = this.player;
        // Without p.C(29) the click has no effect and the settings window stays open.
        if (p.C(29)) {
            h0_2 currentParams = p.J();
            h0_2.b_2 builder = currentParams.a();
            // The override is built from the chosen track group and trackInfo.b only.
            g0_2 override = new g0_2(
                    track,
                    ImmutableList.of(trackInfo.b)
            );
            h0_2 updated = builder.f(override)
                    .g(trackInfo.a.b.c)
                    .a();
            // The new parameters reach the player before the row is marked selected and the window
            // is closed.
            p.l(updated);
            self.p(trackInfo.c);
            self.this$0.k.dismiss();
        }
    }
}
