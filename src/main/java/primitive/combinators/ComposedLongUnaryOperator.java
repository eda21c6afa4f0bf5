/*
 * Long operator that chains two operators. Kind 0 runs first and then second, matching andThen;
 * any other kind runs second and then first, matching compose. LongUnaryOperators builds it with
 * those tags.
 */
package primitive.combinators;

import java9.util.function.LongUnaryOperator;

public final class ComposedLongUnaryOperator implements LongUnaryOperator {
    public final int kind;
    public final LongUnaryOperator first;
    public final LongUnaryOperator second;

    public ComposedLongUnaryOperator(LongUnaryOperator first, LongUnaryOperator second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final LongUnaryOperator andThen(LongUnaryOperator after) {
        return LongUnaryOperators.andThen(this, after);
    }

    @Override
    public final LongUnaryOperator compose(LongUnaryOperator before) {
        return LongUnaryOperators.compose(this, before);
    }

    @Override
    public final long applyAsLong(long x) {
        // Example: with first as x+1, second as x*2 and x=3, kind 0 gives (3+1)*2 = 8, and any
        // other kind gives 3*2+1 = 7.
        switch (this.kind) {
            case 0:
                return LongUnaryOperators.applyAndThen(this.first, this.second, x);
            default:
                return LongUnaryOperators.applyCompose(this.first, this.second, x);
        }
    }
}
