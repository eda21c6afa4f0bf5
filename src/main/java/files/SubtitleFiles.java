package files;

import android.content.Context;
import android.os.Environment;

public class SubtitleFiles {
    /**
     * The storage root the chooser starts from: the shared external storage, or the app's own files folder
     * with appOnly or when there is no external storage.
     */
    public static String rootPath(Context context, boolean appOnly) {
        if (!appOnly && Environment.getExternalStorageDirectory() != null) return Environment.getExternalStorageDirectory().getAbsolutePath();
        return context.getFilesDir().getAbsolutePath();
    }
}
