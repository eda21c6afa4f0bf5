/*
 * Checks that InputConnectionWrapperCompat offers committed content to its listener before the
 * wrapped connection. When the listener returns true, the call reports true and the target is
 * never reached. When the listener returns false, the target runs and its false comes back. One
 * shared list records every callback, so the order of its entries proves the order of the calls.
 */
package input.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputConnectionWrapperCompatTest {

    @Test
    public void listenerFirstThenTarget() {
        final List<String> seen = new ArrayList<>();
        // The target always returns false and records itself, so the second call's result and its
        // entry can only come from here.
        BaseInputConnection target = new BaseInputConnection(new EditText(RuntimeEnvironment.getApplication()), true) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                seen.add("target");
                return false;
            }
        };
        InputContentInfo info = new InputContentInfo(Uri.parse("content://a/1"), new ClipDescription("img", new String[]{"image/png"}));
        InputConnectionWrapperCompat handled = new InputConnectionWrapperCompat(target, (content, flags, opts) -> {
            seen.add(content.getContentUri() + " " + flags);
            return true;
        });
        assertTrue(handled.commitContent(info, 1, null));
        InputConnectionWrapperCompat passed = new InputConnectionWrapperCompat(target, (content, flags, opts) -> false);
        assertFalse(passed.commitContent(info, 0, null));
        // Exactly two entries. The first call's listener saw the URI with flags 1 and stopped
        // there. The second listener added nothing and passed on, so "target" marks that
        // fall-through.
        assertEquals(List.of("content://a/1 1", "target"), seen);
    }
}
