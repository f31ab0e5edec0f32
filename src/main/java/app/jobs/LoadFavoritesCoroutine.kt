/*
 * Loads either the category list or the favourites for the current page, then passes the result to
 * LoadMediaContinuation on the main thread. listMode 0 reads the categories of type "series" or
 * "movie". Any other value reads favourites by joining media_favorites with the movies or series
 * table, newest added first. Both paths read the database before switching to Main, so runBody
 * must start off the main thread, as start() does.
 */
package app.jobs

import app.database.DatabaseHelper
import androidx.lifecycle.lifecycleScope
import model.ContentType
import model.MediaItem
import com.ali.royaltv.activities.MediaListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

internal class LoadFavoritesCoroutine(
    private val listMode: Int,
    private val activity: MediaListActivity
) {
    /** Runs the body on IO in the activity's lifecycle scope (the form Java callers use). */
    fun start(): Job = activity.lifecycleScope.launch(Dispatchers.IO) { runBody() }

    suspend fun runBody() {
        // This branch uses the four-argument LoadMediaContinuation form and passes listMode
        // through. The favourites path below uses the three-argument form instead.
        if (listMode == 0) {
            // جلب الفئات
            val result = DatabaseHelper.getInstance(activity)
                .getCategories(if (activity.isSeriesPage) "series" else "movie")

            withContext(Dispatchers.Main) {
                LoadMediaContinuation(activity, result, null, listMode).runBody()
            }
            return // استخدام return لإنهاء الدالة
        }

        // --- else: listMode != 0 ---
        // جلب المفضلة
        val dbHelper = DatabaseHelper.getInstance(activity)
        // The same uppercase string picks the table and is the literal matched against m.type in
        // the query. Rows come back only when m.type holds exactly "MOVIE" or "SERIES".
        val listType = if (activity.isSeriesPage) "SERIES" else "MOVIE"

        // The lambda is labelled so that the unknown-type branch can leave early with
        // return@getFavorites and an empty list.
        val getFavorites: (String) -> ArrayList<MediaItem> = getFavorites@{ currentType ->
            val list = ArrayList<MediaItem>()
            val db = dbHelper.readableDatabase

            // بدون نوع معروف تبقى القائمة فارغة
            val tableName = when (currentType.uppercase(Locale.ROOT)) {
                "MOVIE" -> "movies"
                "SERIES" -> "series"
                else -> return@getFavorites list
            }

            val queryString = """
                    SELECT m.id, m.name, m.logo, m.category_id, m.genre, m.date, m.year, m.rate, m.type
                    FROM media_favorites f
                    INNER JOIN $tableName m ON f.media_id = m.id
                    WHERE m.type = '$currentType'
                    ORDER BY f.date_added DESC
                """

            val cursor = db.rawQuery(queryString, null)
            if (cursor.moveToFirst()) {
                do {
                    val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    val logo = cursor.getString(cursor.getColumnIndexOrThrow("logo"))
                    val categoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id"))
                    val genre = cursor.getString(cursor.getColumnIndexOrThrow("genre"))
                    val date = cursor.getString(cursor.getColumnIndexOrThrow("date"))
                    val year = cursor.getString(cursor.getColumnIndexOrThrow("year"))
                    val rate = cursor.getString(cursor.getColumnIndexOrThrow("rate"))
                    val typeInt = cursor.getInt(cursor.getColumnIndexOrThrow("type"))

                    // The ContentType comes from the requested type, not from the row's type
                    // column. For example, listType "SERIES" marks every returned row as SERIES.
                    val type = if (currentType == "MOVIE") ContentType.MOVIE else ContentType.SERIES

                    // The three empty strings fill the MediaItem arguments after rate, which this
                    // query does not select.
                    val item = MediaItem(
                        id, name, logo, categoryId, genre,
                        date, year, rate, "", "", "", type
                    )
                    list.add(item)
                } while (cursor.moveToNext())
            }
            cursor.close()
            list
        }

        // استدعاء الدالة الداخلية
        val result = getFavorites(listType)

        withContext(Dispatchers.Main) {
            LoadMediaContinuation(result, activity, null).runBody()
        }
    }
}
