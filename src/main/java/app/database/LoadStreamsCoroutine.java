package app.database;

import F3.l_2;
import F3.p_2;

import G3.k_2;

import N3.s_2;

import X1.Category;

import app.jobs.SyncFlagCallback;
import app.jobs.SyncProgressCallback;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import u3.g_2;

import z3.h_2;

/**
 * Loads one category's content. $kind 0 loads "movies"; any other value loads "series". All loads
 * share one counter, state and completion callbacks.
 */
public final class LoadStreamsCoroutine extends h_2 implements p_2 {
    public final U3.d_2 $continuation;
    public final DatabaseHelper $repository;
    public final Category $item;
    public final int $kind;
    public final Context $context;
    public final R3.d_2 $coroutineScope;
    public final int $index;
    public final int $total;
    public final l_2 $progressCallback;
    public final AtomicInteger $completedCount;
    public final l_2 $onComplete;
    public final k_2 $state;
    public Object L$0;

    /**
     * The progress and completion callbacks are typed l_2 but are cast to SyncProgressCallback and
     * SyncFlagCallback when used. Passing other implementations throws ClassCastException.
     */
    public LoadStreamsCoroutine(DatabaseHelper repository, Category category, Context context, R3.d_2 coroutineScope, int index, int total, l_2 progressCallback, AtomicInteger atomicInteger, l_2 onComplete, k_2 state, U3.d_2 continuation, x3.d_2 completion, int kind) {
        super(completion);
        this.$kind = kind;
        this.$repository = repository;
        this.$item = category;
        this.$context = context;
        this.$coroutineScope = coroutineScope;
        this.$index = index;
        this.$total = total;
        this.$progressCallback = progressCallback;
        this.$completedCount = atomicInteger;
        this.$onComplete = onComplete;
        this.$state = state;
        this.$continuation = continuation;
    }

    /**
     * Movies branch of d(). Results are counted by a kind-0 CountingCallback.
     */
    private final Object loadMovies(Object obj) {
        e4.e_2.I(obj);
        s_2 scope = (s_2) this.L$0;
        DatabaseHelper databaseHelper = this.$repository;
        Category category = this.$item;
        Context context = this.$context;
        R3.d_2 coroutineScope = this.$coroutineScope;
        int index = this.$index;
        int total = this.$total;
        SyncProgressCallback syncProgressCallback = (SyncProgressCallback) this.$progressCallback;
        AtomicInteger atomicInteger = this.$completedCount;
        SyncFlagCallback syncFlagCallback = (SyncFlagCallback) this.$onComplete;
        k_2 state = this.$state;
        U3.d_2 continuation = this.$continuation;
        // Holds the scope's lock while the load is dispatched, the same lock used for the shared
        // failure flag.
        synchronized (scope) {
            String categoryId = category.id;
            CountingCallback countingCallback = new CountingCallback(coroutineScope, index, total, syncProgressCallback, atomicInteger, syncFlagCallback, state, continuation, 0);
            // Throws if the repository is null, even though loadCategoryContent is static.
            databaseHelper.getClass();
            DatabaseHelper.loadCategoryContent(categoryId, context, "movies", countingCallback);
        }
        return g_2.a;
    }

    /**
     * Builds a fresh instance for each start, keeping $kind so the copy loads the same content
     * type. The new scope is stored in L$0 for d().
     */
    @Override
    public final x3.d_2 a(Object obj, x3.d_2 completion) {
        switch (this.$kind) {
            case 0:
                DatabaseHelper databaseHelper = this.$repository;
                Category category = this.$item;
                Context context = this.$context;
                R3.d_2 coroutineScope = this.$coroutineScope;
                int index = this.$index;
                int total = this.$total;
                l_2 progressCallback = this.$progressCallback;
                AtomicInteger atomicInteger = this.$completedCount;
                l_2 onComplete = this.$onComplete;
                U3.d_2 continuation = this.$continuation;
                LoadStreamsCoroutine loadStreamsCoroutine = new LoadStreamsCoroutine(databaseHelper, category, context, coroutineScope, index, total, (SyncProgressCallback) progressCallback, atomicInteger, (SyncFlagCallback) onComplete, this.$state, continuation, completion, 0);
                loadStreamsCoroutine.L$0 = obj;
                return loadStreamsCoroutine;
            default:
                DatabaseHelper databaseHelper1 = this.$repository;
                Category category1 = this.$item;
                Context context1 = this.$context;
                R3.d_2 coroutineScope1 = this.$coroutineScope;
                int index1 = this.$index;
                int total1 = this.$total;
                l_2 progressCallback1 = this.$progressCallback;
                AtomicInteger atomicInteger2 = this.$completedCount;
                l_2 onComplete1 = this.$onComplete;
                U3.d_2 continuation1 = this.$continuation;
                LoadStreamsCoroutine loadStreamsCoroutine2 = new LoadStreamsCoroutine(databaseHelper1, category1, context1, coroutineScope1, index1, total1, (SyncProgressCallback) progressCallback1, atomicInteger2, (SyncFlagCallback) onComplete1, this.$state, continuation1, completion, 1);
                loadStreamsCoroutine2.L$0 = obj;
                return loadStreamsCoroutine2;
        }
    }

    /**
     * Both kinds start the same way. The content type is chosen later in d().
     */
    @Override
    public final Object h(Object s, Object completion) {
        switch (this.$kind) {
            case 0:
                return ((LoadStreamsCoroutine) a((s_2) s, (x3.d_2) completion)).d(g_2.a);
            default:
                return ((LoadStreamsCoroutine) a((s_2) s, (x3.d_2) completion)).d(g_2.a);
        }
    }

    @Override
    public final Object d(Object obj) {
        // Dispatch on $kind. Any value other than 0 falls through to the series load.
        switch (this.$kind) {
            case 0:
                return loadMovies(obj);
            default:
                e4.e_2.I(obj);
                s_2 scope = (s_2) this.L$0;
                DatabaseHelper databaseHelper = this.$repository;
                Category category = this.$item;
                Context context = this.$context;
                R3.d_2 coroutineScope = this.$coroutineScope;
                int index = this.$index;
                int total = this.$total;
                SyncProgressCallback syncProgressCallback = (SyncProgressCallback) this.$progressCallback;
                AtomicInteger atomicInteger = this.$completedCount;
                SyncFlagCallback syncFlagCallback = (SyncFlagCallback) this.$onComplete;
                k_2 state = this.$state;
                U3.d_2 continuation = this.$continuation;
                synchronized (scope) {
                    String categoryId = category.id;
                    // Kind 1 tags the failure coroutine for series, matching the "series" content
                    // type below.
                    CountingCallback countingCallback = new CountingCallback(coroutineScope, index, total, syncProgressCallback, atomicInteger, syncFlagCallback, state, continuation, 1);
                    databaseHelper.getClass();
                    DatabaseHelper.loadCategoryContent(categoryId, context, "series", countingCallback);
                }
                return g_2.a;
        }
    }
}
