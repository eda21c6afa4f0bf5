/*
 * Handles the request for a video's part list. On success, the parsed parts, with the original URL
 * put first if missing, go to an UpdateTask with code 28. On failure, an UpdateTask with code 19
 * gets only the URL. Both tasks are passed to App.post with 1000L.
 */
package app.callback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.bean.Part;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import api.ApiCallback;
import okhttp3.Call;
import okhttp3.Response;
import task.UpdateTask;

public class VideoPartLoadCallback extends ApiCallback {

    public final VideoActivity activity;
    public final String url;

    public VideoPartLoadCallback(VideoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        App.post(new UpdateTask(this, Arrays.asList(new String[]{this.url}), 19), 1000L);
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        List<String> list = Part.get(response.body().string());
        if (!list.contains(this.url)) {
            list.add(0, this.url);
        }
        App.post(new UpdateTask(this, list, 28), 1000L);
    }
}
