/*
 * Builds the home screen notice dialog by inflating the notice layout and checking that all six
 * required child views exist. It then bundles them into NoticeDialogViews and wraps the root in an
 * AlertDialog. The binding, dialog and notice fields are what the image, key and layout listeners
 * in this package read through their owner reference.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.tqkj.app.tv.R;

import alert.AlertDialogBuilder;
import app.callback.FocusChangeListener;
import databinding.NoticeDialogViews;
import helper.Tools;

public final class HomeNoticeDialog {

    public final NoticeDialogViews binding;
    public final AlertDialog dialog;
    public final Adm.DataBean.HomeNoticeListBean notice;

    public HomeNoticeDialog(HomeActivity activity, Adm.DataBean.HomeNoticeListBean notice) {
        this.notice = notice;
        // With a null parent, the root's layout_* attributes are not applied at inflate time; the
        // view only gets real layout params once the dialog hosts it.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_home_notice, null, false);
        // Look up each required child; the id of the first missing one is reported
        int id = R.id.confirm;
        TextView confirm = (TextView) Tools.findChildViewById(view, R.id.confirm);
        if (confirm != null) {
            id = R.id.content;
            TextView content = (TextView) Tools.findChildViewById(view, R.id.content);
            if (content != null) {
                id = R.id.dismissToday;
                TextView dismissToday = (TextView) Tools.findChildViewById(view, R.id.dismissToday);
                if (dismissToday != null) {
                    id = R.id.image;
                    ImageView image = (ImageView) Tools.findChildViewById(view, R.id.image);
                    if (image != null) {
                        id = R.id.panel;
                        LinearLayout panel = (LinearLayout) Tools.findChildViewById(view, R.id.panel);
                        if (panel != null) {
                            id = R.id.title;
                            TextView title = (TextView) Tools.findChildViewById(view, R.id.title);
                            if (title != null) {
                                // The root is cast to FrameLayout, so the notice layout's root
                                // must be one; NoticeLayoutListener relies on the panel having
                                // FrameLayout params.
                                binding = new NoticeDialogViews((FrameLayout) view, confirm, content, dismissToday, image, panel, title, 2);
                                // The focus listener gets the binding, which is complete by this
                                // point.
                                confirm.setOnFocusChangeListener(new FocusChangeListener(1, binding));
                                dialog = new AlertDialogBuilder(activity)
                                        .setView(binding.getRoot())
                                        .create();
                                // Returning here is the only way out with the final fields
                                // assigned; every other path ends in the throw below.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; e.g. with confirm and content present but
        // dismissToday absent, id still holds R.id.dismissToday, so that name is reported.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
