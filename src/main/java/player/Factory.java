/*
 * Builds media3 MediaSources that read data through a DefaultDataSource wrapping an HTTP source,
 * with App.get() as the context.
 */
package player;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.ixtevex.android.tv.App;

import java.util.List;
import java.util.Map;

public final class Factory {

    public static MediaSource.Factory createSourceFactory() {
        return new DefaultMediaSourceFactory(new DefaultDataSource.Factory(App.get(), new DefaultHttpDataSource.Factory()));
    }

    public static MediaSource getSource(Map<String, String> headers, String url, String format, List<?> subs, Object drm, Object danmu, int decode) {
        // The headers become default request properties, so every HTTP request of this source
        // sends them; the factory from createSourceFactory sends none.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers);
        // The url is parsed into the item's Uri, and format is set as the item's MIME type.
        MediaItem item = new MediaItem.Builder().setUri(Uri.parse(url)).setMimeType(format).build();
        return new DefaultMediaSourceFactory(new DefaultDataSource.Factory(App.get(), http)).createMediaSource(item);
    }
}
