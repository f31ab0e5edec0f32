package app.network;

import jsontree.JsonValue;

/**
 * Receives either a parsed JSON array or object, or an error message string.
 */
public interface ResponseCallback {
    void onFailure(String message);

    void onSuccess(JsonValue response);
}
