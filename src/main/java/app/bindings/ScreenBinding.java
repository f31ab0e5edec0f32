/*
 * Holds three untyped slots and a tag, and also acts as a ResponseCallback that forwards success
 * and failure to whatever second holds. Forwarding casts second to ResponseCallback, so only an
 * instance whose second is a callback may be handed to a request. Any other second throws
 * ClassCastException when the answer arrives.
 */
package app.bindings;

import app.callbacks.EpisodesCallback;
import app.network.ResponseCallback;

import com.ali.royaltv.activities.MediaDetailsActivity;
import com.google.gson.JsonElement;

import model.MediaItem;

/**
 * View binding of the details screen (tag 17): root, the loading header binding and the rows grid;
 * of the sync screen (tag 18): root, the looping animation (first) and the status text (second).
 * Tag 11 is the details screen's "episodes" callback: root is the activity, first the series'
 * MediaItem and second the EpisodesCallback that takes the answer.
 */
public final class ScreenBinding implements ResponseCallback {
    public final Object root;
    public final Object first;
    public final Object second;
    public final int tag;

    public ScreenBinding(Object root, Object first, Object second, int tag) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.tag = tag;
    }

    public ScreenBinding(MediaDetailsActivity activity, int tag, MediaItem mediaItem) {
        // The series item is stored in first and also given to the new EpisodesCallback, which
        // passes it on with the parsed episodes.
        this(activity, mediaItem, new EpisodesCallback(activity, mediaItem), tag);
    }

    @Override
    public final void onSuccess(JsonElement response) {
        ((ResponseCallback) this.second).onSuccess(response);
    }

    @Override
    public final void onFailure(String message) {
        ((ResponseCallback) this.second).onFailure(message);
    }
}
