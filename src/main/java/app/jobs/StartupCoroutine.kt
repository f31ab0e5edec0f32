package app.jobs

import android.content.Intent
import android.util.Log
import com.ali.royaltv.R
import com.ali.royaltv.activities.ActivationActivity
import com.ali.royaltv.activities.LiveActivity
import com.ali.royaltv.activities.MainActivity
import com.ali.royaltv.activities.SplashActivity
import com.ali.royaltv.activities.SyncActivity
import model.Category
import model.Channel
import app.network.ApiClient
import app.network.ResponseCallback
import android.content.SharedPreferences
import com.google.gson.JsonElement
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

/** Coroutine bodies used for activation, the splash screen and the live channel screen. */
object StartupCoroutine {

    /** Sends the activation request and suspends until its callback delivers the result. */
    suspend fun activate(activity: ActivationActivity, params: HashMap<String, String>): Any? =
        suspendCancellableCoroutine { cont ->
            ApiClient.getInstance(activity).postRequest("activate", params, object : ResponseCallback {
                // A refusal carries the server's error code as its message.
                override fun onFailure(message: String?) = cont.resumeWithException(Exception(message))
                override fun onSuccess(response: JsonElement?) =
                cont.resume(response)
            })
        }

    /** Loads the programme guide text for a channel and shows it; failures are logged. */
    suspend fun loadGuide(activity: LiveActivity, channel: Channel) {
        try {
            // A result that is not a String throws ClassCastException. The catch below handles it,
            // and the programme text stays as it was.
            val result = withContext(Dispatchers.IO) { channel.name } as String

            activity.binding.programText.text = result
        } catch (e: Exception) {
            Log.e("LivePlayer", "Error loading program guide", e)
        }
    }

    /** Loads a category's channels and starts the first one. */
    suspend fun openCategory(activity: LiveActivity, category: Category) {
        LiveActivity.loadChannels(activity, category.id)
        // An empty category changes nothing: the selection, playback and saved last channel all
        // stay as they were.
        if (activity.channels.isNotEmpty()) {
            val first = activity.channels[0]
            // The index and current channel are set before selectChannel and playChannel run. The
            // channel is saved as last only after playback starts.
            activity.selectedIndex = 0
            activity.currentChannel = first

            activity.selectChannel(first, 0)

            activity.playChannel(first.videoURL)

            activity.saveLastChannel(first)
        }
    }

    /** Loads the channel list for a category. */
    suspend fun loadChannels(activity: LiveActivity, categoryId: String) {
        LiveActivity.loadChannels(activity, categoryId)
    }

    /** On status 100 saves the login and opens the main (or sync) screen; otherwise hands back to the splash screen. */
    suspend fun navigate(activity: SplashActivity, status: Int, expireDate: String?) {
        // Only status 100 counts as a successful login. Every other status goes to
        // handleLoginFailure.
        if (status == 100) {
            val editor = (activity.prefs.value as SharedPreferences).edit()
            editor?.putBoolean("isLoggedIn", true)
            editor?.putString("expireDate", expireDate)
            // apply writes in the background, but the values can be read from these preferences at
            // once.
            editor?.apply()

            // Open the sync screen first when syncing is enabled
            val sp = activity.getSharedPreferences("AppSettings", android.content.Context.MODE_PRIVATE)
            // A missing key means sync is off, which leads to MainActivity.
            val isSync = sp.getBoolean("sync_enabled", false)

            val nextActivity = if (isSync) {
                SyncActivity::class.java
            } else {
                MainActivity::class.java
            }

            val intent = Intent(activity, nextActivity)
            activity.startActivity(intent)

            // This must follow startActivity, because it sets the transition for the activity just
            // started.
            activity.overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out)

            // Finishing removes the splash screen, so Back does not return to it.
            activity.finish()
        } else {
            SplashActivity.handleLoginFailure(activity)
        }
    }
}
