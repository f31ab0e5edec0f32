/*
 * Requeries the suggestions adapter's cursor whenever its content changes, including changes it
 * reports itself, and stores whether the requery succeeded as the adapter's data validity.
 */
package app.adapter;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import widget.SuggestionsAdapter;

public final class SuggestionsContentObserver extends ContentObserver {
    public final SuggestionsAdapter adapter;

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    public SuggestionsContentObserver(SuggestionsAdapter adapter) {
        // new Handler() binds to the constructing thread's looper, so onChange is delivered on
        // that thread.
        super(new Handler());
        this.adapter = adapter;
    }

    @Override
    public final void onChange(boolean selfChange) {
        BaseCursorAdapter cursorAdapter = this.adapter;
        if (cursorAdapter.autoRequery) {
            Cursor cursor = cursorAdapter.cursor;
            // A missing or closed cursor is skipped rather than requeried.
            if (cursor != null && !cursor.isClosed()) {
                cursorAdapter.dataValid = cursorAdapter.cursor.requery();
            }
        }
    }
}
