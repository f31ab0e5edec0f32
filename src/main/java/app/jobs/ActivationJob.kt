/*
 * Runs one of three activity-bound jobs, picked by mode. Mode 0 is activation: it sends the code's
 * parameters on the IO dispatcher, then either saves the result or shows a mapped error on the
 * screen. Mode 1 stores a category's items in the list screen's cache and asks for the next
 * category by index. Any other mode checks a subscription URL and reports the outcome to the
 * splash screen on the main dispatcher. target, payload and extra are untyped and cast per mode,
 * so a caller must pass the types each branch expects or a ClassCastException is thrown.
 */
package app.jobs

import android.view.View
import com.ali.royaltv.R
import com.ali.royaltv.activities.ActivationActivity
import com.ali.royaltv.activities.MediaListActivity
import com.ali.royaltv.activities.SplashActivity
import model.Category
import model.MediaItem as ItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * label is read only by mode 1, where it is the index of the category just fetched.
 */
class ActivationJob(
    private val mode: Int,
    private val target: Any?,
    private val payload: Any?,
    private val extra: Any?,
    private val label: Int = 0
) : suspend (CoroutineScope) -> Unit {
    /** Activation (mode 0) as the screen starts it: a fresh job, with no completion yet. */
    constructor(target: Any?, payload: Any?, extra: Any?, completion: kotlin.coroutines.Continuation<*>?) : this(0, target, payload, extra)

    /** Runs the body as the block of a launched coroutine. */
    override suspend fun invoke(scope: CoroutineScope) = runBody()

    suspend fun runBody() {
        when (mode) {
            0 -> {
                val activity = target as ActivationActivity
                val params = extra as HashMap<String, String>
                val code = payload as String

                try {
                    // Only the request runs on IO, and saveActivation runs back on the caller's
                    // dispatcher. An exception from either one lands in the catch below.
                    val result = withContext(Dispatchers.IO) {
                        activity.performActivation(params)
                    }
                    activity.saveActivation(result, code)

                } catch (e: Exception) {

                    // A null message falls back to a fixed text that matches no code, so it yields
                    // the generic error.
                    val errorMessage = e.message ?: "حدث خطأ غير معروف"

                    // Undoes the loading state so the user can try again.
                    with(activity.binding) {
                        loadingView.visibility = View.GONE
                        activateButton.isEnabled = true
                        activateLabel.visibility = View.VISIBLE

                        val context = root.context

                        // Server error codes are mapped to localized messages
                        val friendlyMessage = when (errorMessage) {
                            "100" -> context.getString(R.string.error_code_100)
                            "101" -> context.getString(R.string.error_code_101)
                            "102" -> context.getString(R.string.error_code_102)
                            "103" -> context.getString(R.string.error_code_103)
                            "104" -> context.getString(R.string.error_code_104)
                            "105" -> context.getString(R.string.error_code_105)
                            else -> context.getString(R.string.error_activation)
                        }

                        errorText.text = friendlyMessage
                        errorText.visibility = View.VISIBLE
                        errorText.startAnimation(activity.shakeAnimation)
                    }
                }
            }

            1 -> {
                val activity = target as MediaListActivity
                val cat = payload as Category
                val data = extra as ArrayList<ItemModel>

                val rows = activity.rowsCache
                // Keeps one ArrayList instance per category id and replaces only its contents.
                if (!rows.containsKey(cat.id)) {
                    rows[cat.id] = ArrayList()
                }
                rows[cat.id]?.clear()
                rows[cat.id]?.addAll(data)

                // Only the first category (label 0) fills the rows and sets activeCategoryIndex to
                // 1.
                if (label == 0) {
                    activity.loadRows(0)
                    activity.activeCategoryIndex = 1
                }

                // Chains the fetches: after category 0 it requests 1, after 1 it requests 2, and
                // so on. When the chain stops is decided by loadCategory.
                MediaListActivity.loadCategory(activity, label + 1)
            }

            else -> {
                val act = extra as SplashActivity
                val url = payload as String

                try {
                    val req = Request.Builder()
                        .url(url)
                        .build()

                    // execute() blocks the calling thread; only the callbacks to act are switched
                    // to Main.
                    val resp = OkHttpClient()
                        .newCall(req)
                        .execute()

                    // Any status outside 2xx, such as 404, counts as a failed check rather than a
                    // connection error.
                    if (resp.code !in 200..299) {
                        withContext(Dispatchers.Main) {
                            act.onCheckFailed()
                        }
                        return
                    }

                    // With a null body, no callback is made.
                    resp.body?.use { body ->
                        val json = JSONObject(body.string())
                        // A missing or non-integer status throws, as malformed JSON does, and is
                        // reported through onConnectionError. expire defaults to an empty string.
                        val code = json.getInt("status")
                        val exp = json.optString("expire", "")

                        withContext(Dispatchers.Main) {
                            act.handleSubscriptionStatus(code, exp)
                        }
                    }

                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        act.onConnectionError()
                    }
                }
            }
        }
    }
}
