/*
 * Serves as the shared carrier behind the combinators in primitive.combinators: each of their and
 * methods, and BiFunctionSupport.andThen, returns one of these. Each test or apply overload casts
 * first and second to the interface of that call and delegates to the matching helper. A call
 * whose cast fails, such as test(Object) on two plain IntPredicates, throws ClassCastException.
 * The and, or and negate methods pass this as the left operand, so chains nest one dispatcher
 * inside another.
 */
package shared;

import java9.util.function.BiFunction;
import java9.util.function.BiPredicate;
import java9.util.function.DoublePredicate;
import java9.util.function.Function;
import java9.util.function.IntPredicate;
import java9.util.function.LongPredicate;
import java9.util.function.Predicate;

import primitive.combinators.BiFunctionSupport;
import primitive.combinators.BiPredicates;
import primitive.combinators.DoublePredicateSupport;
import primitive.combinators.IntPredicates;
import primitive.combinators.LongPredicates;
import primitive.combinators.Predicates;

/**
 * Holds two functions of one type: the predicate tests pass when both pass, and the function
 * applies the second to the first's result. kind names the combinator that built it.
 */
public class PairDispatcher implements IntPredicate, LongPredicate, Predicate, BiPredicate, DoublePredicate, BiFunction {
    public final Object first;
    public final Object second;
    public final int kind;

    public PairDispatcher(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public boolean test(int value) {
        // For a pair built by IntPredicates.and from x > 0 and x < 10, test(5) is true and
        // test(12) is false, while test(-1) stops after the first predicate.
        return IntPredicates.testAnd((IntPredicate) first, (IntPredicate) second, value);
    }

    public boolean test(long value) {
        return LongPredicates.testAnd((LongPredicate) first, (LongPredicate) second, value);
    }

    public boolean test(Object value) {
        return Predicates.testAnd((Predicate) first, (Predicate) second, value);
    }

    public boolean test(Object value, Object other) {
        return BiPredicates.testAnd((BiPredicate) first, (BiPredicate) second, value, other);
    }

    public boolean test(double value) {
        return DoublePredicateSupport.testAnd((DoublePredicate) first, (DoublePredicate) second, value);
    }

    public final Object apply(Object value, Object other) {
        // Applies first to both arguments, then second to that result; e.g. (a, b) -> a + b
        // followed by r -> r * 2 gives 14 for 3 and 4.
        return BiFunctionSupport.applyAndThen((BiFunction) first, (Function) second, value, other);
    }

    public final IntPredicate and(IntPredicate other) {
        // The and and or overloads differ only by parameter type, so the argument's static type
        // picks the family; an implicitly typed lambda argument is ambiguous and needs a cast.
        return IntPredicates.and(this, other);
    }

    /**
     * Each primitive negate has its own name because Java cannot overload methods that differ only
     * in return type; only the Predicate form keeps the name negate.
     */
    public final IntPredicate negateInt() {
        return IntPredicates.negate(this);
    }

    public final IntPredicate or(IntPredicate other) {
        return IntPredicates.or(this, other);
    }

    public final LongPredicate and(LongPredicate other) {
        return LongPredicates.and(this, other);
    }

    public final LongPredicate negateLong() {
        return LongPredicates.negate(this);
    }

    public final LongPredicate or(LongPredicate other) {
        return LongPredicates.or(this, other);
    }

    public final Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }

    public final Predicate negate() {
        return Predicates.negate(this);
    }

    public final Predicate or(Predicate other) {
        return Predicates.or(this, other);
    }

    public final BiPredicate and(BiPredicate other) {
        return BiPredicates.and(this, other);
    }

    public final BiPredicate negateBi() {
        return BiPredicates.negate(this);
    }

    public final BiPredicate or(BiPredicate other) {
        return BiPredicates.or(this, other);
    }

    public final DoublePredicate and(DoublePredicate other) {
        return DoublePredicateSupport.and(this, other);
    }

    public final DoublePredicate negateDouble() {
        return DoublePredicateSupport.negate(this);
    }

    public final DoublePredicate or(DoublePredicate other) {
        return DoublePredicateSupport.or(this, other);
    }

    public final BiFunction andThen(Function after) {
        return BiFunctionSupport.andThen(this, after);
    }
}
