/*
 * Receives either a parsed JSON response or a failure message string.
 */
package app.network;

import com.google.gson.JsonElement;

public interface ResponseCallback {
    void onFailure(String message);

    void onSuccess(JsonElement response);
}
