/*
 * One-shot global layout listener for the home notice dialog. After the first layout it
 * unregisters itself, then pins the notice panel to the top center of the screen. The panel's
 * width and top margin are derived from the display size and the panel's measured height.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import databinding.NoticeDialogViews;
import utils.DimenUtils;

public final class NoticeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HomeNoticeDialog owner;

    public NoticeLayoutListener(HomeNoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the layout pass triggered by setLayoutParams below does not run this
        // again.
        owner.binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = DimenUtils.getDisplayMetrics().heightPixels;
        int width = DimenUtils.getDisplayMetrics().widthPixels;
        NoticeDialogViews dialogViews = owner.binding;
        int panelHeight = dialogViews.panel.getHeight();
        LinearLayout panel = (LinearLayout) dialogViews.panel;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.bottomMargin = 0;
        // 46 percent of screen width, but never below 400 dp; e.g. 1920 px wide gives 883 px when
        // that exceeds dp(400).
        params.width = Math.max(DimenUtils.dp(400), (int) (width * 0.46f));
        // Default top margin is a third of the screen height, e.g. 356 for a 1080 px screen.
        int topMargin = (int) (height * 0.33f);
        // Move the panel up when it would not fit below the default top margin
        if (panelHeight > 0) {
            int bottomMargin = DimenUtils.dp(120);
            if ((height - panelHeight - bottomMargin) < topMargin) {
                // Never higher than 26 percent of the height: with height 1080, panel 700 and
                // dp(120) = 180, 1080 - 700 - 180 = 200 < 356, so top = max(280, 200) = 280. An
                // unmeasured panel (height 0) keeps the default.
                topMargin = Math.max((int) (height * 0.26f), (height - panelHeight - bottomMargin));
            }
        }
        params.topMargin = topMargin;
        panel.setLayoutParams(params);
    }
}
