/*
 * Reacts to the Glide load of the home toolbar logo. A loaded image switches the brand area from
 * the text title to the logo. A failure instead asks the activity, through App.post, to show its
 * default brand.
 */
package app.callback;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HomeLogoLoadListener implements RequestListener<Drawable> {

    public final HomeActivity activity;

    public HomeLogoLoadListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.alignBrandTop(true);
        activity.binding.title.setVisibility(View.GONE);
        activity.binding.logo.setVisibility(View.VISIBLE);
        activity.binding.logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        activity.setLogoSize(activity.getResources().getDimensionPixelSize(com.tqkj.app.tv.R.dimen.home_toolbar_logo_global));
        // Returning false lets Glide go on and put the drawable into the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        App.post(() -> activity.showDefaultBrand());
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is skipped.
        return true;
    }
}
