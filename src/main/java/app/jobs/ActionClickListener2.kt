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
import kotlin.math.min

/**
 * Each click is routed by kind, and target must be the type that kind casts to, or the click fails
 * with ClassCastException. Any kind outside 0 to 14 falls to the last branch.
 */
class ActionClickListener2(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val act = target as ActivationActivity
                // An empty code sends no request. It only shows and shakes the error text.
                if (act.binding.codeInput.text.isNotEmpty()) {
                    val code = act.binding.codeInput.text.toString()
                    act.binding.errorText.visibility = View.GONE
                    act.binding.loadingContainer.visibility = View.VISIBLE
                    // Disabling the button keeps a second tap from starting another activation
                    // while this one is loading.
                    act.binding.submitButton.isEnabled = false
                    act.binding.hintText.visibility = View.GONE
                    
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
                    val model = Build.MODEL
                    
                    N3.u_2.g(
                        act,
                        null,
                        ActivationJob(
                            act,
                            code,
                            hashMapOf("code" to code, "deviceType" to type, "model" to model),
                            null
                        ),
                        3
                    )
                } else {
                    act.binding.errorText.visibility = View.VISIBLE
                    act.binding.errorText.startAnimation(act.shakeAnimation)
                    act.binding.errorText.text = act.getString(R.string.activation_code_required)
                }
            }
            1 -> {
                val activity = target as MediaListActivity
                activity.binding.searchInput.text.clear()
                activity.hideKeyboard()
                activity.focusHeaders()
                activity.binding.searchInput.clearFocus()
                activity.binding.searchInput.isFocusable = false
                activity.binding.searchInput.isFocusableInTouchMode = false
            }
            2 -> {
                val context = target as Context
                val status = view.findViewById<TextView>(R.id.update_status)
                val progress = view.findViewById<FrameLayout>(R.id.check_update_progress)
                val updateStatusCallback = NavigationActionLambda(context, 1)
                
                val prefs = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
                // A missing key counts as enabled. When updates are off, the callback gets false
                // and no request is made.
                if (!prefs.getBoolean("updates_enabled", true)) {
                    updateStatusCallback.invoke(false)
                } else {
                    status.visibility = View.GONE
                    progress.visibility = View.VISIBLE
                    // A null versionName or a missing package both fall back to "0.0.0", so
                    // current_version always has a value.
                    val currentVersion = try {
                         context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0.0.0"
                    } catch (e: PackageManager.NameNotFoundException) { "0.0.0" }
                    val path = "latest-version?app_name=Royal&current_version=$currentVersion"
                    val apiService = ApiClient.cache.getInstance(context)
                    val callback = H1.a_2(progress, status, updateStatusCallback, context, currentVersion)
                    val requestBuilder = H1.a_2()
                    requestBuilder.h("https://app.vendor.example/$path")
                    val cacheControl = V3.i.n.toString()
                    // An empty value goes through m on the header builder, so e never receives an
                    // empty Cache-Control value.
                    if (cacheControl.isEmpty()) (requestBuilder.g as C0.d_2).m("Cache-Control") else requestBuilder.e("Cache-Control", cacheControl)
                    requestBuilder.f("GET", null)
                    apiService.enqueue(requestBuilder, callback)
                }
            }
            3 -> {
                (target as ConfirmDialog).hide()
            }
            4 -> {
                (target as (View) -> Unit).invoke(view)
            }
            5 -> {
                val activity = target as b.k_2
                val liveActivity = activity as? LiveActivity
                if (liveActivity != null) {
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
                    if (s_player != null) {
                        // Position and auto-play are read before the item is re-added, so they can
                        // be restored after.
                        val v_items = s_player.v
                        val v_position = s_player.C()
                        val v_shouldAutoPlay = s_player.k()
                        val v_timeline = s_player.E()
                        // An empty timeline gives no item, and then the player is left as it is.
                        val v_mediaItem = if (v_timeline.p()) null else v_timeline.m(s_player.B(), s_player.g as n0.Q_2, 0L).c
                        if (v_mediaItem != null) {
                            s_player.d()
                            val v_itemList = g3.G_2.m(v_mediaItem)
                            s_player.i0()
                            val v_mediaSources = s_player.w(v_itemList)
                            s_player.i0()
                            // With Int.MAX_VALUE as the other bound, this always equals
                            // v_items.size, so the item goes at the end.
                            val v_insertIndex = min(Int.MAX_VALUE, v_items.size)
                            if (v_items.isEmpty()) {
                                s_player.Y(v_mediaSources, if (s_player.q0_3 == -1) true else false)
                            } else {
                                val v_currentPlayerState = s_player.p0_3
                                val v_currentTimeline = v_currentPlayerState.a
                                s_player.O++
                                val v_addedHolders = s_player.s(v_insertIndex, v_mediaSources)
                                val v_expectedTimeline = u0.a0_2(v_items, s_player.V)
                                val v_newPlaybackInfo = s_player.P(v_currentPlayerState, v_expectedTimeline, s_player.I(v_currentTimeline, v_expectedTimeline, s_player.G(v_currentPlayerState), s_player.y(v_currentPlayerState)))
                                val v_internalPlayer = s_player.r
                                val v_shuffleOrder = s_player.V
                                val v_internalHandler = v_internalPlayer.m
                                val v_message = u0.C_2(v_addedHolders, v_shuffleOrder, -1, -9223372036854775807L)
                                val v_handlerMessage = q0.v_2.b()
                                v_handlerMessage.a = v_internalHandler.a.obtainMessage(18, v_insertIndex, 0, v_message)
                                v_handlerMessage.b()
                                s_player.g0(v_newPlaybackInfo, 0, false, 5, -9223372036854775807L, -1, false)
                            }
                            // Every re-add path ends here, with the saved position restored and
                            // playback resumed only if it was playing before.
                            s_player.S()
                            s_player.o(5, v_position)
                            if (v_shouldAutoPlay) {
                                s_player.m()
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
                    val snackbar = b3.j_2.f(activity.findViewById(android.R.id.content), "تعذر تغيير نسبة العرض")
                    snackbar.i.setAnimationMode(1)
                    snackbar.g()
                }
            }
            6 -> {
                (target as Dialog).dismiss()
            }
            7 -> {
                val delegate = target as c3.c_2
                delegate.i?.let {
                    it.text?.clear()
                    delegate.p()
                }
            }
            8 -> {
                (target as c3.i).t()
            }
            9 -> {
                val delegate = target as c3.u_2
                delegate.f?.let {
                    // selectionEnd is captured before the transformation changes so the cursor can
                    // be put back afterwards.
                    val pos = it.selectionEnd
                    if (it.transformationMethod is PasswordTransformationMethod) {
                        it.transformationMethod = null
                    } else {
                        it.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, and then no position is
                    // restored.
                    if (pos >= 0) it.setSelection(pos)
                    delegate.p()
                }
            }
            10 -> {
                (target as com.google.android.material.datepicker.k_2).K()
            }
            11 -> {
                val controlView = target as s1.p_2
                controlView.o(!controlView.v0)
            }
            12 -> {
                val controlView = (target as s1.e_2).g
                val player = controlView.u0
                if (player != null) {
                    if ((player as J1.h_2).g(29)) {
                        val trackSelectionParameters = (controlView.u0 as u0.z_2).M()
                        val player2 = controlView.u0
                        val builder = D0.j_2(trackSelectionParameters as D0.k_2)
                        builder.b(1)
                        builder.j(1, false)
                        (player2 as u0.z_2).b0(builder.a())
                        
                        (controlView.q.f as Array<String>)[1] = controlView.getResources().getString(R.string.m3u_tracks_preferred_language_default)
                        controlView.v.dismiss()
                    }
                }
            }
            13 -> {
                val holder = target as s1.k_2
                val controlView = holder.x
                val position = holder.d()
                val anchorView = controlView.K
                // Rows 0 and 1 open their sub-menu anchored to K. Any other row only dismisses the
                // popup.
                if (position == 0) {
                    val r = controlView.r
                    controlView.e(r, anchorView)
                } else if (position == 1) {
                    val t = controlView.t
                    controlView.e(t, anchorView)
                } else {
                    controlView.v.dismiss()
                }
            }
            14 -> {
                val controlView = (target as s1.e_2).g
                val player = controlView.u0
                if (player != null) {
                    if ((player as J1.h_2).g(29)) {
                        val trackSelectionParameters = (controlView.u0 as u0.z_2).M()
                        val player2 = controlView.u0
                        val builder = D0.j_2(trackSelectionParameters as D0.k_2)
                        builder.b(3)
                        builder.e()
                        builder.g()
                        builder.i()
                        (player2 as u0.z_2).b0(builder.a())
                        controlView.v.dismiss()
                    }
                }
            }
            else -> {
                val controller = target as s1.u_2
                controller.g()
                // g() runs for every view. Only the skip-forward and skip-back ids also start an
                // animation.
                if (view.id == R.id.ll_skip_forward) {
                    controller.q.start()
                } else if (view.id == R.id.ll_skip_back) {
                    controller.r.start()
                }
            }
        }
    }
}
