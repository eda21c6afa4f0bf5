/*
 * Composes a BiFunction with a following Function: andThen builds a PairDispatcher around both,
 * and that dispatcher's apply calls applyAndThen.
 */
package primitive.combinators;

import java.util.Objects;
import java9.util.function.BiFunction;
import java9.util.function.Function;

import shared.PairDispatcher;

public final class BiFunctionSupport {
    public static BiFunction andThen(BiFunction function, Function after) {
        // Only after is null-checked here; a null function fails later, when apply runs.
        Objects.requireNonNull(after);
        return new PairDispatcher(function, after, 35);
    }

    public static Object applyAndThen(BiFunction function, Function after, Object value, Object other) {
        return after.apply(function.apply(value, other));
    }
}
