/*
 * Lets subclasses of Glide's CustomTarget implement only the one-argument onResourceReady. The
 * two-argument form drops the transition and forwards, and onLoadCleared does nothing.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's CustomTarget with the one-argument onResourceReady its subclasses override.
 */
public abstract class ImageTarget<T> extends CustomTarget<T> {
    public abstract void onResourceReady(@NonNull T resource);

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
