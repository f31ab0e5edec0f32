/*
 * Writes the categories answer into the database inside one transaction, then launches a
 * SyncRedirectJob in the activity's scope. A failure shows its message as a long toast and
 * launches the same job. Both paths meet in startSync, so the next step runs whether or not
 * categories were stored.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.jobs.SyncRedirectJob;
import app.network.ResponseCallback;

import com.ali.royaltv.activities.SyncActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Answer of the sync screen's "categories" request (cat_type all): stores every category with its
 * type ("live", "movie", "series"), then starts the sync after the screen's 2 s delay. A failure is
 * shown and the sync still runs over what is stored, so the screen ends as after any other failure.
 */
public final class CategoriesCallback implements ResponseCallback {
    public final int kind;
    public final SyncActivity activity;

    public CategoriesCallback(int kind, SyncActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonElement response) {
        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
        // One transaction makes the batch all or nothing and avoids a separate commit for each
        // row.
        db.beginTransaction();
        try {
            for (JsonElement item : response.getAsJsonArray()) {
                JsonObject category = item.getAsJsonObject();
                // Unlike the text fields, id has no fallback. A missing id throws, and the finally
                // then ends the transaction without it being marked successful, so the batch is
                // rolled back and startSync is not reached.
                DatabaseHelper.insertCategory(db, category.get("id").getAsInt(), text(category, "name"), text(category, "type"), text(category, "category_order"));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        startSync();
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        startSync();
    }

    private void startSync() {
        new SyncRedirectJob(0, activity).launchIn(activity.scope);
    }

    static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
