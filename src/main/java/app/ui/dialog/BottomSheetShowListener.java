/*
 * Expands a bottom sheet dialog as soon as it is shown and stops it from resting in the collapsed
 * state.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tqkj.app.tv.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BaseBottomSheetFragment owner;
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BaseBottomSheetFragment owner, BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // 获取 BottomSheetBehavior
        FrameLayout bottomSheet;
        // The sheet container is found by the Material library's design_bottom_sheet id on the
        // stored dialog, not on the interface passed to onShow.
        bottomSheet = this.dialog.findViewById(R.id.design_bottom_sheet);

        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // With skipCollapsed set, dragging the expanded sheet down hides it directly instead of
        // stopping at the peek height.
        behavior.setSkipCollapsed(true);
    }
}
