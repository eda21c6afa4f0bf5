package app.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.player.ui.ClickActionListener;
import app.ui.dialog.HomeNoticeDialog;
import app.ui.dialog.HomeNoticeImageListener;
import app.ui.dialog.HomeNoticeKeyListener;
import app.ui.dialog.NoticeLayoutListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixtevex.android.tv.lvdou.HawkAdm;
import com.ixtevex.android.tv.lvdou.HawkHomeNotice;
import com.ixtevex.android.tv.lvdou.Utils;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.tqkj.app.tv.R;
import databinding.NoticeDialogViews;

import java.util.Map;

/**
 * Runs one home-screen step picked by the action code given at construction; unknown codes fall to
 * the default branch.
 */
public final class HomeNoticeTask implements Runnable {
    public final int action;
    public final HomeActivity activity;

    public HomeNoticeTask(HomeActivity homeActivity, int i) {
        this.action = i;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        final HomeActivity homeActivity = this.activity;
        switch (i) {
            case 0:
                homeActivity.hideSplash();
                return;
            case 1:
                homeActivity.exitArmed = false;
                return;
            case 2:
                final Adm.DataBean.HomeNoticeListBean topHomeNotice = HawkAdm.getTopHomeNotice();
                // A notice shows only if one exists, its id is allowed to show again, and the
                // activity is not finishing, so no dialog opens on a closing window.
                if (topHomeNotice == null || !HawkHomeNotice.shouldShow(topHomeNotice.getId()) || homeActivity.isFinishing()) {
                    return;
                }
                HomeNoticeDialog homeNoticeDialog = new HomeNoticeDialog(homeActivity, topHomeNotice);
                NoticeDialogViews noticeDialogViews = homeNoticeDialog.binding;
                ((TextView) noticeDialogViews.title).setText(topHomeNotice.getTitle());
                TextView textView = (TextView) noticeDialogViews.content;
                String content = topHomeNotice.getContent();
                // Escaped breaks become real newlines. The two-character-pair form is replaced
                // before the single form, or its backslash-r would stay as text. For example
                // "a\\r\\nb" becomes "a", newline, "b". Null or empty content shows as "".
                textView.setText(TextUtils.isEmpty(content) ? "" : content.replace("\\r\\n", "\n").replace("\\n", "\n").replace("\r\n", "\n"));
                TextView textView2 = (TextView) noticeDialogViews.confirm;
                textView2.setOnClickListener(new ClickActionListener(9, homeNoticeDialog));
                // Only a resolved URL starting with "http" loads an image; otherwise the image
                // view is hidden (8 is GONE).
                String adminUrl = Utils.getAdminUrl(topHomeNotice.getNoticeimage());
                if (!TextUtils.isEmpty(adminUrl) && adminUrl.startsWith("http")) {
                    ImageView imageView = (ImageView) noticeDialogViews.image;
                    // 0 is VISIBLE.
                    imageView.setVisibility(0);
                    RequestManager requestManager = Glide.with(imageView);
                    // Load outcome goes to NoticeImageListener with the dialog, so it can react
                    // once the image resolves.
                    requestManager.load(adminUrl).listener(new HomeNoticeImageListener(homeNoticeDialog)).into(imageView);
                } else {
                    ((ImageView) noticeDialogViews.image).setVisibility(8);
                }
                androidx.appcompat.app.AlertDialog dialog = homeNoticeDialog.dialog;
                // Back and outside taps may dismiss; other keys go through NoticeKeyListener
                // first.
                dialog.setCancelable(true);
                dialog.setOnKeyListener(new HomeNoticeKeyListener(homeNoticeDialog));
                dialog.show();
                // Window changes come after show(), when the window is set up; 0 gives a
                // transparent background.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // Flag 2 is FLAG_DIM_BEHIND, so the home screen is not dimmed; -1 is
                    // MATCH_PARENT for both sides.
                    dialog.getWindow().clearFlags(2);
                    dialog.getWindow().setLayout(-1, -1);
                }
                ViewGroup viewGroup = (ViewGroup) dialog.findViewById(android.R.id.content);
                View root = noticeDialogViews.getRoot();
                // Both the inflated root and the content container must exist before resizing.
                if (root != null && viewGroup != null) {
                    // Stretch every parent up to the dialog content to full size
                    View view = (View) (root.getParent() instanceof View ? root.getParent() : null);
                    while (view != null && view != viewGroup) {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = -1;
                            layoutParams.height = -1;
                            if (layoutParams instanceof FrameLayout.LayoutParams) {
                                ((FrameLayout.LayoutParams) layoutParams).gravity = 0;
                            }
                            view.setLayoutParams(layoutParams);
                        }
                        view = (View) (view.getParent() instanceof View ? view.getParent() : null);
                    }
                    root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                }
                // Registered after sizing, so the listener sees the final full-screen layout.
                noticeDialogViews.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new NoticeLayoutListener(homeNoticeDialog));
                // Initial D-pad focus goes to the button.
                textView2.requestFocus();
                return;
            // Marks the info icon as having unread messages.
            case 3:
                homeActivity.binding.info.setImageResource(R.drawable.ic_home_info_unread);
                return;
            // Action 4, posted by HomeUpdateTask, makes the toolbar focusable again.
            default:
                homeActivity.binding.toolbar.setFocusable(true);
                return;
        }
    }
}
