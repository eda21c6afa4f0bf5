package app.ui.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import image.ImageLoadListener;

/**
 * Hides the image when loading fails, so it takes no space, and shows it once a drawable arrives.
 */
public final class HomeNoticeImageListener implements ImageLoadListener<Drawable> {
    public final HomeNoticeDialog owner;

    public HomeNoticeImageListener(HomeNoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onFailed() {
        ((ImageView) owner.binding.image).setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onLoaded(Drawable resource) {
        ((ImageView) owner.binding.image).setVisibility(View.VISIBLE);
    }
}
