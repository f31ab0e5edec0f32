/*
 * Reads one JSON object and builds a MediaDetailsLoader from ten strings, then runs the loader on
 * the UI thread. Each string comes from the answer or, when that key is absent or JSON null, from
 * a fallback. Only the fields the activity already holds from its extras have real fallbacks;
 * castNames, director and runtime fall back to empty strings. A failure runs the toast runnable
 * with kind 2 instead.
 */
package app.callbacks;

import com.ali.royaltv.activities.MediaDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.jobs.MediaDetailsLoader;
import app.jobs.MediaDetailsToastRunnable;
import app.network.ResponseCallback;

/**
 * Answer of "media-details" (kind 12): shows the movie's details card and cast row, or the error
 * toast. A field the answer lacks falls back to what the browser passed in the intent extras.
 * MediaDetailsLoader fills MediaItem's slots in the order of its parameters, so they are passed as
 * (id, name, logo, genre, date, year, rate, cast, director, runtime), whatever its field names say.
 */
public final class MediaDetailsCallback implements ResponseCallback {
    public final int kind;
    public final MediaDetailsActivity activity;

    public MediaDetailsCallback(int kind, MediaDetailsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    private static String text(JsonObject details, String key, String fallback) {
        JsonElement value = details.get(key);
        // A present but empty value is kept, so only a missing or null key takes the fallback. For
        // example, "title": "" gives an empty title even when itemName is set.
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    @Override
    public final void onSuccess(JsonElement response) {
        MediaDetailsActivity act = this.activity;
        JsonObject d = response.getAsJsonObject();
        act.runOnUiThread(new MediaDetailsLoader(act, text(d, "id", act.itemId), text(d, "title", act.itemName),
                text(d, "posterUrl", act.itemLogo), text(d, "genre", act.itemGenre), text(d, "releaseDate", act.itemDate),
                text(d, "year", act.itemYear), text(d, "rating", act.itemRate), text(d, "castNames", ""),
                text(d, "director", ""), text(d, "runtime", "")));
    }

    @Override
    public final void onFailure(String message) {
        this.activity.runOnUiThread(new MediaDetailsToastRunnable(this.activity, 2));
    }
}
