// Stand-in for the file chooser library's chooser dialog (not served), written from its callers: a list of the
// folders and the files filter accepts under currentDir (folders open, ".." goes up); picking a file keeps it in
// file and hands it to listener through DialogClickListener's file branch.
package chooser;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.tqkj.app.tv.R;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

import app.ui.listeners.DialogClickListener;
import style.ThemedContext;
import ui.files.FileListAdapter;

public class FileChooserConfig {
    public final Context context;
    public boolean folderMode;
    public FileFilter filter;
    public File currentDir;
    public File file;
    public FileCallback listener;
    public PermissionCallback permissionCallback;
    public FileListAdapter adapter;
    public AlertDialog dialog;

    public FileChooserConfig(Context context) {
        this.context = context;
    }

    public void build() {
        adapter = new FileListAdapter(new ThemedContext(context, R.style.AppTheme));
        dialog = new AlertDialog.Builder(context).setAdapter(adapter, null).create();
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            File item = adapter.getItem(position);
            if (item.isDirectory()) {
                currentDir = item.getName().equals("..") ? currentDir.getParentFile() : item;
                list();
            } else {
                file = item;
                new DialogClickListener(3, this).onClick(dialog, position);
            }
        });
    }

    private void list() {
        adapter.clear();
        if (currentDir.getParentFile() != null) adapter.add(new File(".."));
        File[] files = currentDir.listFiles(f -> f.isDirectory() || (!folderMode && (filter == null || filter.accept(f))));
        if (files != null) {
            Arrays.sort(files);
            adapter.addAll(files);
        }
        dialog.setTitle(currentDir.getAbsolutePath());
    }

    public void show() {
        if (dialog == null) build();
        list();
        dialog.show();
    }

    public interface FileCallback {
    }
}
