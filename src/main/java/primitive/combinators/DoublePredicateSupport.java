/*
 * Combines double predicates: and builds a PairDispatcher whose test(double) calls testAnd, while
 * or and negate pass their predicates to PairSelector and MultiCallback. The test helpers carry
 * the boolean logic.
 */
package primitive.combinators;

import app.callbacks.MultiCallback;

import java.util.Objects;
import java9.util.function.DoublePredicate;

import shared.PairDispatcher;
import shared.PairSelector;

public final class DoublePredicateSupport {
    public static DoublePredicate and(DoublePredicate predicateOne, DoublePredicate predicateTwo) {
        // Only predicateTwo is null-checked; a null predicateOne surfaces as a
        // NullPointerException on the first test.
        Objects.requireNonNull(predicateTwo);
        return new PairDispatcher(predicateOne, predicateTwo, 33);
    }

    public static DoublePredicate negate(DoublePredicate predicate) {
        return new MultiCallback(20, predicate);
    }

    public static DoublePredicate or(DoublePredicate predicateOne, DoublePredicate predicateTwo) {
        Objects.requireNonNull(predicateTwo);
        return new PairSelector(predicateOne, predicateTwo, 34);
    }

    public static boolean testAnd(DoublePredicate predicateOne, DoublePredicate predicateTwo, double value) {
        // && short-circuits: for value 1.5, if predicateOne rejects it, predicateTwo is never
        // called.
        return predicateOne.test(value) && predicateTwo.test(value);
    }

    public static boolean testNegated(DoublePredicate predicate, double value) {
        return !predicate.test(value);
    }

    public static boolean testOr(DoublePredicate predicateOne, DoublePredicate predicateTwo, double value) {
        return predicateOne.test(value) || predicateTwo.test(value);
    }
}
