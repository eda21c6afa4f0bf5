/*
 * Wraps an InputConnection so that content committed by an input method is first offered to an
 * androidx OnCommitContentListener. The wrapped connection receives the commit only when that
 * listener returns false.
 */
package input.compat;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class InputConnectionWrapperCompat extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener delegate;

    public InputConnectionWrapperCompat(InputConnection target, InputConnectionCompat.OnCommitContentListener delegate) {
        // Passing false makes the wrapper non-mutable, so the target set here cannot later be
        // replaced through setTarget.
        super(target, false);
        this.delegate = delegate;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat inputContent = null;
        // InputContentInfoCompat.wrap needs the platform class, which exists from API 25; below
        // that, or for null input, the listener receives null.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            inputContent = InputContentInfoCompat.wrap(inputContentInfo);
        }
        if (this.delegate.onCommitContent(inputContent, flags, opts)) {
            return true;
        }
        // Only content the listener declined reaches the wrapped connection.
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
