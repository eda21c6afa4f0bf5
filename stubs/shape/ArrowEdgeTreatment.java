// Stand-in for Material's marker edge treatment: an arrow of a square of side size turned 45
// degrees, half of it standing out of the edge.
package shape;

import android.graphics.Path;

public final class ArrowEdgeTreatment {
    public final int size;

    public ArrowEdgeTreatment(int size) {
        this.size = size;
    }

    public void addTo(Path path, float centerX, float edgeY) {
        float half = (float) (Math.sqrt(2) * size / 2);
        path.moveTo(centerX - half, edgeY);
        path.lineTo(centerX, edgeY + half);
        path.lineTo(centerX + half, edgeY);
        path.close();
    }
}
