/*
 * Runs the suggestion query for a search filter. On the filter's worker thread it asks the
 * suggestions adapter for a cursor, and on publish it hands any new cursor back to that same
 * adapter. The query runs only while the search view and its window are both visible. A hidden
 * view, a null cursor or a failing query all yield zero results and leave the shown cursor
 * untouched.
 */
package app.adapter;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import widget.SuggestionsAdapter;

public final class CursorFilter extends Filter {
    /**
     * Set by the caller before filtering. Every method casts it to SuggestionsAdapter, so any
     * other adapter type fails with ClassCastException.
     */
    public BaseCursorAdapter adapter;

    @Override
    public final CharSequence convertResultToString(Object result) {
        return ((SuggestionsAdapter) this.adapter).convertToString((Cursor) result);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.adapter;
        View searchView = suggestionsAdapter.searchView;
        // A null constraint is queried as the empty string.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor;
        if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = suggestionsAdapter.getSuggestions(suggestionsAdapter.searchable, query);
                if (cursor != null) {
                    // load the rows here, off the UI thread
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        BaseCursorAdapter cursorAdapter = this.adapter;
        Cursor cursor = cursorAdapter.cursor;
        Object values = results.values;
        // Null values keep the current cursor, and the cursor already shown is not passed to
        // changeCursor again.
        if (values != null && values != cursor) {
            ((SuggestionsAdapter) cursorAdapter).changeCursor((Cursor) values);
        }
    }
}
