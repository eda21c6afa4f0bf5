/*
 * Combines two stored predicate objects with a logical or, for five argument shapes: int, long,
 * double, one object and an object pair. Each test override casts the first and second values held
 * by the superclass to the predicate interface for that shape. It then hands both, with the
 * argument, to that interface's testOr helper. A call whose shape doesn't match what was stored
 * fails with a ClassCastException.
 */
package shared;

import java9.util.function.BiPredicate;
import java9.util.function.DoublePredicate;
import java9.util.function.IntPredicate;
import java9.util.function.LongPredicate;
import java9.util.function.Predicate;

import primitive.combinators.BiPredicates;
import primitive.combinators.DoublePredicateSupport;
import primitive.combinators.IntPredicates;
import primitive.combinators.LongPredicates;
import primitive.combinators.Predicates;

/**
 * The "or" pair: each test passes when either predicate passes.
 */
public final class PairSelector extends PairDispatcher {
    /**
     * kind is only forwarded to the superclass; nothing in this class reads it.
     */
    public PairSelector(Object first, Object second, int kind) {
        super(first, second, kind);
    }

    @Override
    public boolean test(int value) {
        return IntPredicates.testOr((IntPredicate) first, (IntPredicate) second, value);
    }

    @Override
    public boolean test(long value) {
        return LongPredicates.testOr((LongPredicate) first, (LongPredicate) second, value);
    }

    @Override
    public boolean test(Object value) {
        return Predicates.testOr((Predicate) first, (Predicate) second, value);
    }

    @Override
    public boolean test(Object value, Object other) {
        return BiPredicates.testOr((BiPredicate) first, (BiPredicate) second, value, other);
    }

    @Override
    public boolean test(double value) {
        return DoublePredicateSupport.testOr((DoublePredicate) first, (DoublePredicate) second, value);
    }
}
