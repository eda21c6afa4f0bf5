/*
 * Holds two LongConsumers and, on accept, hands both with the value to LongConsumers.acceptBoth.
 */
package primitive.combinators;

import java9.util.function.LongConsumer;

public final class ComposedLongConsumer implements LongConsumer {
    public final LongConsumer first;
    public final LongConsumer second;

    public ComposedLongConsumer(LongConsumer first, LongConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(long value) {
        LongConsumers.acceptBoth(first, second, value);
    }
}
