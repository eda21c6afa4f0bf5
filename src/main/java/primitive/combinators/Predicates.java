/*
 * Combines object predicates: and builds a PairDispatcher whose test(Object) reaches testAnd,
 * while or and negate pass their predicates to PairSelector and TaskDispatcher. matches compares a
 * target with a value using equals.
 */
package primitive.combinators;

import input.compat.TaskDispatcher;

import java.util.Objects;
import java9.util.function.Predicate;

import shared.PairDispatcher;
import shared.PairSelector;

public final class Predicates {
    public static Predicate and(Predicate predicateOne, Predicate predicateTwo) {
        Objects.requireNonNull(predicateTwo);
        // Only predicateTwo is null-checked; a null predicateOne throws when the combined
        // predicate is first tested.
        return new PairDispatcher(predicateOne, predicateTwo, 24);
    }

    public static Predicate negate(Predicate predicate) {
        return new TaskDispatcher(23, predicate);
    }

    public static Predicate or(Predicate predicateOne, Predicate predicateTwo) {
        Objects.requireNonNull(predicateTwo);
        return new PairSelector(predicateOne, predicateTwo, 25);
    }

    public static boolean testAnd(Predicate predicateOne, Predicate predicateTwo, Object value) {
        return predicateOne.test(value) && predicateTwo.test(value);
    }

    public static boolean testNegated(Predicate predicate, Object value) {
        return !predicate.test(value);
    }

    public static boolean matches(Object target, Object value) {
        // target must be non-null, since equals is called on it; under the usual equals contract a
        // null value gives false.
        return target.equals(value);
    }

    public static boolean testOr(Predicate predicateOne, Predicate predicateTwo, Object value) {
        return predicateOne.test(value) || predicateTwo.test(value);
    }
}
