/*
 * Loads the media items of one category on the IO dispatcher, reading series or movies according
 * to the activity's page flag. It then hands the list, with the category and its list position, to
 * ActivationJob on the main thread.
 */
package app.jobs

import app.database.DatabaseHelper
import androidx.lifecycle.lifecycleScope
import model.Category
import com.ali.royaltv.activities.MediaListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LoadCategoryCoroutine(
    private val activity: MediaListActivity,
    private val category: Category,
    private val position: Int
) {
    /** Runs the body on IO in the activity's lifecycle scope (the form Java callers use). */
    fun start(): Job = activity.lifecycleScope.launch(Dispatchers.IO) { runBody() }

    /**
     * The database read runs on whatever dispatcher calls runBody, and start() supplies IO.
     */
    suspend fun runBody() {
        val categoryId = category.id
        val result = if (activity.isSeriesPage) {
            DatabaseHelper.getInstance(activity).getSeries(categoryId)
        } else {
            DatabaseHelper.getInstance(activity).getMovies(categoryId)
        }

        withContext(Dispatchers.Main) {
            ActivationJob(1, activity, category, result, position).runBody()
        }
    }
}
