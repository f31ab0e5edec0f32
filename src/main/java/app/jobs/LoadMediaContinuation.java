/*
 * Applies loaded data to MediaListActivity in one of three modes chosen at construction. Mode 0
 * installs the categories and rebuilds the header list, mode 1 shows favorites in the rows
 * adapter, and any other mode shows result rows and selects the first header. a makes a fresh copy
 * with the same activity, list and mode, d checks the result and does the work, and h chains the
 * two. Each mode reads headersAdapter or rowsAdapter, which must be set before d runs.
 */
package app.jobs;

import android.util.Log;
import android.widget.Toast;

import model.Category;
import com.ali.royaltv.R;
import com.ali.royaltv.activities.MediaListActivity;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMediaContinuation {
    /**
     * 0, 1, or any other value, which d handles alike; see d.
     */
    public final int mode;
    public final MediaListActivity activity;
    public final ArrayList list;

    public LoadMediaContinuation(MediaListActivity activity, ArrayList list, Continuation completion, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.list = list;
    }

    /**
     * Two-argument form fixed to mode 1, the favorites case.
     */
    public LoadMediaContinuation(ArrayList list, MediaListActivity activity, Continuation completion) {
        this.mode = 1;
        this.list = list;
        this.activity = activity;
    }

    /** Runs the step on the caller's thread (the Kotlin callers switch to Main first). */
    public final Object runBody() {
        return d(Unit.INSTANCE);
    }

    /**
     * Copies this step for a new run; modes 0 and 1 keep their value and every other mode becomes
     * 2, which d treats the same.
     */
    public final LoadMediaContinuation a(Object obj, Continuation completion) {
        switch (this.mode) {
            case 0:
                {
                    MediaListActivity activity = this.activity;
                    ArrayList list = this.list;
                    return new LoadMediaContinuation(activity, list, completion, 0);
                }
            case 1:
                return new LoadMediaContinuation(this.list, this.activity, completion);
            default:
                {
                    MediaListActivity activity = this.activity;
                    ArrayList list = this.list;
                    return new LoadMediaContinuation(activity, list, completion, 2);
                }
        }
    }

    public final Object d(Object result) {
        switch (this.mode) {
            case 0:
                // A failed result is rethrown here before any UI state changes.
                ResultKt.throwOnFailure(result);
                MediaListActivity mediaListActivity = this.activity;
                // The activity's category list is replaced in place rather than reassigned, so
                // anything holding that list sees the new contents.
                ArrayList target = mediaListActivity.categories;
                target.clear();
                target.addAll(this.list);
                Log.d("MediaList", "Categories loaded: " + target.size());
                if (!target.isEmpty()) {
                    ArrayList headers = new ArrayList();
                    String string = mediaListActivity.getString(R.string.favorites);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The favorites header with id -3 goes first; ActionClickListener checks that
                    // id to load favorites instead of a category.
                    headers.add(new HeaderItem(-3L, string));
                    ArrayList categoryHeaders = new ArrayList(target.size());
                    int size = target.size();
                    for (int index = 0; index < size; index++) {
                        Category category = (Category) target.get(index);
                        // Category ids must be numeric strings; a value such as abc makes
                        // Long.parseLong throw NumberFormatException and stops header creation.
                        long parseLong = Long.parseLong(category.id);
                        String name = category.name;
                        categoryHeaders.add(new HeaderItem(parseLong, name));
                    }
                    headers.addAll(categoryHeaders);
                    CategoryAdapter categoryAdapter = this.activity.headersAdapter;
                    if (categoryAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headersAdapter");
                        throw null;
                    }
                    ArrayList adapterHeaders = categoryAdapter.headers;
                    adapterHeaders.clear();
                    adapterHeaders.addAll(headers);
                    categoryAdapter.notifyDataSetChanged();
                    Log.d("MediaList", "Headers created: " + headers.size());
                    // Loads category 0, which sits at header position 1, matching
                    // CategoryAdapter's initial selectedIndex of 1.
                    MediaListActivity.loadCategory(this.activity, 0);
                } else {
                    Toast.makeText(this.activity, "No categories found", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                // An empty favorites list still clears the rows, so the previous category's items
                // do not stay visible.
                if (this.list.isEmpty()) {
                    Toast.makeText(this.activity, "لا توجد مفضلات", Toast.LENGTH_SHORT).show();
                    MediaAdapter rowsAdapter = this.activity.rowsAdapter;
                    if (rowsAdapter != null) {
                        ArrayList items = (ArrayList) rowsAdapter.items;
                        items.clear();
                        rowsAdapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rowsAdapter");
                        throw null;
                    }
                } else {
                    MediaAdapter rowsAdapter2 = this.activity.rowsAdapter;
                    if (rowsAdapter2 != null) {
                        ArrayList currentItems = (ArrayList) rowsAdapter2.items;
                        currentItems.clear();
                        rowsAdapter2.notifyDataSetChanged();
                        // Rows are emptied and notified first, then setItems loads the favorites.
                        Log.d("updateMedia", "FAV -> " + this.list.size());
                        MediaAdapter rowsAdapter3 = this.activity.rowsAdapter;
                        if (rowsAdapter3 != null) {
                            rowsAdapter3.setItems(this.list);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rowsAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rowsAdapter");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                MediaListActivity mediaListActivity3 = this.activity;
                // With results, header index 0 is highlighted and selectedHeaderPosition set to 0
                // together, keeping the adapter and the activity in agreement; an empty list only
                // shows a toast and leaves the rows as they were.
                if (!this.list.isEmpty()) {
                    MediaAdapter rowsAdapter4 = this.activity.rowsAdapter;
                    if (rowsAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rowsAdapter");
                        throw null;
                    }
                    rowsAdapter4.setItems(this.list);
                    CategoryAdapter categoryAdapter2 = this.activity.headersAdapter;
                    if (categoryAdapter2 != null) {
                        categoryAdapter2.setSelectedIndex(0);
                        this.activity.selectedHeaderPosition = 0;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headersAdapter");
                        throw null;
                    }
                } else {
                    Toast.makeText(mediaListActivity3, "No results found", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * All modes do the same thing: build a fresh step with a, run its d with Unit and return Unit,
     * discarding what d returned.
     */
    public final Object h(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    LoadMediaContinuation continuation = (LoadMediaContinuation) a(obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    continuation.d(unit);
                    return unit;
                }
            case 1:
                {
                    LoadMediaContinuation continuation = (LoadMediaContinuation) a(obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    continuation.d(unit);
                    return unit;
                }
            default:
                {
                    LoadMediaContinuation continuation = (LoadMediaContinuation) a(obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    continuation.d(unit);
                    return unit;
                }
        }
    }
}
