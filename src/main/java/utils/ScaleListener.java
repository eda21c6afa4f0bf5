/*
 * A Glide listener that sets an ImageView's scale type by the load's outcome. A failure sets
 * CENTER, and a finished image sets the type given at construction.
 */
package utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ScaleListener implements RequestListener<Drawable> {

    private final ImageView view;
    private final ImageView.ScaleType scaleType;

    public ScaleListener(ImageView view, ImageView.ScaleType scaleType) {
        this.view = view;
        this.scaleType = scaleType;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        view.setScaleType(ImageView.ScaleType.CENTER);
        // Returning false leaves the request unhandled, so Glide still puts the error drawable or
        // the loaded image into the target itself; the same holds for onResourceReady.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        view.setScaleType(scaleType);
        return false;
    }
}
