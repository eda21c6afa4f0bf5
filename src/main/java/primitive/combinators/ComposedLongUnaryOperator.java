package primitive.combinators;

import java9.util.function.LongUnaryOperator;

public final class ComposedLongUnaryOperator implements LongUnaryOperator {
    public final int kind;
    public final LongUnaryOperator first;
    public final LongUnaryOperator second;

    public ComposedLongUnaryOperator(LongUnaryOperator first2, LongUnaryOperator second2, int kind2) {
        this.kind = kind2;
        this.first = first2;
        this.second = second2;
    }

    @Override
    public final LongUnaryOperator andThen(LongUnaryOperator after) {
        switch (this.kind) {
        }
        return LongUnaryOperators.andThen(this, after);
    }

    @Override
    public final LongUnaryOperator compose(LongUnaryOperator before) {
        switch (this.kind) {
        }
        return LongUnaryOperators.compose(this, before);
    }

    /**
     * Kind 0 runs first, then second; any other kind runs second, then first. With first = x+1,
     * second = x*2 and x = 3, kind 0 gives 8 and kind 1 gives 7.
     */
    @Override
    public final long applyAsLong(long x) {
        switch (this.kind) {
            case 0:
                return LongUnaryOperators.applyAndThen(this.first, this.second, x);
            default:
                return LongUnaryOperators.applyCompose(this.first, this.second, x);
        }
    }
}
