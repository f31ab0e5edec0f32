/*
 * Shows a loaded set of rows in MediaListActivity and records them in rowsCache under a key. d
 * checks the result, hands the list to the rows adapter and then refreshes the cached list for
 * that key. a copies the step, and h runs a fresh copy with Unit. ActionClickListener later
 * searches rowsCache to find which key holds a clicked item.
 */
package app.jobs;

import com.ali.royaltv.activities.MediaListActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class StoreRowItemsContinuation {
    public final MediaListActivity activity;
    public final ArrayList list;
    /**
     * rowsCache key for these rows; ActionClickListener sends the matching key as CATEGORY_ID.
     */
    public final String key;

    public StoreRowItemsContinuation(MediaListActivity activity, ArrayList list, String str, Continuation completion) {
        this.activity = activity;
        this.list = list;
        this.key = str;
    }

    /** Runs the step on the caller's thread (the Kotlin caller switches to Main first). */
    public final Object runBody() {
        return d(Unit.INSTANCE);
    }

    public final StoreRowItemsContinuation a(Object obj, Continuation completion) {
        ArrayList list = this.list;
        String str = this.key;
        return new StoreRowItemsContinuation(this.activity, list, str, completion);
    }

    public final Object d(Object result) {
        ResultKt.throwOnFailure(result);
        MediaListActivity activity = this.activity;
        HashMap hashMap = activity.rowsCache;
        MediaAdapter rowsAdapter = activity.rowsAdapter;
        // rowsAdapter must be initialised before this step runs; otherwise the exception is thrown
        // and nothing is cached.
        if (rowsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowsAdapter");
            throw null;
        }
        ArrayList rows = this.list;
        rowsAdapter.setItems(rows);
        String str = this.key;
        // A missing key gets a new list and an existing one is cleared and refilled, so the cache
        // keeps its own list object per key. The list passed in is copied into it, never stored
        // itself.
        if (!hashMap.containsKey(str)) {
            hashMap.put(str, new ArrayList());
        }
        ArrayList arrayList = (ArrayList) hashMap.get(str);
        if (arrayList != null) {
            arrayList.clear();
        }
        ArrayList cached = (ArrayList) hashMap.get(str);
        if (cached != null) {
            cached.addAll(rows);
        }
        return Unit.INSTANCE;
    }

    public final Object h(Object obj, Object obj2) {
        StoreRowItemsContinuation continuation = (StoreRowItemsContinuation) a(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.d(unit);
        return unit;
    }
}
