/*
 * Delivers one response payload to a ResponseCallback when run. The payload is either parsed as
 * JSON and passed to onSuccess, or passed unchanged to onFailure.
 */
package app.network;

import com.google.gson.JsonParser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonResponseTask implements Runnable {
    public final ResponseCallback callback;
    // mode 0 parses the payload as a response, any other mode reports it as an error
    public final int mode;
    public final String payload;

    /**
     * Argument order selects the mode: callback first builds a failure report, payload first
     * builds a parse task.
     */
    public JsonResponseTask(ResponseCallback callback, String payload) {
        this.mode = 1;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // JsonParser.parseString throws on malformed JSON, and that exception is not
                // caught here.
                JsonElement response = JsonParser.parseString(this.payload);
                if (response instanceof JsonArray) {
                    this.callback.onSuccess(response.getAsJsonArray());
                    return;
                } else if (response instanceof JsonObject) {
                    this.callback.onSuccess(response.getAsJsonObject());
                    return;
                } else {
                    return;
                }
            default:
                this.callback.onFailure(this.payload);
                return;
        }
    }

    public JsonResponseTask(String payload, ResponseCallback callback) {
        this.mode = 0;
        this.payload = payload;
        this.callback = callback;
    }
}
