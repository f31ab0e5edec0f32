/*
 * Starts the channel load for a batch of categories inside a coroutine and routes its outcome into
 * a shared ProgressTracker. It collects the category ids. If a stored preference says channels
 * were already loaded, it reports success straight away. Otherwise it posts the ids with the
 * stored activation code to the "channels-multiple" endpoint and hands the tracker to the response
 * callback. Index, total, counter and failure flag are shared with the other loaders of the same
 * sync, so the tracker can tell when the last one finishes.
 */
package app.database;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import model.Category;

import app.jobs.SyncFlagCallback;
import app.jobs.SyncProgressCallback;

import app.network.ApiClient;

import B.ChannelsCallback;

import android.content.SharedPreferences;
import android.util.Log;

import com.ali.royaltv.activities.SyncActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class LoadChannelsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<Category> $categoryIds;
    public final int $index;
    public final int $total;
    public final SyncActivity $activity;
    public final AtomicInteger $completedCount;
    public final SyncProgressCallback $progressCallback;
    public final DatabaseHelper $repository;
    public final SyncFlagCallback $onComplete;
    public final Ref.BooleanRef $state;
    /**
     * Set only by create(); invokeSuspend() casts it to the scope, so an instance made only by the
     * constructor must go through create() first.
     */
    public Object L$0;

    public LoadChannelsCoroutine(List<Category> list, DatabaseHelper repository, SyncActivity syncActivity, int index, int total, SyncProgressCallback syncProgressCallback, AtomicInteger atomicInteger, SyncFlagCallback syncFlagCallback, Ref.BooleanRef state,
            Continuation continuation) {
        super(2, continuation);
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
    public final Continuation create(Object obj, Continuation completion) {
        // Copies every captured value into a new instance, so each start gets its own L$0.
        LoadChannelsCoroutine loadChannelsCoroutine = new LoadChannelsCoroutine(this.$categoryIds, this.$repository, this.$activity, this.$index, this.$total, this.$progressCallback, this.$completedCount, this.$onComplete, this.$state, completion);
        loadChannelsCoroutine.L$0 = obj;
        return loadChannelsCoroutine;
    }

    @Override
    public final Object invoke(Object s, Object completion) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException; the
        // whole body then runs inside invokeSuspend() without suspending.
        return ((LoadChannelsCoroutine) create((CoroutineScope) s, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Runs once per start. L$0 holds the scope passed to create(), and the tracker locks on it.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        Iterable categories = this.$categoryIds;
        // Presizes the id list to the category count, using 10 only when the iterable is not a
        // Collection; an empty category list still gets posted with no ids.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));
        Iterator it = categories.iterator();
        while (it.hasNext()) {
            arrayList.add(((Category) it.next()).id);
        }
        // One tracker per start; each invocation of it counts once toward total.
        ProgressTracker progressTracker = new ProgressTracker(scope, this.$index, this.$total, this.$progressCallback, this.$completedCount, this.$onComplete, this.$state);
        // Only a null check, throwing NullPointerException if the repository is null; the helper
        // actually used below is a new one built from the activity.
        this.$repository.getClass();
        SyncActivity activity = this.$activity;
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        Log.e("categoryIds", "" + arrayList);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("AppPrefs", 0);
        if (sharedPreferences.getBoolean("ChannelsLoaded", false)) {
            // Channels are already stored locally, nothing to fetch.
            progressTracker.invoke(Boolean.TRUE);
        } else {
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                arrayList2.addAll(databaseHelper.getChannelsByCategory((String) it2.next()));
            }
            SharedPreferences sharedPreferences2 = activity.getSharedPreferences("UserPrefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
            Intrinsics.checkNotNullExpressionValue(sharedPreferences2.edit(), "edit(...)");
            // A missing or null activation code is sent as an empty string.
            String string = sharedPreferences2.getString("activationCode", "");
            if (string == null) {
                string = "";
            }
            HashMap params = MapsKt.hashMapOf(new kotlin.Pair("code", string), new kotlin.Pair("cat_ids", arrayList));
            // On this branch the coroutine never invokes the tracker itself; progress and
            // completion depend on ChannelsCallback, which receives the tracker, the value 15 and
            // the new helper.
            ApiClient.getInstance(activity).postRequest("channels-multiple", params, new ChannelsCallback(progressTracker, 15, databaseHelper));
        }
        return Unit.INSTANCE;
    }
}
