/*
 * Glide request listener that shows the notice dialog's image when it has loaded and hides it with
 * GONE when loading fails, so the failed image takes no space in the panel.
 */
package app.ui.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class HomeNoticeImageListener implements RequestListener<Drawable> {
    public final HomeNoticeDialog owner;

    public HomeNoticeImageListener(HomeNoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        owner.binding.image.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        owner.binding.image.setVisibility(View.VISIBLE);
        // False here so Glide still puts the drawable into the target; this method only changes
        // visibility.
        return false;
    }
}
