/*
 * Bottom sheet dialog fragment base whose subclasses supply a view binding; its root becomes the
 * content view, and two optional hooks then run in a fixed order. The dialog it creates resizes
 * for the soft keyboard and, once shown, is handed to BottomSheetShowListener so it opens fully
 * expanded.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.viewbinding.ViewBinding;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Final, so subclasses cannot bypass createBinding; whatever binding they return, only its
        // root view is kept here.
        return createBinding(inflater, container).getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews runs before onViewsReady, so anything set up in initViews is already in place
        // when onViewsReady runs; onViewCreated is final, so these two hooks are the only place
        // for subclass setup.
        initViews();
        onViewsReady();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.
                onCreateDialog(savedInstanceState);
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so input fields inside
        // the sheet are not covered.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        dialog.setOnShowListener(new BottomSheetShowListener(this, dialog));
        return dialog;
    }

    public abstract ViewBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * 初始化视图组件的额外操作
     */
    public void initViews() {
        // 默认空实现，子类可重写
    }

    /**
     * 视图初始化完成后的操作
     */
    public void onViewsReady() {
        // 默认空实现，子类可重写
    }
}
