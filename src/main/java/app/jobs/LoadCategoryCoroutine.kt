package app.jobs

import app.database.DatabaseHelper
import app.models.Category
import com.ali.royaltv.activities.MediaListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCategoryCoroutine(
    private val activity: MediaListActivity,
    private val category: Category,
    private val position: Int
) {
    /**
     * Loads the category's series or movies on the caller's dispatcher, then hands them with the
     * category and its position to ActivationJob on Main.
     */
    suspend fun runBody() {
        val categoryId = category.id
        val result = if (activity.isSeriesPage) {
            DatabaseHelper.getInstance(activity).getSeries(categoryId)
        } else {
            DatabaseHelper.getInstance(activity).getMovies(categoryId)
        }

        withContext(Dispatchers.Main) {
            ActivationJob(activity, category, result, position, null).runBody()
        }
    }
}
