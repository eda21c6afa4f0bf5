/*
 * Resolves app file locations and sizes. getPath turns a Uri into a readable local path, copying
 * content into the file Path.cache returns for its display name.
 */
package utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.github.ralmelia.utils.Path;

import java.io.File;
import java.io.InputStream;

public class FileUtil {

    public static File getWall(int index) {
        return new File(Path.files(), "wallpaper_" + index);
    }

    public static long getDirectorySize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        // listFiles returns null for a plain file or an unlistable folder. In that case a plain
        // file counts its own length, and a null or unlistable folder counts 0.
        if (files == null) return dir != null && dir.isFile() ? dir.length() : 0;
        for (File file : files) size += file.isDirectory() ? getDirectorySize(file) : file.length();
        return size;
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) return "";
        // A file: Uri already names a local path, so nothing is copied.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        String name = uri.getLastPathSegment();
        // If the name query fails or returns no row, the last path segment stays as the name.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (Exception ignored) {
        }
        // getName drops any directory part of the name, and a missing name falls back to "file".
        File file = Path.cache(new File(name == null ? "file" : name).getName());
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            Path.copy(is, file);
        } catch (Exception e) {
            // If opening or copying fails, the Uri's own path is returned instead of the cache
            // file.
            return uri.getPath();
        }
        return file.getAbsolutePath();
    }
}
