package player;

public class TrackSelectionParameters extends androidx.media3.common.TrackSelectionParameters {

    protected TrackSelectionParameters(Builder builder) {
        super(builder);
    }
}
