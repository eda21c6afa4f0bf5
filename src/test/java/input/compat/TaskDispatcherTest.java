/*
 * TaskDispatcher is built from an int and one target object and serves as several unrelated
 * callbacks. Each test builds one around a target and checks the effect on that target: a content
 * commit reaching a view's receive listener, a display refresh rate written into
 * FrameReleaseHelper, an okhttp listener factory, a Rhino context action, and SQL run against the
 * app database. The file also checks the LongPredicates combinators through a predicate that
 * counts its calls.
 */
package input.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.database.Cursor;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.view.Display;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.C;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.player.events.FrameReleaseHelper;

import com.ixtevex.android.tv.db.AppDatabase;

import java9.util.function.LongPredicate;

import okhttp3.EventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.tools.shell.Global;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import primitive.combinators.LongPredicates;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {

    private ContentInfoCompat received;

    private boolean commit(int flags) {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            received = payload;
            return null;
        });
        InputContentInfoCompat info = new InputContentInfoCompat(Uri.parse("content://a/b.png"), new ClipDescription("b", new String[]{"image/png"}), Uri.parse("http://x/b.png"));
        return new TaskDispatcher(0, view).onCommitContent(info, flags, null);
    }

    @Test
    public void commitContentPassesInfoOnlyWithPermissionFlag() {
        assertTrue(commit(1));
        // With flag 1, the read-permission grant flag, the payload extras carry the
        // InputContentInfoCompat under the androidx key, and the link URI is kept.
        assertNotNull(received.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertEquals(Uri.parse("http://x/b.png"), received.getLinkUri());
        assertTrue(commit(0));
        // With flag 0 no extras bundle is attached at all, yet the clip still holds the content
        // URI.
        assertNull(received.getExtras());
        assertEquals("content://a/b.png", received.getClip().getItemAt(0).getUri().toString());
    }

    /**
     * Counts calls to test so the tests can prove short-circuiting; its combinator methods
     * delegate to LongPredicates.
     */
    static final class Above implements LongPredicate {
        final long min;
        int calls;

        Above(long min) { this.min = min; }

        public boolean test(long v) { calls++; return v > min; }
        public LongPredicate and(LongPredicate o) { return LongPredicates.and(this, o); }
        public LongPredicate negateLong() { return LongPredicates.negate(this); }
        public LongPredicate or(LongPredicate o) { return LongPredicates.or(this, o); }
    }

    @Test
    public void longCombinatorsAndNegation() {
        Above five = new Above(5), ten = new Above(10);
        assertTrue(five.negateLong().test(3));
        // Negating twice gives back the original answer: 3 > 5 is false.
        assertFalse(five.negateLong().negateLong().test(3));
        assertFalse(five.and(ten).test(7));
        assertFalse(five.and(ten).test(2));
        // On 7, five passes and ten is asked and fails, which is one call. On 2, five fails, so
        // ten is never asked and the count stays at 1.
        assertEquals(1, ten.calls);
        assertTrue(ten.or(five).test(7));
        // On 4, both 4 > 10 and 4 > 5 are false, so the or is false and its negation is true.
        assertTrue(ten.or(five).negateLong().test(4));
        // On 7 the negated ten holds because 7 is not above 10, and five holds because 7 > 5.
        assertTrue(ten.negateLong().and(five).test(7));
    }

    @Test
    public void refreshRateGivesIntervalAndEightyPercentOffset() {
        FrameReleaseHelper helper = new FrameReleaseHelper();
        DisplayManager manager = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class);
        new TaskDispatcher(0, helper).updateRefreshRate(manager.getDisplay(Display.DEFAULT_DISPLAY));
        // 16,666,666 ns is one second divided by 60 and cut to a whole number, matching a 60 Hz
        // display. The offset 13,333,332 is 80% of that interval, rounded down from 13,333,332.8.
        assertEquals(16_666_666L, helper.refreshIntervalNs);
        assertEquals(13_333_332L, helper.offsetNs);
        new TaskDispatcher(0, helper).updateRefreshRate(null);
        // A null display resets both values to C.TIME_UNSET rather than leaving the old ones.
        assertEquals(C.TIME_UNSET, helper.refreshIntervalNs);
        assertEquals(C.TIME_UNSET, helper.offsetNs);
    }

    @Test
    public void eventListenerFactoryHandsOutItsListener() {
        EventListener listener = new EventListener() { };
        // The argument of create is ignored, even null, and the listener given to the constructor
        // comes back.
        assertSame(listener, new TaskDispatcher(0, listener).create(null));
    }

    @Test
    public void rhinoRunInitialisesTheShellGlobal() {
        Global global = new Global();
        // ContextFactory.call runs the dispatcher inside an entered Rhino Context. Afterwards the
        // shell Global reports itself initialised and defines print.
        ContextFactory.getGlobal().call(new TaskDispatcher(0, global));
        assertTrue(global.isInitialized());
        assertTrue(global.has("print", global));
    }

    @Test
    public void databaseBranchesRunSqlAndBeginTransaction() {
        AppDatabase db = AppDatabase.get();
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // With 11 and a string, apply runs the string as SQL on the given database and returns
        // null; here that creates hub_t.
        assertNull(new TaskDispatcher(11, "CREATE TABLE hub_t (x INTEGER)").apply(sql));
        sql.execSQL("INSERT INTO hub_t VALUES (4)");
        // With 0 and the database, apply leaves a transaction open, so the test must end it.
        new TaskDispatcher(0, db).apply(sql);
        assertTrue(sql.inTransaction());
        sql.endTransaction();
        // The row was inserted before the transaction began, so ending the transaction without
        // marking it successful still leaves 4 in place.
        Cursor c = sql.query("SELECT x FROM hub_t");
        assertTrue(c.moveToFirst());
        assertEquals(4, c.getInt(0));
        c.close();
    }
}
