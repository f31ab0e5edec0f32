/*
 * Toggles a live channel's favourite state. It reads the current state through LiveDataJob and
 * writes the change through FavoriteToggleSuspend, both on IO. It then flips the channel's flag,
 * redraws its adapter row and shows a toast on the calling dispatcher. Because it touches views
 * after the IO blocks, it must be called from the main thread.
 */
package app.jobs

import android.util.Log
import android.widget.Toast
import com.ali.royaltv.R
import com.ali.royaltv.activities.LiveActivity
import model.Channel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ToggleFavoriteCoroutine(
    private val channel: Channel,
    private val activity: LiveActivity
) {
    /**
     * channelId requires channel.id to parse as an Int. Otherwise the NumberFormatException
     * reaches the generic catch below.
     */
    private var channelId = 0
    private var wasFavorite = false

    suspend fun runBody() {
        try {
            channelId = channel.id.toInt()

            wasFavorite = withContext(Dispatchers.IO) {
                LiveDataJob(1, activity, channelId).runBody() as Boolean
            }

            withContext(Dispatchers.IO) {
                FavoriteToggleSuspend(wasFavorite, activity, channelId, channel, null).invokeSuspend(Unit)
            }

            channel.favorite = !wasFavorite

            val adapter = activity.channelsRecyclerAdapter
            // The row is found by id. A result of -1 means the channel is not in the adapter, and
            // nothing is redrawn.
            val position = (adapter.items as List<Channel>).indexOfFirst { it.id == channel.id }

            if (position != -1) {
                adapter.notifyItemRangeChanged(position, 1)
            }

            val message = if (wasFavorite) {
                activity.getString(R.string.msg_removed_favorite)
            } else {
                activity.getString(R.string.msg_added_favorite)
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

            if (activity.selectedCategoryId == "-1") {
                LiveActivity.loadChannels(activity, "-1") // إعادة تحميل الفيوريت
            }

        } catch (e: CancellationException) {
            // A screen left mid-toggle stops the coroutine; no error is shown.
            throw e
        } catch (e: Exception) {
            Log.e("LivePlayer", "Error toggling favorite", e)
            Toast.makeText(activity, "خطأ في إضافة/إزالة المفضلة", Toast.LENGTH_SHORT).show()
        }
    }
}
