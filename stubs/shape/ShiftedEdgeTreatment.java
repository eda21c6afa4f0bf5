// Stand-in for Material's offset edge treatment: draws the inner treatment moved along the edge.
package shape;

import android.graphics.Path;

public final class ShiftedEdgeTreatment {
    public final ArrowEdgeTreatment inner;
    public final float offset;

    public ShiftedEdgeTreatment(ArrowEdgeTreatment inner, float offset) {
        this.inner = inner;
        this.offset = offset;
    }

    public void addTo(Path path, float centerX, float edgeY) {
        inner.addTo(path, centerX + offset, edgeY);
    }
}
