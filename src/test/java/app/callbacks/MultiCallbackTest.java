/*
 * Exercises MultiCallback through the roles it plays, under Robolectric: predicate,
 * result-or-error function, jsoup node visitor, Rhino context action, function running a Runnable,
 * and permission callback for CustomMic. Each case builds a MultiCallback from a code and a
 * payload and checks only the observable result.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtevex.android.tv.ui.custom.CustomMic;

import java9.util.function.BiFunction;
import java9.util.function.DoublePredicate;
import java9.util.function.Function;
import java9.util.function.Predicate;

import org.jsoup.Jsoup;
import org.jsoup.select.NodeTraversor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Script;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import primitive.combinators.DoublePredicateSupport;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {

    /**
     * A minimal DoublePredicate whose and, or and negate route through DoublePredicateSupport, so
     * the combined predicates below test those helpers.
     */
    static final class Positive implements DoublePredicate {
        public boolean test(double v) { return v > 0; }
        public DoublePredicate and(DoublePredicate o) { return DoublePredicateSupport.and(this, o); }
        public DoublePredicate negateDouble() { return DoublePredicateSupport.negate(this); }
        public DoublePredicate or(DoublePredicate o) { return DoublePredicateSupport.or(this, o); }
    }

    @Test
    public void predicatesMatchNegateAndCombine() {
        // With code 0 and a String payload, the expected behaviour is equality with that string,
        // combined through the standard Predicate defaults.
        Predicate isA = new MultiCallback(0, "a"), isB = new MultiCallback(0, "b");
        assertTrue(isA.test("a"));
        assertFalse(isA.test("b"));
        assertTrue(isA.negate().test("b"));
        assertTrue(isA.or(isB).test("b"));
        assertFalse(isA.and(isB).test("a"));
        DoublePredicate positive = new Positive();
        // The assertion expects true for -1.5, which positive on its own rejects.
        assertTrue(new MultiCallback(0, positive).test(-1.5));
        assertFalse(positive.negateDouble().test(2));
        // The negation of positive fails 2; or-ing it with positive passes 2; and-ing positive
        // with its negation fails 2.
        assertTrue(positive.negateDouble().or(positive).test(2));
        assertFalse(positive.and(positive.negateDouble()).test(2));
    }

    @Test
    public void biFunctionHandlesResultOrThrowable() {
        Function message = t -> "failed: " + ((Throwable) t).getMessage();
        // With a Function payload, the bi-function returns the first argument when the throwable
        // is null, and otherwise maps the throwable through the function.
        BiFunction handler = new MultiCallback(0, message);
        assertEquals("ok", handler.apply("ok", null));
        assertEquals("failed: boom", handler.apply(null, new RuntimeException("boom")));
        // andThen takes the length of "result", giving 6.
        assertEquals(6, handler.andThen(s -> ((String) s).length()).apply("result", null));
    }

    @Test
    public void visitorCollectsTextOnExit() {
        StringBuilder sb = new StringBuilder();
        // As a visitor over the parsed body, it is expected to leave the words in order with
        // single spaces, despite the separate paragraphs and the leading space in " three".
        NodeTraversor.traverse(new MultiCallback(0, sb), Jsoup.parse("<p>one <b>two</b></p><p> three</p>").body());
        assertEquals("one two three", sb.toString());
    }

    @Test
    public void scriptRunsInTheGlobalScope() {
        // Compiling needs an entered Context, exited in finally. ContextFactory.call then enters a
        // fresh context around the action, which returns 6 * 7 = 42.
        Context cx = Context.enter();
        Script script;
        try {
            script = cx.compileString("6 * 7", "t", 1, null);
        } finally {
            Context.exit();
        }
        assertEquals(42, ((Number) ContextFactory.getGlobal().call(new MultiCallback(0, script))).intValue());
    }

    @Test
    public void databaseTaskRunsAndMicFollowsGrant() {
        int[] runs = {0};
        // A Runnable payload is run exactly once by apply, which returns null.
        assertNull(new MultiCallback(0, (Runnable) () -> runs[0]++).apply(null));
        assertEquals(1, runs[0]);
        CustomMic mic = new CustomMic(RuntimeEnvironment.getApplication(), null);
        // Code 13 with a CustomMic makes the mic's enabled state follow the grant flag given to
        // onResult.
        new MultiCallback(13, mic).onResult(false, null, null);
        assertFalse(mic.isEnabled());
        new MultiCallback(13, mic).onResult(true, null, null);
        assertTrue(mic.isEnabled());
    }
}
