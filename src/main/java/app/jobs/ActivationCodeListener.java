/*
 * Waits for a splash animation to finish and then takes one of two paths. If no activation code is
 * held, it lets the splash screen continue straight away. Otherwise it builds an activation
 * request with the code, MAC address, serial number and device model, and hands it to an
 * ActivationJob launched on the IO dispatcher. Only the end callback does any work; the start,
 * repeat and cancel callbacks only null-check their argument.
 */
package app.jobs;

import android.animation.Animator;
import android.net.Uri;
import android.os.Build;

import com.ali.royaltv.activities.SplashActivity;

import app.network.ApiClient;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ActivationCodeListener implements Animator.AnimatorListener {
    /**
     * Read only in onAnimationEnd, where a code with no characters selects the path that needs no
     * network call.
     */
    public final String activationCode;
    public final SplashActivity activity;
    public final String macAddress;
    public final String serialNumber;

    public ActivationCodeListener(String activationCode, SplashActivity splashActivity, String macAddress, String serialNumber) {
        String model = Build.MODEL;
        this.activationCode = activationCode;
        this.activity = splashActivity;
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        String code = this.activationCode;
        int length = code.length();
        SplashActivity splashActivity = this.activity;
        // A code of length zero skips the request entirely and hands control back through
        // SplashActivity.proceedWithoutActivation. The return stops the activation job below from
        // also being launched.
        if (length <= 0) {
            SplashActivity.proceedWithoutActivation(splashActivity);
            return;
        }
        String model = Build.MODEL;
        // Build.MODEL is checked before it is encoded, so a null model throws here instead of
        // producing a request without that value.
        Intrinsics.checkNotNull(model);
        // query values are encoded so that spaces or '&' in them cannot break or alter the request
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivationJob(2, null, ApiClient.url("http://panel.example/api/api_box_v1.php?mode=active&code=" + Uri.encode(code) + "&mac=" + Uri.encode(this.macAddress) + "&sn=" + Uri.encode(this.serialNumber) + "&model=" + Uri.encode(model)), splashActivity, 0));
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
