/*
 * Runs one of three tasks on LiveActivity, chosen by mode. Mode 0 reloads the categories from the
 * database on IO and refreshes the adapter and the channel list. Mode 1 returns whether channel
 * label is a favorite. Any other value reloads the channels of the selected category.
 */
package app.jobs

import android.widget.Toast
import com.ali.royaltv.activities.LiveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveDataJob(
    private val mode: Int,
    private val activity: LiveActivity,
    private val label: Int = 0
) {
    suspend fun runBody(): Any? {
        when (mode) {
            0 -> {
                val target = activity.categories
                try {
                    val result = withContext(Dispatchers.IO) {
                        activity.databaseHelper.listCategories()
                    }
                    // Refilled in place so the adapter keeps its list; errors from here on also
                    // end in the toast.
                    target.clear()
                    target.addAll(result)
                    activity.categoriesRecyclerAdapter.notifyDataSetChanged()

                    // "-3" skips loading the channel list
                    if (activity.selectedCategoryId != "-3") {
                        activity.loadChannels(activity.selectedCategoryId)
                    }
                    activity.restoreLastCategory()
                } catch (e: Exception) {
                    Toast.makeText(activity, "خطأ في تحميل البيانات", Toast.LENGTH_SHORT).show()
                }
            }

            1 -> {
                return activity.databaseHelper.isChannelFavorite(label)
            }

            else -> {
                activity.loadChannels(activity.selectedCategoryId)
            }
        }
        return Unit
    }
}
