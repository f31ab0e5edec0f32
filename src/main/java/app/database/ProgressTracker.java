package app.database;

import F3.l_2;

import G3.k_2;

import N3.s_2;

import app.jobs.SyncFlagCallback;
import app.jobs.SyncProgressCallback;

import java.util.concurrent.atomic.AtomicInteger;

import u3.g_2;

/**
 * Completion callback for one channel load. It reports progress and counts finished loads. The
 * overall done signal fires when the shared counter reaches total.
 */
public final class ProgressTracker implements l_2 {
    public final s_2 $scope;
    public final int $index;
    public final int $total;
    public final SyncProgressCallback $progressCallback;
    public final AtomicInteger $completedCount;
    public final SyncFlagCallback $onComplete;
    public final k_2 $state;

    public ProgressTracker(s_2 scope, int index, int total, SyncProgressCallback syncProgressCallback, AtomicInteger atomicInteger, SyncFlagCallback syncFlagCallback, k_2 state) {
        this.$scope = scope;
        this.$index = index;
        this.$total = total;
        this.$progressCallback = syncProgressCallback;
        this.$completedCount = atomicInteger;
        this.$onComplete = syncFlagCallback;
        this.$state = state;
    }

    @Override
    public final Object b(Object obj) {
        s_2 scope = this.$scope;
        int index = this.$index;
        int total = this.$total;
        SyncProgressCallback syncProgressCallback = this.$progressCallback;
        AtomicInteger atomicInteger = this.$completedCount;
        SyncFlagCallback syncFlagCallback = this.$onComplete;
        k_2 state = this.$state;
        // The scope is the lock for state.f, so concurrent failures set it once and send FALSE
        // once.
        if (!((Boolean) obj).booleanValue()) {
            // Only the first failure is reported.
            synchronized (scope) {
                if (!state.f) {
                    state.f = true;
                    syncFlagCallback.b(Boolean.FALSE);
                }
            }
        }
        // Progress is the slot position, not the completed count. For example, index 2 of total 4
        // gives 75. A total of zero throws ArithmeticException.
        syncProgressCallback.b(((index + 1) * 100) / total);
        // TRUE is sent when the shared counter reaches total, even if FALSE was sent earlier for a
        // failure.
        if (atomicInteger.incrementAndGet() == total) {
            syncFlagCallback.b(Boolean.TRUE);
        }
        return g_2.a;
    }
}
