/*
 * Factories and evaluation helpers for long predicates. and, or and negate wrap their operands in
 * objects tagged with kinds 20, 19 and 22. The test helpers compute the conjunction, disjunction
 * and negation of predicate results.
 */
package primitive.combinators;

import input.compat.TaskDispatcher;

import java.util.Objects;
import java9.util.function.LongPredicate;

import shared.PairDispatcher;
import shared.PairSelector;

public final class LongPredicates {
    public static LongPredicate and(LongPredicate predicateOne, LongPredicate predicateTwo) {
        Objects.requireNonNull(predicateTwo);
        return new PairDispatcher(predicateOne, predicateTwo, 20);
    }

    public static LongPredicate negate(LongPredicate predicate) {
        return new TaskDispatcher(22, predicate);
    }

    public static LongPredicate or(LongPredicate predicateOne, LongPredicate predicateTwo) {
        Objects.requireNonNull(predicateTwo);
        return new PairSelector(predicateOne, predicateTwo, 19);
    }

    public static boolean testAnd(LongPredicate predicateOne, LongPredicate predicateTwo, long value) {
        // Short-circuits: predicateTwo is not called when predicateOne returns false.
        return predicateOne.test(value) && predicateTwo.test(value);
    }

    public static boolean testNegated(LongPredicate predicate, long value) {
        return !predicate.test(value);
    }

    public static boolean testOr(LongPredicate predicateOne, LongPredicate predicateTwo, long value) {
        // Short-circuits: predicateTwo is called only when predicateOne returns false.
        return predicateOne.test(value) || predicateTwo.test(value);
    }
}
