package app.database;

import F3.l_2;

import G3.k_2;

import N3.u_2;

import app.jobs.SyncFlagCallback;

import java.util.concurrent.atomic.AtomicInteger;

import u3.g_2;

/**
 * Per-category completion callback used for both movie (kind 0) and series (kind 1) loads. The two
 * branches differ only in the kind passed to the failure coroutine.
 */
public final class CountingCallback implements l_2 {
    public final U3.d_2 $continuation;
    public final int $index;
    public final int $total;
    public final int kind;
    public final l_2 $progressCallback;
    public final AtomicInteger $completedCount;
    public final l_2 $onComplete;
    public final k_2 $state;
    public final R3.d_2 $scope;

    public CountingCallback(R3.d_2 scope, int index, int total, l_2 progressCallback, AtomicInteger atomicInteger, l_2 onComplete, k_2 state, U3.d_2 continuation, int kind) {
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
    public final Object b(Object obj) {
        l_2 onComplete;
        // The value sent to onComplete is !state.f at the moment the last result arrives. It
        // reflects only failures already recorded by then.
        switch (this.kind) {
            case 0:
                onComplete = this.$onComplete;
                boolean succeeded = ((Boolean) obj).booleanValue();
                k_2 state = this.$state;
                if (!succeeded) {
                    // Record the failure in a separate coroutine.
                    u_2.g(this.$scope, null, new CountingCallback1(this.$continuation, state, (SyncFlagCallback) onComplete, null, 0), 3);
                }
                // Same slot-based progress as elsewhere: (index + 1) * 100 / total, for example
                // index 0 of total 5 gives 20. Zero total throws.
                this.$progressCallback.b((((this.$index + 1) * 100) / this.$total));
                if (this.$completedCount.incrementAndGet() == this.$total) {
                    onComplete.b(Boolean.valueOf(!state.f));
                }
                return g_2.a;
            default:
                l_2 onComplete2 = this.$onComplete;
                boolean succeeded2 = ((Boolean) obj).booleanValue();
                k_2 state2 = this.$state;
                if (!succeeded2) {
                    u_2.g(this.$scope, null, new CountingCallback1(this.$continuation, state2, (SyncFlagCallback) onComplete2, null, 1), 3);
                }
                this.$progressCallback.b((((this.$index + 1) * 100) / this.$total));
                if (this.$completedCount.incrementAndGet() == this.$total) {
                    onComplete2.b(Boolean.valueOf(!state2.f));
                }
                return g_2.a;
        }
    }
}
