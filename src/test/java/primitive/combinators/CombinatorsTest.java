/*
 * Checks that LongUnaryOperators applies the two operators in the right order for andThen, compose
 * and identity, and that LongConsumers.andThen runs the first consumer before the second. A small
 * linear operator whose default methods delegate to those helpers makes each order visible in its
 * result.
 */
package primitive.combinators;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import java9.util.function.LongConsumer;
import java9.util.function.LongUnaryOperator;

import org.junit.Test;

public class CombinatorsTest {

    static final class Linear implements LongUnaryOperator {
        final long mul, add;

        Linear(long mul, long add) {
            this.mul = mul;
            this.add = add;
        }

        public long applyAsLong(long x) {
            // The result is x * mul + add, so plusOne is (1, 1) and twice is (2, 0).
            return x * mul + add;
        }

        public LongUnaryOperator andThen(LongUnaryOperator after) {
            return LongUnaryOperators.andThen(this, after);
        }

        public LongUnaryOperator compose(LongUnaryOperator before) {
            return LongUnaryOperators.compose(this, before);
        }
    }

    @Test
    public void composeOrders() {
        LongUnaryOperator plusOne = new Linear(1, 1), twice = new Linear(2, 0);
        // andThen applies plusOne first, giving (3 + 1) * 2 = 8. compose applies twice first,
        // giving 3 * 2 + 1 = 7.
        assertEquals(8, plusOne.andThen(twice).applyAsLong(3));
        assertEquals(7, plusOne.compose(twice).applyAsLong(3));
        // Chaining twice again gives ((3 + 1) * 2) * 2 = 16.
        assertEquals(16, plusOne.andThen(twice).andThen(twice).applyAsLong(3));
        // identity composed with twice, then plusOne, gives 1 * 2 + 1 = 3.
        assertEquals(3, LongUnaryOperators.identity().compose(twice).andThen(plusOne).applyAsLong(1));
    }

    @Test
    public void consumersRunInOrder() {
        final List<Long> seen = new ArrayList<>();
        LongConsumer a = v -> seen.add(v), b = v -> seen.add(-v);
        LongConsumers.andThen(a, b).accept(5);
        assertEquals(List.of(5L, -5L), seen);
    }
}
