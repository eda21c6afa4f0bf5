/*
 * Stand-in for the obfuscated name of media3's TrackSelectionParameters and its Builder:
 * a() is buildUpon; on the builder b clears the overrides of a type, f sets an override,
 * g enables a track type and a() builds.
 */
package d1;

import androidx.media3.common.TrackSelectionParameters;

public final class h0_2 extends player.TrackSelectionParameters {
    h0_2(TrackSelectionParameters.Builder builder) {
        super(builder);
    }

    public b_2 a() {
        return new b_2(this);
    }

    public static final class b_2 extends TrackSelectionParameters.Builder {
        b_2(TrackSelectionParameters initialValues) {
            super(initialValues);
        }

        public b_2 b(int trackType) {
            clearOverridesOfType(trackType);
            return this;
        }

        public b_2 f(g0_2 override) {
            setOverrideForType(override.override);
            return this;
        }

        public b_2 g(int trackType) {
            setTrackTypeDisabled(trackType, false);
            return this;
        }

        public h0_2 a() {
            return new h0_2(this);
        }
    }
}
