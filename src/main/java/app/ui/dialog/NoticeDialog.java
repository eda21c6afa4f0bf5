package app.ui.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.lvdou.HawkAdm;

import app.ui.adapter.NoticeAdapter;
import holder.WebNoticeViews;

/**
 * The notices of the admin config; a click (ViewClickListener 4) marks one read and shows it as text
 * or as a page in the web view.
 */
public final class NoticeDialog {
    public final Activity host;
    public final WebNoticeViews views;
    public final NoticeAdapter adapter;
    public final AlertDialog dialog;
    public boolean showingWeb = true;
    public boolean backPressed;

    public NoticeDialog(Activity host) {
        this.host = host;
        views = new WebNoticeViews(host);
        views.recycler.setAdapter(adapter = new NoticeAdapter(this, HawkAdm.getNoticeList() == null ? new java.util.ArrayList<>() : HawkAdm.getNoticeList()));
        dialog = new AlertDialog.Builder(host).setTitle("消息").setView(views.getRoot()).create();
        dialog.setOnKeyListener(new WebNoticeKeyListener(this));
    }

    public NoticeDialog show() {
        dialog.show();
        return this;
    }
}
