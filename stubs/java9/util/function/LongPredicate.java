// Stand-in for java9.util.function as this code uses it (streamsupport serves java8.util.function,
// whose defaults clash in a class implementing several predicate types): abstract methods only.
package java9.util.function;

public interface LongPredicate {
    boolean test(long value);

    LongPredicate and(LongPredicate other);

    LongPredicate negate_4();

    LongPredicate or(LongPredicate other);
}
