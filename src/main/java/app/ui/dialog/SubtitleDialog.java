/*
 * The static show() builds the sheet and shows it in one step. It stores the VideoActivity as both
 * listener and activity, plus the keyword, before adding the sheet through the activity's fragment
 * manager. onCreateView lays out two focusable text rows, each given a listener object built with
 * this dialog. search() and onActivityResult both hand a Sub to the VideoActivity held in
 * listener.
 */
package app.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.ralmelia.utils.Path;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixtevex.android.tv.bean.Sub;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.io.File;

import app.player.ui.ActionClickListener;
import app.player.ui.ClickActionListener;
import utils.ToastUtils;

/**
 * Subtitle sheet of the video screen for a keyword: pick a file (ClickActionListener 16) or search the
 * download folder for a subtitle named after the keyword (ActionClickListener 19).
 */
public class SubtitleDialog extends BottomSheetDialogFragment {
    public Object listener;
    public FragmentActivity activity;
    public CharSequence keyword;

    public static SubtitleDialog show(VideoActivity activity, CharSequence keyword) {
        SubtitleDialog dialog = new SubtitleDialog();
        dialog.listener = activity;
        dialog.activity = activity;
        dialog.keyword = keyword;
        dialog.show(activity.getSupportFragmentManager(), null);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(button(root, "本地字幕", new ClickActionListener(16, this)));
        // The keyword is put into the row text when the view is created, so it must be set before
        // the sheet is shown.
        root.addView(button(root, "搜索字幕: " + keyword, new ActionClickListener(19, this)));
        return root;
    }

    private TextView button(ViewGroup root, String text, View.OnClickListener click) {
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setPadding(32, 24, 32, 24);
        view.setFocusable(true);
        view.setOnClickListener(click);
        return view;
    }

    public void search() {
        // listFiles returns null when the folder is missing or can't be read. The loop then runs
        // over an empty array, and the not-found toast shows.
        File[] files = new File(Path.downloadPath()).listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName().toLowerCase();
            // Both names are lower-cased, so the match ignores case. The file name must contain
            // the keyword anywhere and end in one of five subtitle extensions. Example: keyword
            // "Movie" matches "my.movie.2.srt" but not "movie.txt".
            if (name.contains(keyword.toString().toLowerCase()) && name.matches(".*\\.(srt|ass|ssa|vtt|ttml)")) {
                ((VideoActivity) listener).setSubtitle(Sub.from(file.getAbsolutePath()));
                // The first match wins and closes the sheet. listFiles gives no fixed order, so
                // with several matches the pick can vary.
                dismiss();
                return;
            }
        }
        ToastUtils.show("没有找到字幕");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 9999 and a non-null data URI is used, and the URI string
        // becomes the subtitle. A result without data is ignored.
        if (requestCode == 9999 && data != null && data.getData() != null) ((VideoActivity) listener).setSubtitle(Sub.from(data.getData().toString()));
    }
}
