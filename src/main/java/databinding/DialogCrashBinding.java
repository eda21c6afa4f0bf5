/*
 * Binds the crash dialog layout. inflate builds the LinearLayout root from R.layout.dialog_crash
 * with no parent. The constructor then looks up the image and the five other views inside it by
 * id, so callers reach them as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tqkj.app.tv.R;

public final class DialogCrashBinding implements ViewBinding {

    public final LinearLayout root;
    public final ImageView code;
    public final View message, address, positive, neutral, negative;

    public DialogCrashBinding(LinearLayout root) {
        this.root = root;
        code = root.findViewById(R.id.code);
        message = root.findViewById(R.id.message);
        address = root.findViewById(R.id.address);
        positive = root.findViewById(R.id.positive);
        neutral = root.findViewById(R.id.neutral);
        negative = root.findViewById(R.id.negative);
    }

    /**
     * The parent is null, so the root gets no layout params from a container until the dialog
     * attaches it.
     */
    public static DialogCrashBinding inflate(LayoutInflater inflater) {
        return new DialogCrashBinding((LinearLayout) inflater.inflate(R.layout.dialog_crash, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
