/*
 * Turns the update-check answer into one status message: success compares the reported version
 * with currentVersion, failure formats the error text, and both go through show before callback is
 * invoked.
 */
package app.jobs;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;

import app.network.ResponseCallback;
import com.ali.royaltv.R;
import kotlin.jvm.functions.Function1;

/**
 * Answer of the settings dialog's "check for update" request (ButtonClickListener kind 2): hides
 * the progress, shows the status text and tells the callback whether an answer came.
 */
public final class UpdateCheckCallback implements ResponseCallback {
    public final FrameLayout progress;
    public final TextView status;
    public final Function1<Object, Object> callback;
    public final Context context;
    public final String currentVersion;

    public UpdateCheckCallback(FrameLayout progress, TextView status, Function1<Object, Object> callback, Context context, String currentVersion) {
        this.progress = progress;
        this.status = status;
        this.callback = callback;
        this.context = context;
        this.currentVersion = currentVersion;
    }

    @Override
    public void onSuccess(JsonElement response) {
        // The server answers {"version": "x.y.z"}; a bare string is taken as the version too.
        JsonElement version = response.isJsonObject() ? response.getAsJsonObject().get("version") : response;
        // A missing or JSON-null version counts as current, so the message then says the app is up
        // to date.
        String latest = version == null || version.isJsonNull() ? currentVersion : version.getAsString();
        // Plain string equality: "1.2" against "1.2.0" differs and is shown as an update.
        show(latest.equals(currentVersion)
                ? context.getString(R.string.update_latest, currentVersion)
                : context.getString(R.string.update_available, latest));
        // True for any answer, even one that held no version.
        callback.invoke(true);
    }

    @Override
    public void onFailure(String message) {
        show(context.getString(R.string.update_failed, message));
        callback.invoke(false);
    }

    private void show(String text) {
        // Both outcomes share this so they leave the same view state: spinner gone, text shown.
        progress.setVisibility(View.GONE);
        status.setVisibility(View.VISIBLE);
        status.setText(text);
    }
}
