/*
 * A LongUnaryOperator whose apply, andThen and compose all hand off to the static helpers in
 * LongUnaryOperators. It also stores an int kind chosen by the caller.
 */
package common;

import java9.util.function.LongUnaryOperator;

import primitive.combinators.LongUnaryOperators;

public final class IdentityLongUnaryOperator implements LongUnaryOperator {
    /**
     * Set once in the constructor and not read anywhere in this class.
     */
    public final int kind;

    public IdentityLongUnaryOperator(int kind) {
        this.kind = kind;
    }

    @Override
    public final long applyAsLong(long operand) {
        return LongUnaryOperators.identityLong(operand);
    }

    @Override
    public final LongUnaryOperator andThen(LongUnaryOperator after) {
        // The result applies this operator first and then after; compose below applies before
        // first.
        return LongUnaryOperators.andThen(this, after);
    }

    @Override
    public final LongUnaryOperator compose(LongUnaryOperator before) {
        return LongUnaryOperators.compose(this, before);
    }
}
