// Stand-in for java9.util.function as this code uses it (streamsupport serves java8.util.function,
// whose defaults clash in a class implementing several predicate types): abstract methods only.
package java9.util.function;

public interface IntPredicate {
    boolean test(int value);

    IntPredicate and(IntPredicate other);

    IntPredicate negate_3();

    IntPredicate or(IntPredicate other);
}
