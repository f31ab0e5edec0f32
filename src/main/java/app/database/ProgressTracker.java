/*
 * Counts one finished channel load toward a shared total. It records a failure in a shared flag
 * and reports percent progress for its position. The call that brings the shared counter to total
 * sends the final success flag.
 */
package app.database;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import app.jobs.SyncFlagCallback;
import app.jobs.SyncProgressCallback;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/**
 * All trackers of one sync must share the counter, flag and scope lock, and must be built with the
 * same total.
 */
public final class ProgressTracker implements Function1 {
    public final CoroutineScope $scope;
    public final int $index;
    public final int $total;
    public final SyncProgressCallback $progressCallback;
    public final AtomicInteger $completedCount;
    public final SyncFlagCallback $onComplete;
    public final Ref.BooleanRef $state;

    public ProgressTracker(CoroutineScope scope, int index, int total, SyncProgressCallback syncProgressCallback, AtomicInteger atomicInteger, SyncFlagCallback syncFlagCallback, Ref.BooleanRef state) {
        this.$scope = scope;
        this.$index = index;
        this.$total = total;
        this.$progressCallback = syncProgressCallback;
        this.$completedCount = atomicInteger;
        this.$onComplete = syncFlagCallback;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        CoroutineScope scope = this.$scope;
        int index = this.$index;
        int total = this.$total;
        SyncProgressCallback syncProgressCallback = this.$progressCallback;
        AtomicInteger atomicInteger = this.$completedCount;
        SyncFlagCallback syncFlagCallback = this.$onComplete;
        Ref.BooleanRef state = this.$state;
        // The argument must be a Boolean; null throws NullPointerException.
        if (!((Boolean) obj).booleanValue()) {
            // Only the first failure is reported.
            synchronized (scope) {
                // The flag only moves from false to true, and only under the scope's monitor.
                if (!state.element) {
                    state.element = true;
                }
            }
        }
        // Example: index 0 of total 4 reports 25; a total of zero throws ArithmeticException.
        syncProgressCallback.invoke(((index + 1) * 100) / total);
        // The result is sent once, when the shared counter reaches total: FALSE after any
        // failure.
        if (atomicInteger.incrementAndGet() == total) {
            syncFlagCallback.invoke(Boolean.valueOf(!state.element));
        }
        return Unit.INSTANCE;
    }
}
