package api;

import com.ixtevex.android.tv.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An OkHttp callback that moves each result onto the thread App.post runs on, then calls the
 * overridable success or error hook. success(String) falls back to success(), so subclasses can
 * override either.
 */
public class ApiCallback implements Callback {

    public void success() {
    }

    public void success(String result) {
        success();
    }

    public void error(String msg) {
    }

    public void message(String msg) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        App.post(() -> error(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Read on OkHttp's thread because string() blocks. Every status code, errors included,
        // reaches success with its body.
        String body = response.body().string();
        App.post(() -> success(body));
    }
}
