/*
 * Runnable that carries out one of several deferred home-screen steps on the HomeActivity it
 * holds, chosen by the action code given at construction. Codes 0, 1, 3 and every other value each
 * make one small state or view change. Code 2 builds, shows and sizes the top home notice dialog.
 * HomeUpdateTask posts this task through App.post with codes 3 and 4, so the unread-icon and
 * toolbar-focus changes are driven from there.
 */
package app.callback;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class HomeNoticeTask implements Runnable {
    public final int action;
    public final HomeActivity activity;

    public HomeNoticeTask(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        final HomeActivity homeActivity = this.activity;
        switch (this.action) {
            case 0:
                homeActivity.hideSplash();
                return;
            case 1:
                homeActivity.exitArmed = false;
                return;
            case 2:
                final Adm.DataBean.HomeNoticeListBean topHomeNotice = HawkAdm.getTopHomeNotice();
                // No dialog is built when no top notice is stored, when HawkHomeNotice.shouldShow
                // rejects its id, or when the activity is finishing. The last check keeps a dialog
                // from being attached to a window that is going away.
                if (topHomeNotice == null || !HawkHomeNotice.shouldShow(topHomeNotice.getId()) || homeActivity.isFinishing()) {
                    return;
                }
                HomeNoticeDialog homeNoticeDialog = new HomeNoticeDialog(homeActivity, topHomeNotice);
                NoticeDialogViews noticeDialogViews = homeNoticeDialog.binding;
                ((TextView) noticeDialogViews.title).setText(topHomeNotice.getTitle());
                TextView contentView = (TextView) noticeDialogViews.content;
                String content = topHomeNotice.getContent();
                // Null or empty content shows as an empty string. Otherwise the two-character
                // escape text backslash-r-backslash-n is replaced first, then backslash-n, then
                // real CRLF pairs collapse to LF. Replacing backslash-n first would leave a stray
                // backslash-r in the text, so the order matters. For example, literal a\r\nb
                // becomes "a", newline, "b".
                contentView.setText(TextUtils.isEmpty(content) ? "" : content.replace("\\r\\n", "\n").replace("\\n", "\n").replace("\r\n", "\n"));
                TextView confirm = (TextView) noticeDialogViews.confirm;
                // ClickActionListener gets code 9 and the dialog, so what the confirm button does
                // is decided there.
                confirm.setOnClickListener(new ClickActionListener(9, homeNoticeDialog));
                // Only a resolved URL starting with "http" loads an image; otherwise the image
                // view is hidden.
                String adminUrl = Utils.getAdminUrl(topHomeNotice.getNoticeimage());
                if (!TextUtils.isEmpty(adminUrl) && adminUrl.startsWith("http")) {
                    ImageView imageView = (ImageView) noticeDialogViews.image;
                    imageView.setVisibility(View.VISIBLE);
                    RequestManager requestManager = Glide.with(imageView);
                    // Load outcome goes to HomeNoticeImageListener with the dialog, so it can react
                    // once the image resolves.
                    requestManager.load(adminUrl).listener(new HomeNoticeImageListener(homeNoticeDialog)).into(imageView);
                } else {
                    noticeDialogViews.image.setVisibility(View.GONE);
                }
                androidx.appcompat.app.AlertDialog dialog = homeNoticeDialog.dialog;
                // Back and outside taps may dismiss; other keys go through HomeNoticeKeyListener
                // first.
                dialog.setCancelable(true);
                dialog.setOnKeyListener(new HomeNoticeKeyListener(homeNoticeDialog));
                dialog.show();
                // Window changes come after show(), when the window is set up; the background
                // is made transparent.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // FLAG_DIM_BEHIND is cleared, so the home screen is not dimmed; the window
                    // matches its parent on both sides.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // The content view is looked up only after show(), when the dialog's view tree
                // exists. If either it or the binding root is null, the resizing below is skipped.
                ViewGroup viewGroup = dialog.findViewById(android.R.id.content);
                View root = noticeDialogViews.getRoot();
                if (root != null && viewGroup != null) {
                    // Stretch every parent up to the dialog content to full size
                    View view = (View) (root.getParent() instanceof View ? root.getParent() : null);
                    // The walk stops at the content view, or at a parent that is not a View such
                    // as the view root. The content view's own params are therefore never changed.
                    while (view != null && view != viewGroup) {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            // Only FrameLayout params have their gravity cleared; params of other
                            // types keep whatever gravity they had.
                            if (layoutParams instanceof FrameLayout.LayoutParams) {
                                ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.NO_GRAVITY;
                            }
                            view.setLayoutParams(layoutParams);
                        }
                        view = (View) (view.getParent() instanceof View ? view.getParent() : null);
                    }
                    // The binding root gets new full-size FrameLayout params instead of edited
                    // ones, so any params it had are replaced.
                    root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // NoticeLayoutListener is registered after all the sizing changes, so it sees the
                // layout pass they cause.
                noticeDialogViews.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new NoticeLayoutListener(homeNoticeDialog));
                // Focus goes to confirm last, after every view change, so a remote's select key
                // acts on that button first.
                confirm.requestFocus();
                return;
            case 3:
                // HomeUpdateTask posts code 3 when it finds a notice that is still unread.
                homeActivity.binding.info.setImageResource(R.drawable.ic_home_info_unread);
                return;
            default:
                // Any other code, posted by HomeUpdateTask as code 4 after 500 ms, makes the
                // toolbar focusable again.
                homeActivity.binding.toolbar.setFocusable(true);
                return;
        }
    }
}
