/*
 * Combines int predicates: and builds a PairDispatcher whose test(int) lands in testAnd, while or
 * and negate hand their predicates to PairSelector and TaskDispatcher. The test helpers hold the
 * boolean logic.
 */
package primitive.combinators;

import input.compat.TaskDispatcher;

import java.util.Objects;
import java9.util.function.IntPredicate;

import shared.PairDispatcher;
import shared.PairSelector;

public final class IntPredicates {
    public static IntPredicate and(IntPredicate predicateOne, IntPredicate predicateTwo) {
        // predicateTwo is checked now; a null predicateOne throws only when the result is tested.
        Objects.requireNonNull(predicateTwo);
        return new PairDispatcher(predicateOne, predicateTwo, 27);
    }

    public static IntPredicate negate(IntPredicate predicate) {
        return new TaskDispatcher(26, predicate);
    }

    public static IntPredicate or(IntPredicate predicateOne, IntPredicate predicateTwo) {
        Objects.requireNonNull(predicateTwo);
        return new PairSelector(predicateOne, predicateTwo, 28);
    }

    public static boolean testAnd(IntPredicate predicateOne, IntPredicate predicateTwo, int value) {
        return predicateOne.test(value) && predicateTwo.test(value);
    }

    public static boolean testNegated(IntPredicate predicate, int value) {
        return !predicate.test(value);
    }

    public static boolean testOr(IntPredicate predicateOne, IntPredicate predicateTwo, int value) {
        // || short-circuits: if predicateOne accepts 7, predicateTwo is not called.
        return predicateOne.test(value) || predicateTwo.test(value);
    }
}
