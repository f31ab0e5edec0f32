package app.database;

import F3.p_2;

import G3.h_2;
import G3.k_2;

import N3.s_2;

import X1.Category;

import app.jobs.SyncFlagCallback;
import app.jobs.SyncProgressCallback;

import app.network.ApiClient;

import B.TitleRowBinding;

import android.content.SharedPreferences;
import android.util.Log;

import com.ali.royaltv.activities.SyncActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import u3.g_2;

import v3.i;
import v3.r_2;

/**
 * Coroutine that loads channels for a list of categories. It reports through a ProgressTracker
 * built from the shared counter and state.
 */
public final class LoadChannelsCoroutine extends z3.h_2 implements p_2 {
    public final List<Category> $categoryIds;
    public final int $index;
    public final int $total;
    public final SyncActivity $activity;
    public final AtomicInteger $completedCount;
    public final SyncProgressCallback $progressCallback;
    public final DatabaseHelper $repository;
    public final SyncFlagCallback $onComplete;
    public final k_2 $state;
    public Object L$0;

    public LoadChannelsCoroutine(List<Category> list, DatabaseHelper repository, SyncActivity syncActivity, int index, int total, SyncProgressCallback syncProgressCallback, AtomicInteger atomicInteger, SyncFlagCallback syncFlagCallback, k_2 state,
            x3.d_2 continuation) {
        super(continuation);
        this.$categoryIds = list;
        this.$repository = repository;
        this.$activity = syncActivity;
        this.$index = index;
        this.$total = total;
        this.$progressCallback = syncProgressCallback;
        this.$completedCount = atomicInteger;
        this.$onComplete = syncFlagCallback;
        this.$state = state;
    }

    @Override
    public final x3.d_2 a(Object obj, x3.d_2 completion) {
        LoadChannelsCoroutine loadChannelsCoroutine = new LoadChannelsCoroutine(this.$categoryIds, this.$repository, this.$activity, this.$index, this.$total, this.$progressCallback, this.$completedCount, this.$onComplete, this.$state, completion);
        loadChannelsCoroutine.L$0 = obj;
        return loadChannelsCoroutine;
    }

    @Override
    public final Object h(Object s, Object completion) {
        return ((LoadChannelsCoroutine) a((s_2) s, (x3.d_2) completion)).d(g_2.a);
    }

    /**
     * Runs once per start. L$0 holds the scope passed to a(), and the tracker locks on it.
     */
    @Override
    public final Object d(Object obj) {
        e4.e_2.I(obj);
        s_2 scope = (s_2) this.L$0;
        Iterable categories = this.$categoryIds;
        // Only the category ids are used from here on. An empty list gives an empty cat_ids
        // parameter.
        ArrayList arrayList = new ArrayList(i.M(categories));
        Iterator it = categories.iterator();
        while (it.hasNext()) {
            arrayList.add(((Category) it.next()).id);
        }
        ProgressTracker progressTracker = new ProgressTracker(scope, this.$index, this.$total, this.$progressCallback, this.$completedCount, this.$onComplete, this.$state);
        this.$repository.getClass();
        SyncActivity activity = this.$activity;
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        Log.e("categoryIds", "" + arrayList);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("AppPrefs", 0);
        // The ChannelsLoaded flag in AppPrefs skips the network request and counts as one
        // successful completion.
        if (sharedPreferences.getBoolean("ChannelsLoaded", false)) {
            // Channels are already stored locally, nothing to fetch.
            progressTracker.b(Boolean.TRUE);
        } else {
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                arrayList2.addAll(databaseHelper.getChannelsByCategory((String) it2.next()));
            }
            SharedPreferences sharedPreferences2 = activity.getSharedPreferences("UserPrefs", 0);
            h_2.d(sharedPreferences2, "getSharedPreferences(...)");
            h_2.d(sharedPreferences2.edit(), "edit(...)");
            // A missing activation code is sent as an empty string, so the request always carries
            // a non-null code.
            String string = sharedPreferences2.getString("activationCode", "");
            if (string == null) {
                string = "";
            }
            // Both the code and the full id list go in one request, rather than one request per
            // category.
            HashMap params = r_2.G(new u3.b_2("code", string), new u3.b_2("cat_ids", arrayList));
            // The tracker is handed to the response binding, which is expected to call it with the
            // outcome. Until then this slot does not count toward total.
            ApiClient.cache.getInstance(activity).postRequest("channels-multiple", params, new TitleRowBinding(progressTracker, 15, databaseHelper));
        }
        return g_2.a;
    }
}
