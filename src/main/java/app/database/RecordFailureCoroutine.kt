/*
 * A suspend function object that, when invoked, takes the mutex and sets the shared flag. Because
 * the check sits inside the lock, only the first failure of a step logs a warning; later failures
 * find the flag already set and do nothing.
 */
package app.database

import android.util.Log
import app.jobs.SyncFlagCallback
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Launched by CountingCallback when one category load fails: records the failure in the shared
 * state under the step's mutex, so the step's final result is FALSE. Kind 0 is movies, 1 series.
 */
class RecordFailureCoroutine(
    private val mutex: Mutex,
    private val state: Ref.BooleanRef,
    @Suppress("UNUSED_PARAMETER") onComplete: SyncFlagCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withLock suspends rather than blocks while another failure holds the mutex.
        mutex.withLock {
            if (!state.element) {
                state.element = true
                Log.w("Sync", (if (kind == 0) "movies" else "series") + ": a category failed to load")
            }
        }
    }
}
