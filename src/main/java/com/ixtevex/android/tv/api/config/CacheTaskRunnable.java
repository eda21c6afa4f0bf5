/*
 * Runs one of several cache, backup and restore jobs, chosen by an int action code. Backup (3)
 * copies the app's SQLite files and preferences into Path.tv(), and restore (4) copies them back.
 * Action 5 measures the cache directory, and any unlisted code clears it. Several branches finish
 * by posting a SuccessCallbackRunnable or UpdateTask instead of calling the callback directly.
 */
package com.ixtevex.android.tv.api.config;

import com.github.ralmelia.utils.Path;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;

import task.UpdateTask;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import utils.FileUtil;

import api.ApiCallback;

public final class CacheTaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 and 2 only report success, and 1 hands the callback to
     * VodConfig.finishLoad.
     */
    public final int action;
    /**
     * Only the default branch checks this for null before using it.
     */
    public final ApiCallback callback;

    public CacheTaskRunnable(int action, ApiCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (action) {
            // Restore: copies the backed-up SQLite database with its -wal and -shm companions into
            // the app database path while it is closed, then restores preferences. Action 5 then
            // calls success. The app's files are deleted first, not overwritten: a query still
            // running on the closed database keeps its own files and can't write into the copies.
            case 4:
                File database = new File(Path.tv(), "tv");
                File databaseWal = new File(Path.tv(), "tv-wal");
                File databaseShm = new File(Path.tv(), "tv-shm");
                File preference = new File(Path.tv(), "tv-pref");
                AppDatabase.whileClosed(() -> {
                    if (database.exists()) App.get().deleteDatabase(database.getName());
                    if (database.exists()) Path.copy(database, App.get().getDatabasePath(database.getName()).getAbsoluteFile());
                    if (databaseWal.exists()) Path.copy(databaseWal, App.get().getDatabasePath(databaseWal.getName()).getAbsoluteFile());
                    if (databaseShm.exists()) Path.copy(databaseShm, App.get().getDatabasePath(databaseShm.getName()).getAbsoluteFile());
                });
                if (preference.exists()) Prefers.restore(preference);
                App.post(new SuccessCallbackRunnable(5, callback));
                return;
            case 1:
                VodConfig.finishLoad(callback);
                return;
            case 3:
                // Backup copies each file that exists into Path.tv() under its own name, so
                // restore finds tv, tv-wal and tv-shm there, with preferences in tv-pref. Unlike
                // restore, this branch does not go through AppDatabase.whileClosed.
                File source = App.get().getDatabasePath("tv").getAbsoluteFile();
                File sourceWal = App.get().getDatabasePath("tv-wal").getAbsoluteFile();
                File sourceShm = App.get().getDatabasePath("tv-shm").getAbsoluteFile();
                if (source.exists()) Path.copy(source, new File(Path.tv(), source.getName()));
                if (sourceWal.exists()) Path.copy(sourceWal, new File(Path.tv(), sourceWal.getName()));
                if (sourceShm.exists()) Path.copy(sourceShm, new File(Path.tv(), sourceShm.getName()));
                Prefers.backup(new File(Path.tv(), "tv-pref"));
                App.post(new SuccessCallbackRunnable(4, callback));
                return;
            case 0:
                callback.success();
                return;
            case 5:
                // Units are powers of 1024, and digitGroups is the integer part of log base 1024.
                // For 1536 bytes the ratio of logs is about 1.06, so digitGroups is 1 and the text
                // is 1.5 KB; for 500 bytes it is 0, giving 500 bytes.
                long size = FileUtil.getDirectorySize(Path.cache());
                String cacheSize;
                // An empty or missing cache skips the logarithm, since log10 of 0 is negative
                // infinity.
                if (size <= 0) {
                    cacheSize = "0 KB";
                } else {
                    String[] units = new String[]{"bytes", "KB", "MB", "GB", "TB"};
                    int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
                    // The pattern keeps at most one decimal digit and adds grouping separators.
                    NumberFormat decimalFormat = new DecimalFormat("#,##0.#");
                    cacheSize = decimalFormat.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
                }
                App.post(new UpdateTask(callback, cacheSize, 21));
                return;
            case 2:
                callback.success();
                return;
            default:
                // Default action: empties the cache directory, then posts success as action 6,
                // which SuccessCallbackRunnable treats as plain success.
                Path.clear(Path.cache());
                if (callback != null) App.post(new SuccessCallbackRunnable(6, callback));
        }
    }
}
