/*
 * Turns OkHttp's background-thread answers into main-thread JsonResponseTask posts, reading the
 * whole body before the response is closed.
 */
package common;

import androidx.annotation.NonNull;

import app.network.ApiClient;
import app.network.JsonResponseTask;
import app.network.ResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The OkHttp callback of ApiClient.enqueue (kind 14): hands every outcome to the main thread as a
 * JsonResponseTask. A 2xx body is parsed there; any other status gives the body's error
 * message (ApiClient.obtainErrorMessage), and no connection gives the exception's message.
 */
public final class HttpCallback implements Callback {
    public final ApiClient apiClient;
    public final int kind;
    public final ResponseCallback callback;

    public HttpCallback(ApiClient apiClient, int kind, ResponseCallback callback) {
        this.apiClient = apiClient;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // This runs on an OkHttp thread, so the result is posted to the main handler; a null
        // exception message becomes the text "null" through String.valueOf.
        this.apiClient.mainHandler.post(new JsonResponseTask(this.callback, String.valueOf(e.getMessage())));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        ResponseBody body = response.body();
        // string() reads the body to its end before close, so the text stays usable afterwards; a
        // missing body becomes an empty string.
        String text = body != null ? body.string() : "";
        response.close();
        // isSuccessful depends only on the status code (200 to 299), so it is still valid after
        // close.
        if (response.isSuccessful()) {
            // Text first selects the success constructor; callback first, in the else branch,
            // selects the error one.
            this.apiClient.mainHandler.post(new JsonResponseTask(text, this.callback));
        } else {
            this.apiClient.mainHandler.post(new JsonResponseTask(this.callback, ApiClient.obtainErrorMessage(this.apiClient, text)));
        }
    }
}
