/*
 * Waits, then moves on from SyncActivity: mode 0 starts the sync after 2 seconds, and any other
 * mode opens MainActivity and finishes after 3 seconds.
 */
package app.jobs

import android.content.Intent
import com.ali.royaltv.activities.MainActivity
import com.ali.royaltv.activities.SyncActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SyncRedirectJob(
    private val mode: Int,
    private val activity: SyncActivity
) {
    /** Runs runBody in scope; scope's job cancels it. */
    fun launchIn(scope: CoroutineScope) = scope.launch { runBody() }

    suspend fun runBody() {
        when (mode) {
            0 -> {
                // delay is cancellable, so cancelling the scope skips the action.
                delay(2000)
                SyncActivity.startSync(activity)
            }
            else -> {
                delay(3000)
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }
}
