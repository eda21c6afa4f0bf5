/*
 * Feeds loaded artwork to the video screen. When loading starts, the placeholder becomes the
 * default artwork of the player and artwork views and the play state and status are reset; when
 * the image is ready it replaces that artwork and may also fill the control cover. Both paths end
 * with updateInfo, and a failed load changes nothing.
 */
package app.callback;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageTarget;
import base.BaseActivity;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoArtworkCallback extends ImageTarget<Drawable> {
    public final VideoActivity activity;

    public VideoArtworkCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource) {
        activity.getPlayerView().setDefaultArtwork(resource);
        activity.binding.artworkView.setDefaultArtwork(resource);
        // The cover is shown only when the "flag" preference is nonzero and isImageEmpty reports
        // false for the cover view.
        if (Prefers.getInt("flag") != 0 && !BaseActivity.isImageEmpty(activity.binding.control.cover)) {
            activity.binding.control.cover.setVisibility(View.VISIBLE);
            activity.binding.control.cover.setImageDrawable(resource);
        }
        activity.updateInfo();
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        activity.getPlayerView().setDefaultArtwork(placeholder);
        activity.binding.artworkView.setDefaultArtwork(placeholder);
        activity.resetPlayState();
        activity.clearStatus();
        activity.updateInfo();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }
}
