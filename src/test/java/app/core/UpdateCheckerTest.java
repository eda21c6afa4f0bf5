/*
 * Drives UpdateChecker through UpdateTask code 14, using a stored config that announces version
 * 999. It then checks what cancel does to the prompt and to the saved update flag, with and
 * without forcing.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ralmelia.utils.Prefers;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import task.UpdateTask;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private UpdateChecker check(int force) {
        // The test relies on 999 being above the build under test, so that a prompt opens; force
        // is spliced into the JSON as force_update.
        Hawk.put("adm_custom", "{\"app_version\":999,\"apk_url\":\"http://127.0.0.1/app.apk\",\"force_update\":" + force + "}");
        // The update preference is reset to true on each call, so the second run starts fresh.
        Prefers.put("update", true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        UpdateChecker checker = new UpdateChecker();
        new UpdateTask(checker, activity, 14).run();
        // Idling the main looper runs the posted work before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checker.dialog.isShowing());
        checker.binding.cancelButton.performClick();
        return checker;
    }

    @Test
    public void newerBuildIsOfferedAndCancelTurnsThePromptOffUnlessForced() {
        // Unforced, cancel closes the dialog and turns update off. Forced, the dialog stays open
        // and update stays true.
        UpdateChecker skipped = check(0);
        assertFalse(skipped.dialog.isShowing());
        assertFalse(Prefers.getBoolean("update"));
        UpdateChecker forced = check(1);
        assertTrue(forced.dialog.isShowing());
        assertTrue(Prefers.getBoolean("update"));
    }
}
