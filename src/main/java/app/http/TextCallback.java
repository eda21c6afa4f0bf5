/*
 * Turns an OkHttp call's outcome into an HttpResult<String> and delivers it through App.post.
 * Responses with status 200 to 299 go to onSuccess and all other responses to onError. A network
 * failure becomes code -1 with the exception message as text.
 */
package app.http;

import com.ixtevex.android.tv.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class TextCallback implements Callback {

    public abstract void onSuccess(HttpResult<String> result);

    public abstract void onError(HttpResult<String> result);

    @Override
    public void onFailure(Call call, IOException e) {
        HttpResult<String> result = new HttpResult<>(-1, String.valueOf(e.getMessage()));
        App.post(() -> onError(result));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read on OkHttp's callback thread before posting, so the posted task only
        // handles the string.
        HttpResult<String> result = new HttpResult<>(response.code(), response.body().string());
        App.post(() -> {
            if (response.isSuccessful()) onSuccess(result);
            else onError(result);
        });
    }
}
