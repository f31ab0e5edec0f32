/*
 * Runs the launch screen. onCreate binds the layout, asks for the phone-state permission if it is
 * not granted, and copies the activation code and expiry date from the UserBackup preferences into
 * UserPrefs. It then starts a one-shot Lottie animation with a fade-in and attaches an
 * ActivationCodeListener that carries the stored code and two device identifiers. The outcome of
 * the subscription check comes back through the public handlers. handleSubscriptionStatus passes
 * the status and expiry on to StartupCoroutine, while the failure handlers and the no-code path
 * all open ActivationActivity and finish this screen.
 */
package com.ali.royaltv.activities;

import app.views.SplashBinding;

import app.jobs.ActivationCodeListener;
import app.jobs.ActivityInitializer;
import app.jobs.BaseActivity;
import com.ali.royaltv.R;
import app.jobs.StartupCoroutine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import app.util.DeviceIdentity;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

public final class SplashActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    /**
     * Built from an ActivityInitializer on the first getValue(); onCreate reads the activation
     * code from the SharedPreferences it yields.
     */
    public final Lazy<Object> prefs;
    public SplashBinding binding;

    static {
        DEFAULT_STATE = 0;
    }

    public SplashActivity() {
        ActivityInitializer initializer = new ActivityInitializer(this, 1);
        // Only wraps the initializer; nothing runs until prefs is first read in onCreate.
        prefs = LazyKt.lazy(initializer);
    }

    public static final void navigateToActivation(SplashActivity activity) {
        activity.startActivity(new Intent(activity, ActivationActivity.class));
        // overridePendingTransition applies the fade animations to this switch. finish() then
        // removes the splash, so Back from the activation screen does not return here.
        activity.overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        activity.finish();
    }

    /** No stored activation code: the activation screen asks for one. */
    public static final void proceedWithoutActivation(SplashActivity activity) {
        navigateToActivation(activity);
    }

    /** Any status but 100 from the subscription check. */
    public static final void handleLoginFailure(SplashActivity activity) {
        navigateToActivation(activity);
    }

    /** The subscription check answered: status 100 logs in, any other status fails. */
    public final void handleSubscriptionStatus(int status, String expire) {
        try {
            // runBlocking holds the calling thread until StartupCoroutine.navigate returns, so
            // this method returns only once navigation has run. An interrupt while waiting is
            // rethrown unchecked as IllegalStateException.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> StartupCoroutine.INSTANCE.navigate(this, status, expire, continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The subscription check answered with an HTTP error. */
    public final void onCheckFailed() {
        navigateToActivation(this);
    }

    /** The subscription check could not be sent or its answer not read. */
    public final void onConnectionError() {
        navigateToActivation(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.splash_main, null, false);
        int missingId = R.id.splash_logo_text;
        TextView logoText = (TextView) inflate.findViewById(R.id.splash_logo_text);
        if (logoText != null) {
            missingId = R.id.splash_animation_view;
            LottieAnimationView animationView = (LottieAnimationView) inflate.findViewById(R.id.splash_animation_view);
            if (animationView != null) {
                RelativeLayout root = (RelativeLayout) inflate;
                binding = new SplashBinding(root, logoText, animationView, root, 6);
                setContentView(root);
                // A result of 0 is PackageManager.PERMISSION_GRANTED. The request is asynchronous,
                // so onCreate carries on and reads the device identifiers below without waiting
                // for the user's answer.
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 1);
                }
                SharedPreferences userPrefs = getSharedPreferences("UserPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(userPrefs, "getSharedPreferences(...)");
                Intrinsics.checkNotNullExpressionValue(userPrefs.edit(), "edit(...)");

                // Restore the saved activation data from the backup preferences.
                SharedPreferences backup = getSharedPreferences("UserBackup", 0);
                SharedPreferences.Editor editor = getSharedPreferences("UserPrefs", 0).edit();
                String activationCode = "";
                // A key absent from UserBackup is written as an empty string, overwriting any
                // value already held in UserPrefs.
                editor.putString("activationCode", backup.getString("activationCode", ""));
                editor.putString("expireDate", backup.getString("expireDate", ""));
                // apply() updates the in-memory UserPrefs at once and writes to disk later, so
                // later reads of UserPrefs in this process already see the copied values.
                editor.apply();

                SplashBinding current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.animationView).setAnimation(R.raw.splash_animation);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.animationView).setRepeatCount(0);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.animationView).playAnimation();
                // One Animation object drives both the root view and the logo text, so the two
                // fade in together.
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_fade_in);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RelativeLayout) current.fadeView).startAnimation(anim);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) current.logoText).startAnimation(anim);

                Object value = prefs.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                // If no code is stored, activationCode keeps the empty string it was given above.
                String storedCode = ((SharedPreferences) value).getString("activationCode", "");
                if (storedCode != null) {
                    activationCode = storedCode;
                }
                SharedPreferences userPrefs2 = getSharedPreferences("UserPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(userPrefs2, "getSharedPreferences(...)");
                Intrinsics.checkNotNullExpressionValue(userPrefs2.edit(), "edit(...)");
                // The MAC address and serial number are what reach the listener, together with the
                // code and this activity.
                String deviceInfo = DeviceIdentity.macAddress();
                String deviceId = DeviceIdentity.serialNumber(this);
                String model = Build.MODEL;
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottieAnimationView lottieView = (LottieAnimationView) current.animationView;
                // The listener is attached last, after playback has already started with playAnimation().
                ActivationCodeListener fetchActivationCode = new ActivationCodeListener(activationCode, this, deviceInfo, deviceId);
                lottieView.addAnimatorListener(fetchActivationCode);
                return;
            }
        }
        // Reached when the logo text or the animation view is missing from splash_main, and
        // reports the first missing view's full resource name.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
