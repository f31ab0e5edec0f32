/*
 * Parses the episodes array into Episode objects and hands the list, with the series item, to a
 * MultiTaskRunnable on the UI thread. A failure instead hands MediaDetailsToastRunnable kind 1 to
 * the UI thread. runOnUiThread runs the step at once when already on that thread and posts it
 * otherwise, so both paths work from any thread.
 */
package app.callbacks;

import com.ali.royaltv.activities.MediaDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.jobs.MediaDetailsToastRunnable;
import app.jobs.MultiTaskRunnable;
import app.model.Episode;
import app.network.ResponseCallback;
import model.MediaItem;

/**
 * Answer of "episodes": the series' episodes go to the details screen's episodes row
 * (MultiTaskRunnable kind 0), or the error toast is shown.
 */
public final class EpisodesCallback implements ResponseCallback {
    public final MediaDetailsActivity activity;
    public final MediaItem mediaItem;

    public EpisodesCallback(MediaDetailsActivity activity, MediaItem mediaItem) {
        this.activity = activity;
        this.mediaItem = mediaItem;
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        // An absent or JSON-null key gives an empty string, so an episode missing its season or
        // number is still listed with blanks.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    @Override
    public final void onSuccess(JsonElement response) {
        ArrayList<Episode> episodes = new ArrayList<>();
        for (JsonElement element : response.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            episodes.add(new Episode(text(item, "id"), text(item, "name"), text(item, "season"), text(item, "number"), text(item, "videoUrl")));
        }
        this.activity.runOnUiThread(new MultiTaskRunnable(this.activity, episodes, this.mediaItem, 0));
    }

    @Override
    public final void onFailure(String message) {
        this.activity.runOnUiThread(new MediaDetailsToastRunnable(this.activity, 1));
    }
}
