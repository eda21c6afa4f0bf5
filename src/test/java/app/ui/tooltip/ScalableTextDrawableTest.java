/*
 * Checks how ScalableTextDrawable sizes itself and places itself horizontally. With no text, the
 * intrinsic size is the configured minimum. A bubble that would cross the visible frame's margin
 * is shifted back inside, and the arrow offset moves the opposite way and is bounded near the
 * bubble's edge.
 */
package app.ui.tooltip;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScalableTextDrawableTest {

    @Test
    public void shiftsInsideTheFrameAndClampsTheArrow() {
        ScalableTextDrawable d = new ScalableTextDrawable(RuntimeEnvironment.getApplication(), 0);
        d.minWidth = 50;
        d.minHeight = 30;
        // No text is set yet, so the minimums alone give the size.
        assertEquals(50, d.getIntrinsicWidth());
        assertEquals(30, d.getIntrinsicHeight());

        d.visibleFrame.set(0, 0, 1080, 1920);
        d.horizontalMargin = 16;
        d.arrowSize = 10;
        d.anchorLeft = 800;
        d.shapeEnabled = true;
        d.setBounds(100, 0, 300, 40);
        assertEquals(-36f, d.computeHorizontalOffset(), 0f);
        // The arrow offset is the negation of the bubble's shift, so the arrow keeps its screen
        // position.
        assertEquals(36f, d.drawableState.shapeModel.arrowEdge.offset, 0f);

        d.anchorLeft = -200;
        assertEquals(116f, d.computeHorizontalOffset(), 0f);
        // Here the offset is bounded at minus half of the 200-pixel width less √2 times the
        // 10-pixel arrow size, about -92.93.
        assertEquals(-(200 - Math.sqrt(2) * 10) / 2, d.createArrowEdge().offset, 1e-4);

        d.anchorLeft = 0;
        d.text = "tip";
        d.horizontalPadding = 100;
        // With text, the intrinsic width is twice the horizontal padding plus the measured text
        // width.
        assertEquals(200 + (int) d.textHelper.measureTextWidth("tip"), d.getIntrinsicWidth());
        // Only checks that drawing with text and shape enabled completes without throwing.
        d.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));
    }
}
