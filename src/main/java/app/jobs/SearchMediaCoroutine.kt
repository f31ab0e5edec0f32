/*
 * Runs a media search for the current page on the IO dispatcher in one of two modes. searchMode 0
 * asks DatabaseHelper for series or movies matching the query and hands them, with the query, to
 * StoreRowItemsContinuation. Any other mode builds at most ten suggestions from a LIKE match on
 * name or genre and hands them to LoadMediaContinuation with mode 2. In both modes the database
 * work finishes first, and only the continuation runs on Main.
 */
package app.jobs

import android.util.Log
import app.database.DatabaseHelper
import androidx.lifecycle.lifecycleScope
import model.ContentType
import model.MediaItem
import com.ali.royaltv.activities.MediaListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SearchMediaCoroutine(
    private val searchMode: Int,
    private val activity: MediaListActivity,
    private val query: String
) {
    /** Runs the body on IO in the activity's lifecycle scope (the form Java callers use). */
    fun start(): Job = activity.lifecycleScope.launch(Dispatchers.IO) { runBody() }

    suspend fun runBody() {
        if (searchMode == 0) {
            // === منطق البحث الرئيسي ===
            val searchResult = if (activity.isSeriesPage) {
                DatabaseHelper.getInstance(activity).getSeries(query)
            } else {
                DatabaseHelper.getInstance(activity).getMovies(query)
            }

            withContext(Dispatchers.Main) {
                StoreRowItemsContinuation(activity, searchResult, query, null).runBody()
            }
        } else {
            // === منطق الاقتراح ===
            val tableName = if (activity.isSeriesPage) "series" else "movies"

            // Database errors are caught here. Any exception is logged, and the rows read before
            // it are still returned, so a failure yields a partial or empty list rather than a
            // crash.
            val searchLambda: (String) -> ArrayList<MediaItem> = { currentQuery ->
                val list = ArrayList<MediaItem>()
                val dbHelper = DatabaseHelper.getInstance(activity)
                val db = dbHelper.readableDatabase
                var s_cursor: android.database.Cursor? = null

                try {
                    val sqlQuery = "SELECT * FROM $tableName WHERE name LIKE ? OR genre LIKE ? LIMIT ?"
                    // The text is bound as a parameter with % on both sides, so it matches
                    // anywhere in name or genre. For example, "war" matches "Star Wars" under
                    // SQLite's default case-insensitive ASCII LIKE. The limit is bound as the
                    // string "10".
                    s_cursor = db.rawQuery(sqlQuery, arrayOf("%$currentQuery%", "%$currentQuery%", 10.toString()))

                    while (s_cursor.moveToNext()) {
                        val id = s_cursor.getString(s_cursor.getColumnIndexOrThrow("id"))
                        val name = s_cursor.getString(s_cursor.getColumnIndexOrThrow("name"))
                        val logo = s_cursor.getString(s_cursor.getColumnIndexOrThrow("logo"))
                        val categoryId = s_cursor.getString(s_cursor.getColumnIndexOrThrow("category_id"))
                        val genre = s_cursor.getString(s_cursor.getColumnIndexOrThrow("genre"))
                        val date = s_cursor.getString(s_cursor.getColumnIndexOrThrow("date"))
                        val year = s_cursor.getString(s_cursor.getColumnIndexOrThrow("year"))
                        val rate = s_cursor.getString(s_cursor.getColumnIndexOrThrow("rate"))
                        val typeStr = s_cursor.getString(s_cursor.getColumnIndexOrThrow("type"))

                        // The type column is read as text here. Any value other than "MOVIE" or
                        // "SERIES", including null, falls back to MOVIE.
                        val type = if (typeStr == "MOVIE") {
                            ContentType.MOVIE
                        } else if (typeStr == "SERIES") {
                            ContentType.SERIES
                        } else {
                            ContentType.MOVIE // الافتراضي
                        }

                        list.add(
                            MediaItem(
                                id, name, logo, categoryId, genre,
                                date, year, rate, "", "", "", type
                            )
                        )
                    }
                } catch (e: Exception) {
                    Log.e("DatabaseHelper", e.message.toString(), e)
                } finally {
                    // The finally block closes the cursor whether the loop ended normally or
                    // threw. The cursor is still null if rawQuery itself failed, which the safe
                    // call handles.
                    s_cursor?.close()
                }
                list // العودة بالقائمة
            }

            val suggestionResult = searchLambda(query)

            withContext(Dispatchers.Main) {
                LoadMediaContinuation(activity, suggestionResult, null, 2).runBody()
            }
        }
    }
}
