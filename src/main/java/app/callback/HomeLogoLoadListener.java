package app.callback;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import androidx.activity.b_2;
import image.ImageLoadListener;

public class HomeLogoLoadListener implements ImageLoadListener<Drawable> {

    public final HomeActivity activity;

    public HomeLogoLoadListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onResourceReady(Object resource) {
        // The title text is swapped for the logo: title gone, logo visible, scaled to fit, height
        // from home_toolbar_logo_global.
        HomeActivity activity = this.activity;
        activity.setTitleLogo(true);
        activity.binding.title.setVisibility(8);
        activity.binding.logo.setVisibility(0);
        activity.binding.logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        activity.setLogoHeight(activity.getResources().getDimensionPixelSize(com.tqkj.app.tv.R.dimen.home_toolbar_logo_global));
    }

    @Override
    public boolean onLoadFailed() {
        // The work is handed to App.post, and true is always returned.
        App.post(new b_2(23, this));
        return true;
    }
}
