// Stand-in for java9.util.function as this code uses it (streamsupport serves java8.util.function,
// whose defaults clash in a class implementing several predicate types): abstract methods only.
package java9.util.function;

public interface BiPredicate {
    boolean test(Object t, Object u);

    BiPredicate and(BiPredicate other);

    BiPredicate negate_5();

    BiPredicate or(BiPredicate other);
}
