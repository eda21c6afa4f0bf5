// Stand-in for java9.util.function as this code uses it (streamsupport serves only java8.util.function, whose
// interfaces hold just the abstract method; java9's default negate() would clash in a class implementing several
// predicate types): abstract methods only, each predicate's negate under its own name.
package java9.util.function;

public interface LongConsumer {
    void accept(long value);
}
