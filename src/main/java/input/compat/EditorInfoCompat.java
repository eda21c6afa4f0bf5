/*
 * Stores surrounding text and selection bounds in an EditorInfo's extras Bundle under fixed
 * androidx keys, creating the Bundle when it is missing. A nested helper instead sets the
 * platform's initial surrounding sub-text directly.
 */
package input.compat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {
    private static final String CONTENT_SURROUNDING_TEXT_KEY = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT";
    private static final String CONTENT_SELECTION_HEAD_KEY = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD";
    private static final String CONTENT_SELECTION_END_KEY = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END";
    /**
     * Shared zero-length array; being empty, it cannot be changed and can be reused anywhere.
     */
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence surroundingText, int cursorPos, int anchorPos) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // The SpannableStringBuilder copy keeps later edits to the caller's text out of the stored
        // extra; null text is stored as null.
        CharSequence textCopy = surroundingText != null ? new SpannableStringBuilder(surroundingText) : null;
        editorInfo.extras.putCharSequence(CONTENT_SURROUNDING_TEXT_KEY, textCopy);
        // The cursor position goes under the selection-head key, and the anchor under the
        // selection-end key.
        editorInfo.extras.putInt(CONTENT_SELECTION_HEAD_KEY, cursorPos);
        editorInfo.extras.putInt(CONTENT_SELECTION_END_KEY, anchorPos);
    }

    public static final class EditorInfoApi {
        public static void setSurroundingSubText(EditorInfo editorInfo, CharSequence subText) {
            // Offset 0 means the sub-text is taken to start at the beginning of the full text.
            editorInfo.setInitialSurroundingSubText(subText, 0);
        }
    }
}
