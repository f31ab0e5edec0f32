/*
 * Loads one category's movies or series inside a coroutine, chosen by kind: 0 loads "movies" and
 * any other value loads "series". Each run locks on the scope it was started with. Under that lock
 * it builds a CountingCallback of the matching kind, which shares the sync's counter, failure flag
 * and lock. It then passes that callback and the category id to
 * DatabaseHelper.loadCategoryContent. The callback launches its failure handling in the outer
 * coroutineScope, not in the run's own scope. create() must run before invokeSuspend(), since only
 * create() fills L$0.
 */
package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;

import model.Category;

import app.jobs.SyncFlagCallback;
import app.jobs.SyncProgressCallback;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Runs without suspending; returning Unit marks the body as finished at once.
 */
public final class LoadStreamsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Mutex $continuation;
    public final DatabaseHelper $repository;
    public final Category $item;
    /**
     * Fixed at construction and carried into every copy made by create().
     */
    public final int $kind;
    public final Context $context;
    /**
     * Kept apart from L$0: this scope goes to CountingCallback, while L$0 is the scope used as the
     * lock.
     */
    public final CoroutineScope $coroutineScope;
    public final int $index;
    public final int $total;
    public final Function1 $progressCallback;
    public final AtomicInteger $completedCount;
    public final Function1 $onComplete;
    public final Ref.BooleanRef $state;
    /**
     * Holds the scope given to create(); it is null on an instance that has only been constructed.
     */
    public Object L$0;

    /**
     * The progress and completion callbacks are typed Function1 but are cast to SyncProgressCallback and
     * SyncFlagCallback when used. Passing other implementations throws ClassCastException.
     */
    public LoadStreamsCoroutine(DatabaseHelper repository, Category category, Context context, CoroutineScope coroutineScope, int index, int total, Function1 progressCallback, AtomicInteger atomicInteger, Function1 onComplete, Ref.BooleanRef state, Mutex continuation, Continuation completion, int kind) {
        super(2, completion);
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
     * Movies branch of invokeSuspend(). Results are counted by a kind-0 CountingCallback.
     */
    private final Object loadMovies(Object obj) {
        // Rethrows if resumed with a failed result; otherwise obj is ignored.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        DatabaseHelper databaseHelper = this.$repository;
        Category category = this.$item;
        Context context = this.$context;
        CoroutineScope coroutineScope = this.$coroutineScope;
        int index = this.$index;
        int total = this.$total;
        SyncProgressCallback syncProgressCallback = (SyncProgressCallback) this.$progressCallback;
        AtomicInteger atomicInteger = this.$completedCount;
        SyncFlagCallback syncFlagCallback = (SyncFlagCallback) this.$onComplete;
        Ref.BooleanRef state = this.$state;
        Mutex continuation = this.$continuation;
        // The lock is the run's own scope, so runs started in different scopes do not block each
        // other here.
        synchronized (scope) {
            String categoryId = category.id;
            // Kind 0 makes any failed result launch RecordFailureCoroutine with kind 0.
            CountingCallback countingCallback = new CountingCallback(coroutineScope, index, total, syncProgressCallback, atomicInteger, syncFlagCallback, state, continuation, 0);
            // Null check only; loadCategoryContent is static and is not called on the repository.
            databaseHelper.getClass();
            DatabaseHelper.loadCategoryContent(categoryId, context, "movies", countingCallback);
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a fresh instance for each start, keeping $kind so the copy loads the same content
     * type. The new scope is stored in L$0 for invokeSuspend().
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.$kind) {
            case 0:
                DatabaseHelper databaseHelper = this.$repository;
                Category category = this.$item;
                Context context = this.$context;
                CoroutineScope coroutineScope = this.$coroutineScope;
                int index = this.$index;
                int total = this.$total;
                Function1 progressCallback = this.$progressCallback;
                AtomicInteger atomicInteger = this.$completedCount;
                Function1 onComplete = this.$onComplete;
                Mutex continuation = this.$continuation;
                // The casts make create() itself throw ClassCastException when the callbacks are
                // not SyncProgressCallback and SyncFlagCallback. Counter, flag and lock are passed
                // by reference, so the copy shares them with every other loader.
                LoadStreamsCoroutine loadStreamsCoroutine = new LoadStreamsCoroutine(databaseHelper, category, context, coroutineScope, index, total, (SyncProgressCallback) progressCallback, atomicInteger, (SyncFlagCallback) onComplete, this.$state, continuation, completion, 0);
                // Without this the copy's invokeSuspend() would synchronize on null and throw
                // NullPointerException.
                loadStreamsCoroutine.L$0 = obj;
                return loadStreamsCoroutine;
            default:
                DatabaseHelper databaseHelper1 = this.$repository;
                Category category1 = this.$item;
                Context context1 = this.$context;
                CoroutineScope coroutineScope1 = this.$coroutineScope;
                int index1 = this.$index;
                int total1 = this.$total;
                Function1 progressCallback1 = this.$progressCallback;
                AtomicInteger atomicInteger2 = this.$completedCount;
                Function1 onComplete1 = this.$onComplete;
                Mutex continuation1 = this.$continuation;
                // Same as the first branch except for the kind, so a series loader produces series
                // copies.
                LoadStreamsCoroutine loadStreamsCoroutine2 = new LoadStreamsCoroutine(databaseHelper1, category1, context1, coroutineScope1, index1, total1, (SyncProgressCallback) progressCallback1, atomicInteger2, (SyncFlagCallback) onComplete1, this.$state, continuation1, completion, 1);
                loadStreamsCoroutine2.L$0 = obj;
                return loadStreamsCoroutine2;
        }
    }

    /**
     * Both kinds start the same way. The content type is chosen later in invokeSuspend().
     */
    @Override
    public final Object invoke(Object s, Object completion) {
        switch (this.$kind) {
            case 0:
                return ((LoadStreamsCoroutine) create((CoroutineScope) s, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((LoadStreamsCoroutine) create((CoroutineScope) s, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Example: a loader built with kind 1, or 7, runs the default branch and asks for
        // "series".
        switch (this.$kind) {
            case 0:
                return loadMovies(obj);
            default:
                ResultKt.throwOnFailure(obj);
                CoroutineScope scope = (CoroutineScope) this.L$0;
                DatabaseHelper databaseHelper = this.$repository;
                Category category = this.$item;
                Context context = this.$context;
                CoroutineScope coroutineScope = this.$coroutineScope;
                int index = this.$index;
                int total = this.$total;
                SyncProgressCallback syncProgressCallback = (SyncProgressCallback) this.$progressCallback;
                AtomicInteger atomicInteger = this.$completedCount;
                SyncFlagCallback syncFlagCallback = (SyncFlagCallback) this.$onComplete;
                Ref.BooleanRef state = this.$state;
                Mutex continuation = this.$continuation;
                synchronized (scope) {
                    String categoryId = category.id;
                    // Kind 1 here, against 0 for movies, is what the failure coroutine receives.
                    CountingCallback countingCallback = new CountingCallback(coroutineScope, index, total, syncProgressCallback, atomicInteger, syncFlagCallback, state, continuation, 1);
                    databaseHelper.getClass();
                    // Same lock and counter rules as loadMovies(), with "series" as the content
                    // type.
                    DatabaseHelper.loadCategoryContent(categoryId, context, "series", countingCallback);
                }
                return Unit.INSTANCE;
        }
    }
}
