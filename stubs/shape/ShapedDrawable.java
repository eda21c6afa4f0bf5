// Stand-in for Material's shape drawable (its state and shape model are private there): fills the
// bounds and the shape model's arrow edge along the bottom.
package shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class ShapedDrawable extends Drawable {
    public final State drawableState = new State();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static final class State {
        public ShapeModel shapeModel = new ShapeModel(new ShapeModel.Builder(null));
    }

    /**
     * Unlike Material, whose constructor builds the shape appearance from these attributes and
     * styles, this stub ignores all four arguments, so the shape stays empty until
     * setShapeAppearanceModel.
     */
    public ShapedDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public void setShapeAppearanceModel(ShapeModel shapeModel) {
        drawableState.shapeModel = shapeModel;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Path path = new Path();
        path.addRect(bounds.left, bounds.top, bounds.right, bounds.bottom, Path.Direction.CW);
        ShiftedEdgeTreatment edge = drawableState.shapeModel.arrowEdge;
        if (edge != null) {
            edge.addTo(path, bounds.exactCenterX(), bounds.bottom);
        }
        canvas.drawPath(path, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
