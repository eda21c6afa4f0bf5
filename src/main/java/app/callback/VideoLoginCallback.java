/*
 * Reports the outcome of a login call on the video screen. Both outcomes are logged under the tag
 * TAG; success leads to onLoginSuccess, and an error is toasted.
 */
package app.callback;

import android.util.Log;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import api.ApiCallback;
import utils.ToastUtils;

public class VideoLoginCallback extends ApiCallback {

    public final VideoActivity activity;
    public VideoLoginCallback(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }
    /**
     * ApiCallback calls this through App.post, so the toast and the activity call run on that
     * thread.
     */
    @Override
    public void success(String message) {
        Log.d("TAG", "success: "+message);
        // A fixed success toast comes before onLoginSuccess. Errors show the message as received.
        ToastUtils.show("登录成功");
        activity.onLoginSuccess();
    }

    @Override
    public void error(String message) {
        Log.d("TAG", "error: "+message);
        ToastUtils.show(message);
    }
}
