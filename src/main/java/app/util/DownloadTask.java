/*
 * execute() hands this task to App.execute, and run() does the blocking work. The
 * try-with-resources opens the response, its body stream and the output file together, and closes
 * them in reverse order. A progress post is made only when the whole-number percent changes,
 * followed by one success or one error post.
 */
package app.util;

import com.github.ralmelia.net.OkHttp;
import com.ixtevex.android.tv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Downloads url into file off the main thread; progress (percent) and the result reach callback on
 * the main thread.
 */
public final class DownloadTask implements Runnable {

    public interface Callback {

        void progress(int percent);

        void success(File file);

        void error(String msg);
    }

    private final String url;
    private final File file;
    private final Callback callback;

    public DownloadTask(String url, File file, Callback callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    public void execute() {
        App.execute(this);
    }

    @Override
    public void run() {
        try (Response response = OkHttp.newCall(url).execute(); InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            // The output file is already open at this point, so an HTTP failure leaves an empty
            // file, which the catch block deletes.
            if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
            long total = response.body().contentLength(), done = 0;
            byte[] buffer = new byte[8192];
            int last = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // Example: with a total of 20000 bytes, 8192 bytes gives 40 and 16384 gives 81. An
                // unknown length of -1 keeps the percent at 0, so only one progress post of 0 is
                // made.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != last) {
                    last = percent;
                    // percent is a new local on each pass, so each posted lambda reports that
                    // pass's value.
                    App.post(() -> callback.progress(percent));
                }
            }
            App.post(() -> callback.success(file));
        } catch (Exception e) {
            // Any failure, including a missing body or an I/O error, deletes the partial file. The
            // message passed on can be null.
            file.delete();
            App.post(() -> callback.error(e.getMessage()));
        }
    }
}
