/*
 * Builds composed long operators, tagged 0 for andThen and 1 for compose, and holds the evaluation
 * steps they call, plus identity helpers.
 */
package primitive.combinators;

import common.IdentityLongUnaryOperator;

import java.util.Objects;
import java9.util.function.LongUnaryOperator;

public final class LongUnaryOperators {
    public static LongUnaryOperator andThen(LongUnaryOperator firstOperator, LongUnaryOperator secondOperator) {
        // Only the second operand is null-checked when building.
        Objects.requireNonNull(secondOperator);
        return new ComposedLongUnaryOperator(firstOperator, secondOperator, 0);
    }

    public static LongUnaryOperator compose(LongUnaryOperator firstOperator, LongUnaryOperator secondOperator) {
        Objects.requireNonNull(secondOperator);
        return new ComposedLongUnaryOperator(firstOperator, secondOperator, 1);
    }

    public static long applyAndThen(LongUnaryOperator firstOperator, LongUnaryOperator secondOperator, long operand) {
        // andThen order: the first operator's output feeds the second. applyAndThen(f, g, x) is
        // g(f(x)).
        return secondOperator.applyAsLong(firstOperator.applyAsLong(operand));
    }

    public static long applyCompose(LongUnaryOperator firstOperator, LongUnaryOperator secondOperator, long operand) {
        // compose order: the second operator runs first. applyCompose(f, g, x) is f(g(x)).
        return firstOperator.applyAsLong(secondOperator.applyAsLong(operand));
    }

    public static LongUnaryOperator identity() {
        // Each call returns a new IdentityLongUnaryOperator built with tag 11.
        return new IdentityLongUnaryOperator(11);
    }

    public static long identityLong(long value) {
        return value;
    }
}
