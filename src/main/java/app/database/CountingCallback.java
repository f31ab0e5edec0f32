/*
 * Counts per-category content load results toward a shared total. It reports percentage progress
 * after each result and sends one final success flag once every expected result has arrived. The
 * two kinds behave the same except for the kind value passed on to the RecordFailureCoroutine
 * launched after a failed result.
 */
package app.database;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.sync.Mutex;

import app.jobs.SyncFlagCallback;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Every instance for one sync shares the same counter, flag and lock, so all must be built with
 * the same total.
 */
public final class CountingCallback implements Function1 {
    public final Mutex $continuation;
    public final int $index;
    public final int $total;
    /**
     * Zero selects the first branch of invoke; every other value selects the default branch.
     */
    public final int kind;
    public final Function1 $progressCallback;
    public final AtomicInteger $completedCount;
    public final Function1 $onComplete;
    public final Ref.BooleanRef $state;
    public final CoroutineScope $scope;

    public CountingCallback(CoroutineScope scope, int index, int total, Function1 progressCallback, AtomicInteger atomicInteger, Function1 onComplete, Ref.BooleanRef state, Mutex continuation, int kind) {
        this.kind = kind;
        this.$scope = scope;
        this.$index = index;
        this.$total = total;
        this.$progressCallback = progressCallback;
        this.$completedCount = atomicInteger;
        this.$onComplete = onComplete;
        this.$state = state;
        this.$continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        Function1 onComplete;
        switch (this.kind) {
            case 0:
                onComplete = this.$onComplete;
                // The argument must be a Boolean: any other type throws ClassCastException and
                // null throws NullPointerException.
                boolean succeeded = ((Boolean) obj).booleanValue();
                Ref.BooleanRef state = this.$state;
                if (!succeeded) {
                    // Record the failure in a separate coroutine.
                    BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordFailureCoroutine(this.$continuation, state, (SyncFlagCallback) onComplete, null, 0));
                }
                // Progress comes from the position, not the counter: index 2 of total 5 reports
                // (3*100)/5 = 60, and a total of zero throws ArithmeticException.
                this.$progressCallback.invoke((((this.$index + 1) * 100) / this.$total));
                // Only the call that lifts the shared counter exactly to total sends the final
                // flag, which is true while the flag in state is still unset.
                if (this.$completedCount.incrementAndGet() == this.$total) {
                    onComplete.invoke(Boolean.valueOf(!state.element));
                }
                return Unit.INSTANCE;
            default:
                Function1 onComplete2 = this.$onComplete;
                boolean succeeded2 = ((Boolean) obj).booleanValue();
                Ref.BooleanRef state2 = this.$state;
                if (!succeeded2) {
                    // The launched coroutine gets kind 1 here, against 0 in the first branch; the
                    // cast throws ClassCastException if onComplete is not a SyncFlagCallback.
                    BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordFailureCoroutine(this.$continuation, state2, (SyncFlagCallback) onComplete2, null, 1));
                }
                this.$progressCallback.invoke((((this.$index + 1) * 100) / this.$total));
                if (this.$completedCount.incrementAndGet() == this.$total) {
                    onComplete2.invoke(Boolean.valueOf(!state2.element));
                }
                return Unit.INSTANCE;
        }
    }
}
