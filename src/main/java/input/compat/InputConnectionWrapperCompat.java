package input.compat;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class InputConnectionWrapperCompat extends InputConnectionWrapper {
    public final CommitContentListener delegate;

    public InputConnectionWrapperCompat(InputConnection target, TaskDispatcher delegate) {
        // With mutable set to false, the wrapped target cannot be swapped later through setTarget.
        super(target, false);
        this.delegate = delegate;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // inputContent stays null below API 25 or when no info is given.
        InputContent inputContent = null;
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            inputContent = new InputContent(new InputContent.PlatformImpl(inputContentInfo));
        }
        // If the delegate doesn't handle the content, the platform implementation gets it.
        if (((TaskDispatcher) this.delegate).commitContent(inputContent, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
