/*
 * Chooses one action per click by kind, fixed at construction: starting an activation, leaving the
 * search field, checking for an app update, hiding or dismissing a dialog, forwarding the view to
 * a function, cycling the live player's aspect ratio, clearing a text field, or toggling password
 * visibility. The listener keeps no state between clicks, so one instance can serve any number of
 * them. Kinds 8 and 10 and above match no branch, and such a click does nothing.
 */
package app.jobs

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.ui.AspectRatioFrameLayout
import com.ali.royaltv.R
import com.ali.royaltv.activities.ActivationActivity
import com.ali.royaltv.activities.LiveActivity
import com.ali.royaltv.activities.MediaListActivity
import app.dialog.ConfirmDialog
import app.network.ApiClient
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

/**
 * Each click is routed by kind, and target must be the type that kind casts to, or the click fails
 * with ClassCastException. Any kind outside 0 to 14 falls to the last branch.
 */
class ButtonClickListener(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Only the activation screen's own views are touched here, and act is also the
                // scope the job is launched in.
                val act = target as ActivationActivity
                // An empty code sends no request. It only shows and shakes the error text.
                if (act.binding.codeInput.text.isNotEmpty()) {
                    // The code is read once, and the same string goes to the job and into the map,
                    // so later edits to the field do not change this request.
                    val code = act.binding.codeInput.text.toString()
                    // Hiding the error and showing the loading view before the job starts keeps an
                    // earlier error off screen during the request.
                    act.binding.errorText.visibility = View.GONE
                    act.binding.loadingView.visibility = View.VISIBLE
                    // Disabling the button keeps a second tap from starting another activation
                    // while this one is loading.
                    act.binding.activateButton.isEnabled = false
                    act.binding.activateLabel.visibility = View.GONE
                    
                    val prefs = act.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).edit()
                    
                    // A television UI mode always gives "TV". Otherwise only large or xlarge
                    // screens count as "TABLET", and everything else is "PHONE".
                    val type = if ((act.getSystemService(Context.UI_MODE_SERVICE) as android.app.UiModeManager).currentModeType == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) {
                        "TV"
                    } else {
                        // The mask keeps only the size bits, so other screenLayout flags cannot
                        // spoil the comparison.
                        val screenLayout = act.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK
                        if (screenLayout == android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE || screenLayout == android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE) "TABLET" else "PHONE"
                    }
                    // Build.MODEL is the device's end-user model name, sent as model.
                    val model = Build.MODEL
                    
                    // EmptyCoroutineContext adds nothing to act's own context, and DEFAULT start
                    // schedules the job at once. The job therefore runs under act's dispatcher and
                    // is cancelled with act's scope.
                    act.launch(
                        kotlin.coroutines.EmptyCoroutineContext,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        ActivationJob(
                            act,
                            code,
                            hashMapOf("code" to code, "deviceType" to type, "model" to model),
                            null
                        ),
                    )
                } else {
                    // Each empty submit shows the error text again and restarts the shake.
                    act.binding.errorText.visibility = View.VISIBLE
                    act.binding.errorText.startAnimation(act.shakeAnimation)
                    act.binding.errorText.text = act.getString(R.string.activation_code_required)
                }
            }
            1 -> {
                val activity = target as MediaListActivity
                // Clearing the text before moving focus to the headers leaves the field empty as
                // it loses focus. Turning off both focusable flags afterwards keeps key and touch
                // focus from landing on it again until something turns them back on.
                activity.binding.searchInput.text.clear()
                activity.hideKeyboard()
                activity.focusHeaders()
                activity.binding.searchInput.clearFocus()
                activity.binding.searchInput.isFocusable = false
                activity.binding.searchInput.isFocusableInTouchMode = false
            }
            2 -> {
                // In the enabled path, target must be a Context and the clicked view must contain
                // both update_status and check_update_progress, because they are looked up under
                // it. If either is missing, setting its visibility throws.
                val context = target as Context
                val status = view.findViewById<TextView>(R.id.update_status)
                val progress = view.findViewById<FrameLayout>(R.id.check_update_progress)
                // NavigationActionLambda kind 1 is called directly with false when updates are
                // off, and is also handed to UpdateCheckCallback.
                val updateStatusCallback = NavigationActionLambda(context, 1)
                
                val prefs = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
                // A missing key counts as enabled. When updates are off, the callback gets false
                // and no request is made.
                if (!prefs.getBoolean("updates_enabled", true)) {
                    // In this path the status and progress views are left as they are.
                    updateStatusCallback.invoke(false)
                } else {
                    // Status is hidden and progress shown before the request goes out, so the view
                    // shows loading until something switches them back.
                    status.visibility = View.GONE
                    progress.visibility = View.VISIBLE
                    // A null versionName or a missing package both fall back to "0.0.0", so
                    // current_version always has a value.
                    val currentVersion = try {
                         context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0.0.0"
                    } catch (e: PackageManager.NameNotFoundException) { "0.0.0" }
                    val path = "latest-version?app_name=Royal&current_version=$currentVersion"
                    val apiService = ApiClient.getInstance(context)
                    // UpdateCheckCallback gets the two views switched above, the same result
                    // callback, and the version sent in the query.
                    val callback = UpdateCheckCallback(progress, status, updateStatusCallback, context, currentVersion)
                    val requestBuilder = okhttp3.Request.Builder()
                    requestBuilder.url(ApiClient.url("https://app.vendor.example/$path"))
                    // FORCE_NETWORK renders as no-cache, so the check skips any cached response
                    // and always asks the server.
                    val cacheControl = okhttp3.CacheControl.FORCE_NETWORK.toString()
                    // An empty value goes through m on the header builder, so e never receives an
                    // empty Cache-Control value.
                    if (cacheControl.isEmpty()) requestBuilder.removeHeader("Cache-Control") else requestBuilder.header("Cache-Control", cacheControl)
                    // GET must have a null body; OkHttp's method throws if a GET is given one.
                    requestBuilder.method("GET", null)
                    apiService.enqueue(requestBuilder, callback)
                }
            }
            3 -> {
                (target as ConfirmDialog).hide()
            }
            // The cast checks only that target is a one-argument function, not its parameter type,
            // hence the suppressed UNCHECKED_CAST. A function with another parameter type fails
            // only when invoked.
            4 -> {
                (target as (View) -> Unit).invoke(view)
            }
            5 -> {
                // Any Activity is accepted, but only a LiveActivity changes mode; any other
                // activity gets a short fading snackbar on its content view instead.
                val activity = target as android.app.Activity
                val liveActivity = activity as? LiveActivity
                if (liveActivity != null) {
                    // This message is shown before the change and a second one after it, so each
                    // click shows two messages.
                    liveActivity.showMessage("Changing Aspect Ratio")
                    val binding = liveActivity.binding
                    val player = binding.playerView
                    // The list order sets the cycle: FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL, ZOOM,
                    // then back to FIT.
                    val modes = listOf(AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                    
                    val currentMode = player.getResizeMode()
                    // indexOf gives -1 for a mode not in the list, so (-1 + 1) % 5 = 0 picks FIT.
                    // From ZOOM, (4 + 1) % 5 = 0 also wraps to FIT.
                    val index = modes.indexOf(currentMode)
                    val nextMode = modes[(index + 1) % modes.size]
                    player.setResizeMode(nextMode)
                    
                    // Re-adds the current media item, then restores position and playback
                    val s_player = liveActivity.player
                    // With no player, only the view's resize mode changes and the messages still
                    // show.
                    if (s_player != null) {
                        // Position and auto-play are read before the item is re-added, so they can
                        // be restored after.
                        val v_position = s_player.currentPosition
                        val v_shouldAutoPlay = s_player.playWhenReady
                        // An empty timeline gives no item, and then the player is left as it is.
                        val v_mediaItem = s_player.currentMediaItem
                        if (v_mediaItem != null) {
                            // Only the item saved above is re-added, so any other items in the
                            // playlist are dropped.
                            s_player.clearMediaItems()
                            s_player.addMediaItem(v_mediaItem)
                            // Every re-add path ends here, with the saved position restored and
                            // playback resumed only if it was playing before.
                            s_player.prepare()
                            s_player.seekTo(v_position)
                            if (v_shouldAutoPlay) {
                                s_player.play()
                            }
                        }
                    }
                    
                    // nextMode always comes from modes, so the else label is never shown. It is
                    // there because the when is over an Int.
                    val currentName = when (nextMode) {
                        AspectRatioFrameLayout.RESIZE_MODE_FIT -> "مناسب (FIT)"
                        AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH -> "عرض ثابت"
                        AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT -> "ارتفاع ثابت"
                        AspectRatioFrameLayout.RESIZE_MODE_FILL -> "ملء (FILL)"
                        AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> "تكبير (ZOOM)"
                        else -> "غير معروف"
                    }
                    liveActivity.showMessage("نسبة العرض الجديدة: $currentName")
                    Log.d("LivePlayer", "New Aspect Ratio set to: $currentName ($nextMode)")
                } else {
                    val snackbar = com.google.android.material.snackbar.Snackbar.make(activity.findViewById(android.R.id.content), "تعذر تغيير نسبة العرض", com.google.android.material.snackbar.Snackbar.LENGTH_SHORT)
                    snackbar.setAnimationMode(com.google.android.material.snackbar.Snackbar.ANIMATION_MODE_FADE)
                    snackbar.show()
                }
            }
            // dismiss removes the dialog's window and runs its dismiss listener, whereas kind 3
            // calls hide on a ConfirmDialog.
            6 -> {
                (target as Dialog).dismiss()
            }
            7 -> {
                // With no EditText in the layout, editText is null and the click does nothing.
                // After clearing, the end icon state is refreshed so it matches the empty field.
                val delegate = target as TextInputLayout
                delegate.editText?.let {
                    it.text?.clear()
                    delegate.refreshEndIconDrawableState()
                }
            }
            9 -> {
                val delegate = target as TextInputLayout
                delegate.editText?.let {
                    // selectionEnd is captured before the transformation changes so the cursor can
                    // be put back afterwards.
                    val pos = it.selectionEnd
                    // The current transformation decides the flip: hidden becomes plain, and
                    // anything else, including no transformation or a custom one, becomes hidden.
                    if (it.transformationMethod is PasswordTransformationMethod) {
                        it.transformationMethod = null
                    } else {
                        it.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, and then no position is
                    // restored.
                    if (pos >= 0) it.setSelection(pos)
                    // Refreshing lets the end icon show the new hidden or shown state.
                    delegate.refreshEndIconDrawableState()
                }
            }
        }
    }
}
