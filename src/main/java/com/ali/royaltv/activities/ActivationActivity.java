/*
 * Runs the device activation screen and stores a successful activation. onCreate inflates the
 * layout, checks that every required view is present and builds the binding. It then shows the
 * device identity if phone-state permission is already granted, or asks for it, and hands the
 * activate button to shared focus and click listeners. performActivation blocks the calling thread
 * on StartupCoroutine.activate until it answers. saveActivation resets the loading UI and, when
 * the answer carries an expiry, writes the activation to "UserPrefs" and copies it to "UserBackup"
 * before moving on to SyncActivity. Coroutines launched from this activity's scope run on the main
 * thread until onDestroy cancels the shared job.
 */
package com.ali.royaltv.activities;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.JobKt;

import app.jobs.ButtonClickListener;
import app.jobs.BaseActivity;
import com.ali.royaltv.R;
import app.jobs.SharedFocusListener;

import app.jobs.StartupCoroutine;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.DeviceIdentity;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.concurrent.CancellationException;

import bindings.ActivationBinding;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ActivationActivity extends BaseActivity implements CoroutineScope {
    public ActivationBinding binding;
    public Animation animation;
    public SharedPreferences sharedPreferences;
    /**
     * Parent of every coroutine launched through this scope; it is created with no parent of its
     * own.
     */
    public final CompletableJob job = JobKt.Job(null);

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Combining the main dispatcher with the job means cancelling the job also cancels every
        // coroutine launched from this activity.
        return Dispatchers.getMain().plus(job);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any coroutine still running in this scope once the activity is gone, so none of
        // them touches the destroyed views.
        job.cancel(new CancellationException("Job was cancelled"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; setContentView attaches the root once the binding has been
        // built.
        View root = getLayoutInflater().inflate(R.layout.activation_main, null, false);
        // missingId is moved to each view's id just before that view is looked up, so the first
        // lookup that returns null leaves its id here. For example, if activation_code_input is
        // absent, the exception below names activation_code_input.
        int missingId = R.id.activation_title;
        if ((TextView) root.findViewById(R.id.activation_title) != null) {
            missingId = R.id.activation_loading;
            FrameLayout loadingFrame = (FrameLayout) root.findViewById(R.id.activation_loading);
            if (loadingFrame != null) {
                missingId = R.id.activation_code_input;
                EditText codeInput = (EditText) root.findViewById(R.id.activation_code_input);
                if (codeInput != null) {
                    missingId = R.id.activation_device_info;
                    TextView infoText = (TextView) root.findViewById(R.id.activation_device_info);
                    if (infoText != null) {
                        missingId = R.id.activation_error_text;
                        TextView statusText = (TextView) root.findViewById(R.id.activation_error_text);
                        if (statusText != null) {
                            missingId = R.id.activation_button;
                            FrameLayout buttonFrame = (FrameLayout) root.findViewById(R.id.activation_button);
                            if (buttonFrame != null) {
                                missingId = R.id.activation_button_label;
                                TextView buttonText = (TextView) root.findViewById(R.id.activation_button_label);
                                if (buttonText != null) {
                                    // Assumes the layout's root element is a LinearLayout; any
                                    // other type throws ClassCastException here.
                                    LinearLayout rootLayout = (LinearLayout) root;
                                    binding = new ActivationBinding(rootLayout, loadingFrame, codeInput,
                                            infoText, statusText, buttonFrame, buttonText);
                                    setContentView(rootLayout);

                                    // The device info text is filled only when the permission is
                                    // already granted; otherwise a request with code 1 is sent and
                                    // the text stays unset in this method.
                                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                        ((TextView) binding.deviceInfoView).setText(DeviceIdentity.macAddress() + " - " + DeviceIdentity.serialNumber(this));
                                    } else {
                                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                                    }

                                    animation = AnimationUtils.loadAnimation(this, R.anim.activation_shake);
                                    // The same "UserPrefs" file that saveActivation writes the
                                    // activation into.
                                    sharedPreferences = getSharedPreferences("UserPrefs", MODE_PRIVATE);

                                    ((FrameLayout) binding.activateButton).setOnFocusChangeListener(new SharedFocusListener(0, this));
                                    ((FrameLayout) binding.activateButton).setOnClickListener(new ButtonClickListener(0, this));
                                    // Returning here skips the failure path, which is reached only
                                    // when a lookup above returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" form of the missing id.
        String missingViewName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

    /** The shake played on the error text (anim activation_shake). */
    public final Animation getShakeAnimation() {
        return animation;
    }

    /**
     * Sends the activation request and blocks the calling (background) thread until it is answered.
     * Returns the server's answer; a refusal throws with the server's error code as its message.
     */
    public final JsonElement performActivation(HashMap<String, String> params) throws InterruptedException {
        // runBlocking with EmptyCoroutineContext builds its own context instead of using this
        // activity's scope, so cancelling the job in onDestroy does not cancel a call already in
        // progress.
        return (JsonElement) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> StartupCoroutine.INSTANCE.activate(this, params, continuation));
    }

    /** Saves a successful answer for this screen; see the static form. */
    public final void saveActivation(JsonElement data, String code) {
        saveActivation(this, data, code);
    }

    /**
     * Resets the UI first (hides loading, re-enables the button, shows its label) so the screen is
     * usable again even when nothing ends up saved.
     */
    public static final void saveActivation(ActivationActivity activity, JsonElement data, String code) {
        // Runs before the expiry check, so it happens even for an answer that is not saved.
        activity.clearLocalData();

        ((FrameLayout) activity.binding.loadingView).setVisibility(View.GONE);
        ((FrameLayout) activity.binding.activateButton).setEnabled(true);
        ((TextView) activity.binding.activateLabel).setVisibility(View.VISIBLE);

        // getAsJsonObject throws if the answer is not a JSON object. For example, {"expire":"x"}
        // gives "x", and {} gives null.
        JsonElement expireField = data.getAsJsonObject().get("expire");
        String expire = expireField != null ? expireField.getAsString() : null;
        // Without an expiry nothing is stored and the user stays on this screen with the button
        // enabled.
        if (expire == null) return;

        SharedPreferences.Editor editor = activity.sharedPreferences.edit();
        editor.putBoolean("isLoggedIn", true);
        editor.putString("activationCode", code);
        editor.putString("expireDate", expire);
        // apply updates the in-memory preferences at once and writes to disk later, so the reads
        // from "UserPrefs" below already see these values.
        editor.apply();

        SharedPreferences userPrefs = activity.getSharedPreferences("UserPrefs", MODE_PRIVATE);
        SharedPreferences.Editor userPrefsEditor = userPrefs.edit();

        // Mirror the saved activation into the backup preferences
        SharedPreferences userPrefsCopy = activity.getSharedPreferences("UserPrefs", MODE_PRIVATE);
        SharedPreferences.Editor userBackup = activity.getSharedPreferences("UserBackup", MODE_PRIVATE).edit();
        // The values read back are the ones just stored; the "" default is used only if a key is
        // absent.
        userBackup.putString("activationCode", userPrefsCopy.getString("activationCode", ""));
        userBackup.putString("expireDate", userPrefsCopy.getString("expireDate", ""));
        userBackup.apply();

        // The activity finishes after starting SyncActivity, so Back does not return to
        // activation.
        activity.startActivity(new Intent(activity, SyncActivity.class));
        activity.finish();
    }
}
