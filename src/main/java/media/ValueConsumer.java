/*
 * Gives media3's Consumer an app-side name and adds no methods.
 */
package media;

import androidx.media3.common.util.Consumer;

public interface ValueConsumer<T> extends Consumer<T> {
}
