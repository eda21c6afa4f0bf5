/*
 * Builds and runs two-step consumer chains that pass the same long value to the first consumer and
 * then to the second.
 */
package primitive.combinators;

import java.util.Objects;
import java9.util.function.LongConsumer;

public final class LongConsumers {
    public static LongConsumer andThen(LongConsumer firstConsumer, LongConsumer secondConsumer) {
        // The second consumer is checked when the chain is built, so a null one fails here rather
        // than on first use.
        Objects.requireNonNull(secondConsumer);
        return new ComposedLongConsumer(firstConsumer, secondConsumer);
    }

    public static void acceptBoth(LongConsumer firstConsumer, LongConsumer secondConsumer, long value) {
        firstConsumer.accept(value);
        secondConsumer.accept(value);
    }
}
