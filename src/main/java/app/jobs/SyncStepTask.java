/*
 * Runs as a coroutine body: invokeSuspend maps step to a content kind, reads that kind's
 * categories from the database and launches one LoadStreamsCoroutine per category on the IO
 * dispatcher. Every job gets the same counter, flag, mutex, progress callback and completion
 * callback, together with its own index and the total, so all jobs of one step work on one set of
 * shared state. An empty category list launches nothing and completes at once with FALSE.
 */
package app.jobs;

import app.database.DatabaseHelper;
import app.database.LoadStreamsCoroutine;

import com.ali.royaltv.activities.SyncActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import model.Category;

/**
 * One content step of the sync. Step 1 loads the movies of every stored "movie" category, then
 * SyncFlagCallback mode 1 starts step 0; step 0 loads the series, then SyncFlagCallback mode 2
 * finishes. The result flags rotate, so the finish gets channels, movies and series results.
 */
public final class SyncStepTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncActivity activity;
    public final Ref.BooleanRef flagB;
    public final Ref.BooleanRef flagC;
    public final Ref.BooleanRef done;
    /**
     * 1 selects movies; any other value selects series.
     */
    public final int step;

    public SyncStepTask(SyncActivity activity, Ref.BooleanRef flagB, Ref.BooleanRef flagC, Ref.BooleanRef done, Continuation completion, int step) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, completion);
        this.activity = activity;
        this.flagB = flagB;
        this.flagC = flagC;
        this.done = done;
        this.step = step;
    }

    /**
     * Each start gets a fresh instance carrying the same captured values; the scope argument is
     * dropped.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SyncStepTask(activity, flagB, flagC, done, completion, step);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SyncStepTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        // Example: step 1 gives kind 0 and the "movie" categories, step 0 gives kind 1 and
        // "series"; kind + 1 then selects callback mode 1 or 2.
        int kind = step == 1 ? 0 : 1;
        SyncProgressCallback progressCallback = new SyncProgressCallback(activity, kind + 1);
        SyncFlagCallback onComplete = new SyncFlagCallback(flagB, activity, flagC, done, kind + 1);
        DatabaseHelper helper = activity.dbHelper;
        ArrayList categories = helper.getCategories(kind == 0 ? "movie" : "series");
        if (categories.isEmpty()) {
            onComplete.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        // A new scope not tied to this coroutine, so returning below neither waits for nor cancels
        // the loads.
        CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // Failures are recorded at once on the reporting thread, before the last result is counted.
        CoroutineScope failureScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        AtomicInteger completedCount = new AtomicInteger(0);
        Ref.BooleanRef state = new Ref.BooleanRef();
        Mutex mutex = MutexKt.Mutex(false);
        int total = categories.size();
        for (int index = 0; index < total; index++) {
            LoadStreamsCoroutine load = new LoadStreamsCoroutine(helper, (Category) categories.get(index), activity, failureScope, index, total, progressCallback, completedCount, onComplete, state, mutex, null, kind);
            BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, load);
        }
        // Returns once every job is launched; the step's result arrives later through onComplete.
        return Unit.INSTANCE;
    }
}
