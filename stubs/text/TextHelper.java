// Stand-in for Material's text drawable helper (its paint and appearance are private there): the
// text paint, its appearance and the font callback that redraws the delegate.
package text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

public final class TextHelper {
    public interface Delegate {
        void invalidateSelf();
    }

    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Appearance textAppearance;
    public final ResourcesCompat.FontCallback fontCallback;

    public TextHelper(final Delegate delegate) {
        fontCallback = new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                textPaint.setTypeface(typeface);
                delegate.invalidateSelf();
            }

            // A failed font lookup does nothing in this stub, whereas Material's helper still
            // marks its cached text width stale and tells its delegate that the text size changed.
            @Override
            public void onFontRetrievalFailed(int reason) {
            }
        };
    }

    public float measureTextWidth(String text) {
        return textPaint.measureText(text);
    }

    /** A text appearance style: size, colour for the paint's drawable state, and font. */
    public static final class Appearance {
        private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.fontFamily};
        public final int styleRes;

        public Appearance(int styleRes) {
            this.styleRes = styleRes;
        }

        public void applyTo(Context context, TextPaint paint, ResourcesCompat.FontCallback fontCallback) {
            TypedArray a = context.obtainStyledAttributes(styleRes, ATTRS);
            paint.setTextSize(a.getDimension(0, paint.getTextSize()));
            ColorStateList colors = a.getColorStateList(1);
            if (colors != null) {
                paint.setColor(colors.getColorForState(paint.drawableState, colors.getDefaultColor()));
            }
            int font = a.getResourceId(2, 0);
            a.recycle();
            if (font != 0) {
                ResourcesCompat.getFont(context, font, fontCallback, null);
            }
        }
    }
}
