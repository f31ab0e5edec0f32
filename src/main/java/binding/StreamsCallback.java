/*
 * Parses the JSON array answer into MediaItems field by field, writes the whole batch with one
 * insert call, then reports through onFinished; a failed request writes nothing.
 */
package binding;

import app.database.DatabaseHelper;
import app.network.ResponseCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import model.ContentType;
import model.MediaItem;

/**
 * Answer of "movies?all=true" or "series?all=true" for one category: stores the items in the
 * movies table when type is "movies", else in series, then tells onFinished TRUE; FALSE on failure.
 */
public final class StreamsCallback implements ResponseCallback {
    public final Function1 onFinished;
    public final String type;
    public final DatabaseHelper db;
    public final int kind;

    public StreamsCallback(Function1 onFinished, String type, DatabaseHelper db, int kind) {
        this.onFinished = onFinished;
        this.type = type;
        this.db = db;
        this.kind = kind;
    }

    @Override
    public void onSuccess(JsonElement response) {
        // Anything other than exactly "movies" goes to the series table, so "Movies" or "movie"
        // would be stored as series.
        boolean movies = type.equals("movies");
        ArrayList<MediaItem> items = new ArrayList<>();
        // getAsJsonArray throws if the answer is not an array, and onFinished is then never
        // called.
        for (JsonElement element : response.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            items.add(new MediaItem(text(item, "id"), text(item, "name"), text(item, "logo"), text(item, "category_id"), text(item, "genre"), text(item, "date"), text(item, "year"), text(item, "rate"), "", "", "", movies ? ContentType.MOVIE : ContentType.SERIES));
        }
        if (movies) {
            db.insertMovies(items);
        } else {
            db.insertSeries(items);
        }
        // TRUE is sent only after the insert returns.
        onFinished.invoke(Boolean.TRUE);
    }

    @Override
    public void onFailure(String message) {
        onFinished.invoke(Boolean.FALSE);
    }

    /**
     * Example: {"year": null} and a missing year both give ""; a number 2020 gives "2020".
     */
    static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
