// Stand-in for Material's shape appearance model (its builder's fields are private there): the
// bottom arrow edge of a tooltip shape.
package shape;

public final class ShapeModel {
    public final ShiftedEdgeTreatment arrowEdge;

    public ShapeModel(Builder builder) {
        this.arrowEdge = builder.arrowEdge;
    }

    public static final class Builder {
        public ShiftedEdgeTreatment arrowEdge;

        public Builder(ShapeModel model) {
            if (model != null) {
                this.arrowEdge = model.arrowEdge;
            }
        }
    }
}
