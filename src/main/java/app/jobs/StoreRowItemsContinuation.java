package app.jobs;

import com.ali.royaltv.activities.MediaListActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a category's rows and stores a copy of them in the activity's row cache under `key`.
 */
public final class StoreRowItemsContinuation extends z3.h_2 implements F3.p_2 {
    public final MediaListActivity activity;
    public final ArrayList list;
    public final String key;

    public StoreRowItemsContinuation(MediaListActivity activity, ArrayList list, String str, x3.d_2 completion) {
        super(completion);
        this.activity = activity;
        this.list = list;
        this.key = str;
    }

    @Override
    public final x3.d_2 a(Object obj, x3.d_2 completion) {
        ArrayList list = this.list;
        String str = this.key;
        return new StoreRowItemsContinuation(this.activity, list, str, completion);
    }

    @Override
    public final Object d(Object result) {
        e4.e_2.I(result);
        MediaListActivity activity = this.activity;
        HashMap hashMap = activity.rowsCache;
        RowsAdapter rowsAdapter = activity.rowsAdapter;
        if (rowsAdapter == null) {
            G3.h_2.h("rowsAdapter");
            throw null;
        }
        ArrayList rows = this.list;
        // Rows are shown before the cache is updated.
        rowsAdapter.setItems(rows);
        String str = this.key;
        // The cache entry is created on first use. After that, the same list object is cleared and
        // refilled, so it holds only the latest rows for this key.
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
        return u3.g_2.a;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        // Runs `d` straight away on a fresh instance, with the unit value as the result.
        StoreRowItemsContinuation continuation = (StoreRowItemsContinuation) a((N3.s_2) obj, (x3.d_2) obj2);
        u3.g_2 unit = u3.g_2.a;
        continuation.d(unit);
        return unit;
    }
}
