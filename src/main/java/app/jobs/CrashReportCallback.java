/*
 * Stateless, so one instance can serve any number of reports.
 */
package app.jobs;

import android.util.Log;

import app.network.ResponseCallback;

import com.google.gson.JsonElement;

/** Callback of the crash report: the reply is not used, a failure is only logged. */
public final class CrashReportCallback implements ResponseCallback {
    @Override
    public final void onFailure(String message) {
        // String.valueOf turns a null message into the text "null", so Log.e always gets a string.
        Log.e("CrashHandler", String.valueOf(message));
    }

    @Override
    public final void onSuccess(JsonElement response) {
    }
}
