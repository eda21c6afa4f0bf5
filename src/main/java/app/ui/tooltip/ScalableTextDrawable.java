/*
 * Tooltip-style drawable made of a shaped background with an arrow edge and one line of centered
 * text, drawn with scale, alpha and a horizontal shift. The layout listener records the anchor
 * view's screen x and the window's visible frame. computeHorizontalOffset uses these to shift the
 * drawing back inside that frame, and createArrowEdge moves the arrow by the opposite amount,
 * clamped to the body's width. Text measuring and appearance come from a TextHelper that calls
 * back into this drawable.
 */
package app.ui.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import shape.ArrowEdgeTreatment;
import shape.ShapeModel;
import shape.ShapedDrawable;
import shape.ShiftedEdgeTreatment;
import text.TextHelper;

public final class ScalableTextDrawable extends ShapedDrawable implements TextHelper.Delegate {

    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final TextHelper textHelper = new TextHelper(this);
    /**
     * Fills the two inputs of computeHorizontalOffset, anchorLeft and visibleFrame, from the view
     * it is attached to, on each layout change.
     */
    public final View.OnLayoutChangeListener layoutListener =
            new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                        View v,
                        int left,
                        int top,
                        int right,
                        int bottom,
                        int oldLeft,
                        int oldTop,
                        int oldRight,
                        int oldBottom) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    anchorLeft = location[0];
                    v.getWindowVisibleDisplayFrame(visibleFrame);
                }
            };
    public final Rect visibleFrame = new Rect();

    public final Context context;
    public int minWidth;
    public int minHeight;
    public int horizontalMargin;

    /**
     * Scaling pivots on the bounds' horizontal center and at pivotYFactor of the height, so 0.5
     * scales about the center and 1 about the bottom edge.
     */
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float pivotYFactor = 0.5f;
    /**
     * A 0 to 1 factor turned into a 0 to 255 text alpha; it is applied only when a text appearance
     * is set.
     */
    public float alphaFactor = 1f;
    public CharSequence text;

    public int horizontalPadding;
    public int arrowSize;

    public boolean shapeEnabled;

    public int anchorLeft;

    public ScalableTextDrawable(@NonNull Context context, @StyleRes int textAppearance) {
        super(context, null, 0, textAppearance);
        this.context = context;
        TextPaint textPaint = textHelper.textPaint;
        textPaint.density = context.getResources().getDisplayMetrics().density;
        // Center alignment makes the x passed to drawText the text's center, which is why draw
        // passes bounds.centerX().
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        float horizontalOffset = computeHorizontalOffset();
        canvas.scale(
                scaleX,
                scaleY,
                getBounds().left + getBounds().width() * 0.5f,
                getBounds().top + getBounds().height() * pivotYFactor);
        // Lifts the drawing by sqrt(2) * arrowSize - arrowSize, the diagonal minus the side of the
        // arrow square; e.g. arrowSize 10 lifts it about 4.14 px.
        canvas.translate(horizontalOffset, -((float) (Math.sqrt(2) * arrowSize - arrowSize)));
        super.draw(canvas);
        if (text != null) {
            Rect bounds = getBounds();
            float textY = bounds.centerY();
            textHelper.textPaint.getFontMetrics(fontMetrics);
            // Centers the glyphs vertically on the bounds; ascent is negative, so centerY 50,
            // ascent -20 and descent 5 give 50 + 7.5 = 57.5, truncated to 57.
            int textBaseline = (int) (textY - (fontMetrics.descent + fontMetrics.ascent) / 2.0f);
            if (textHelper.textAppearance != null) {
                textHelper.textPaint.drawableState = getState();
                // Applied on each draw so state-dependent text colors follow getState(); the alpha
                // is set afterwards so alphaFactor has the last word.
                textHelper.textAppearance.applyTo(context, textHelper.textPaint, textHelper.fontCallback);
                textHelper.textPaint.setAlpha((int) (alphaFactor * 255));
            }
            canvas.drawText(text, 0, text.length(), bounds.centerX(), textBaseline, textHelper.textPaint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        // Text width plus padding on both sides, floored at minWidth; e.g. padding 12 and 100 px
        // of text give 124, and minWidth 150 raises it to 150.
        float maxTextWidth = horizontalPadding * 2 + (text == null ? 0 : textHelper.measureTextWidth(text.toString()));
        return (int) Math.max(maxTextWidth, minWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        // Height comes from the text size, not the font metrics, floored at minHeight.
        return (int) Math.max(textHelper.textPaint.getTextSize(), minHeight);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The arrow offset depends on the new bounds, so the shape is rebuilt on every bounds
        // change while shapeEnabled is set.
        if (shapeEnabled) {
            ShapeModel.Builder builder = new ShapeModel.Builder(drawableState.shapeModel);
            builder.arrowEdge = createArrowEdge();
            setShapeAppearanceModel(new ShapeModel(builder));
        }
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    // Shift that keeps the drawable inside the visible window frame
    public float computeHorizontalOffset() {
        int horizontalOffset;
        // Right overflow shifts left: frame right 1080, bounds right 300, anchorLeft 850 and
        // margin 16 give 1080 - 300 - 850 - 16 = -86, a shift of 86 px to the left.
        if (visibleFrame.right - getBounds().right - anchorLeft - horizontalMargin < 0) {
            horizontalOffset =
                    visibleFrame.right - getBounds().right - anchorLeft - horizontalMargin;
        } else if (visibleFrame.left - getBounds().left - anchorLeft + horizontalMargin > 0) {
            horizontalOffset = visibleFrame.left - getBounds().left - anchorLeft + horizontalMargin;
        } else {
            horizontalOffset = 0;
        }
        return horizontalOffset;
    }

    // Moves the arrow against the drawable's shift, clamped to the drawable's width
    public ShiftedEdgeTreatment createArrowEdge() {
        // Negated so the arrow moves against the body: a body shifted 86 px left puts the arrow 86
        // px right of center.
        float horizontalOffset = -computeHorizontalOffset();
        // Farthest the arrow may move from center and still sit on the body; e.g. width 200 and
        // arrowSize 10 give (200 - 14.14) / 2, about 92.9, so the shift is clamped to ±92.9.
        float arrowCenterOffset = (float) (getBounds().width() - Math.sqrt(2) * arrowSize) / 2.0f;
        horizontalOffset = Math.min(Math.max(horizontalOffset, -arrowCenterOffset), arrowCenterOffset);
        return new ShiftedEdgeTreatment(new ArrowEdgeTreatment(arrowSize), horizontalOffset);
    }

}
