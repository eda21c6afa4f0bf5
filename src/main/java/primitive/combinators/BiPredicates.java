/*
 * Combines two-argument predicates: and wraps both in a PairDispatcher, whose test calls testAnd,
 * while or and negate hand their predicates to PairSelector and TaskDispatcher. The test helpers
 * hold the logic and short-circuit as Java's && and || do.
 */
package primitive.combinators;

import input.compat.TaskDispatcher;

import java.util.Objects;
import java9.util.function.BiPredicate;

import shared.PairDispatcher;
import shared.PairSelector;

public final class BiPredicates {
    public static BiPredicate and(BiPredicate predicateOne, BiPredicate predicateTwo) {
        // Only the second predicate is checked for null up front; a null first one throws when the
        // combined test runs.
        Objects.requireNonNull(predicateTwo);
        return new PairDispatcher(predicateOne, predicateTwo, 30);
    }

    public static BiPredicate negate(BiPredicate predicate) {
        return new TaskDispatcher(29, predicate);
    }

    public static BiPredicate or(BiPredicate predicateOne, BiPredicate predicateTwo) {
        Objects.requireNonNull(predicateTwo);
        return new PairSelector(predicateOne, predicateTwo, 31);
    }

    public static boolean testAnd(BiPredicate predicateOne, BiPredicate predicateTwo, Object value, Object other) {
        // If predicateOne returns false, predicateTwo is never called for that pair.
        return predicateOne.test(value, other) && predicateTwo.test(value, other);
    }

    public static boolean testNegated(BiPredicate predicate, Object value, Object other) {
        return !predicate.test(value, other);
    }

    public static boolean testOr(BiPredicate predicateOne, BiPredicate predicateTwo, Object value, Object other) {
        return predicateOne.test(value, other) || predicateTwo.test(value, other);
    }
}
