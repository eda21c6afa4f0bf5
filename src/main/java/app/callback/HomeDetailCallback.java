/*
 * Fills the home fragment's detail text from a video-detail HTTP reply, using "vod_blurb" from the
 * first entry of the JSON "list" array. An empty body, a parse or lookup failure, and an HTTP
 * error each set the same fixed failure message instead, so every path gives the panel some text.
 */
package app.callback;

import android.util.Log;

import app.http.HttpResult;
import app.http.TextCallback;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import org.json.JSONObject;

public final class HomeDetailCallback extends TextCallback {
    public final HomeActivity activity;

    public HomeDetailCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResult<String> result) {
        String data = result.data;
        if (data.isEmpty()) {
            String message = "获取影片详情失败," + "但这并不影响视频播放。您可以点击影片进入视频页查看或反馈给客服处理。我们很期待收到您的反馈！感谢支持~~~";
            activity.getHomeFragment().setDetail(message);
            return;
        }
        try {
            // Throws JSONException if "list" is missing or empty or its first entry has no
            // "vod_blurb", and the catch below turns that into the failure message.
            JSONObject videoObject = new JSONObject(data).getJSONArray("list").getJSONObject(0);
            String vodBlurb = videoObject.getString("vod_blurb");
            activity.getHomeFragment().setDetail(vodBlurb);
        } catch (Exception e) {
            e.printStackTrace();
            String message = "获取影片详情失败," + "但这并不影响视频播放。您可以点击影片进入视频页查看或反馈给客服处理。我们很期待收到您的反馈！感谢支持~~~";
            activity.getHomeFragment().setDetail(message);
        }
    }

    @Override
    public void onError(HttpResult<String> result) {
        String message = "获取影片详情失败," + "但这并不影响视频播放。您可以点击影片进入视频页查看或反馈给客服处理。我们很期待收到您的反馈！感谢支持~~~";
        activity.getHomeFragment().setDetail(message);
        // Logs the error body under the tag "EventBus" after the message is shown.
        Log.d("EventBus", "错误: " + result.data);
    }
}
