/*
 * Loads images into ImageViews with a drawn placeholder: a dark grey square or circle bearing the
 * first character of a name in white. With no url, the placeholder is shown centered. Otherwise
 * Glide loads the url and falls back to the same placeholder on error. Meanwhile ScaleListener
 * sets the view's scale type according to the outcome.
 */
package utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

public class ImgUtil {

    public static Object getModel(String url) {
        // Any string starting with "http", which includes https, becomes a GlideUrl; other strings
        // go to Glide as they are.
        return url.startsWith("http") ? new GlideUrl(url) : url;
    }

    public static void load(String name, String url, ImageView view, ImageView.ScaleType scaleType, boolean rect) {
        // A null or empty name gives an empty label, so only the shape is drawn.
        Drawable text = getTextDrawable(TextUtils.isEmpty(name) ? "" : name.substring(0, 1), rect);
        if (TextUtils.isEmpty(url)) {
            view.setScaleType(ImageView.ScaleType.CENTER);
            view.setImageDrawable(text);
        } else {
            Glide.with(view).load(getModel(url)).error(text).listener(new ScaleListener(view, scaleType)).into(view);
        }
    }

    public static Drawable getTextDrawable(String text, boolean rect) {
        return new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                paint.setColor(Color.DKGRAY);
                if (rect) canvas.drawRect(b, paint);
                else canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2F, paint);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                // Text size is also half the shorter side. The baseline moves down by half of
                // descent plus ascent (ascent is negative), which centers the glyphs vertically.
                paint.setTextSize(Math.min(b.width(), b.height()) / 2F);
                canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter filter) {
                paint.setColorFilter(filter);
            }

            @Override
            public int getOpacity() {
                // TRANSLUCENT because in circle mode the corners are left unpainted.
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
