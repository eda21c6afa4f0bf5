/*
 * Narrows media3 ListenerSet's callback types. FinishedEvent adapts invoke's FlagSet into the
 * app's Flags, so implementers write dispatch instead of invoke.
 */
package media;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;

import player.Flags;

public final class ListenerRegistry {

    public interface Event<T> extends ListenerSet.Event<T> {
    }

    public interface FinishedEvent<T> extends ListenerSet.IterationFinishedEvent<T> {
        void dispatch(T listener, Flags flags);

        @Override
        default void invoke(T listener, FlagSet flags) {
            // A new Flags wrapper is made on each invocation.
            dispatch(listener, new Flags(flags));
        }
    }
}
