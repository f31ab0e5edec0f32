/*
 * Builds one Channel per element of the JSON array answer and passes the whole list to
 * insertChannels in a single call. Only after that call returns does it invoke the tracker with
 * TRUE, so a batch is reported once its rows are written. A failed request leaves the database
 * untouched and reports FALSE.
 */
package B;

import app.database.DatabaseHelper;
import app.database.ProgressTracker;
import app.network.ResponseCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import model.Channel;

/**
 * Answer of one "channels-multiple" batch: stores the channels and reports the batch to its
 * ProgressTracker (TRUE when stored, FALSE on failure).
 */
public final class ChannelsCallback implements ResponseCallback {
    public final ProgressTracker tracker;
    public final int kind;
    public final DatabaseHelper db;

    public ChannelsCallback(ProgressTracker tracker, int kind, DatabaseHelper db) {
        this.tracker = tracker;
        this.kind = kind;
        this.db = db;
    }

    @Override
    public void onSuccess(JsonElement response) {
        ArrayList<Channel> channels = new ArrayList<>();
        for (JsonElement item : response.getAsJsonArray()) {
            JsonObject channel = item.getAsJsonObject();
            // Absent or JSON-null keys become empty strings through text, so a channel with
            // missing fields is still stored.
            channels.add(new Channel(text(channel, "id"), text(channel, "channel_order"), text(channel, "name"), text(channel, "category_id"), text(channel, "logo"), text(channel, "videoURL")));
        }
        db.insertChannels(channels);
        tracker.invoke(Boolean.TRUE);
    }

    @Override
    public void onFailure(String message) {
        tracker.invoke(Boolean.FALSE);
    }

    static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
