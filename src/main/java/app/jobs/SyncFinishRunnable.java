/*
 * Final UI step of a sync run, posted to the UI thread when the last step reports. It hides and
 * pauses the loading animation and picks a summary text from three success flags. It then shows
 * the text, clears syncStarted and launches a SyncRedirectJob in the activity's scope. The four
 * constructor slots are untyped: mode 0 expects the activity first and the three flags after it,
 * and any other mode does nothing.
 */
package app.jobs;

import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ali.royaltv.R;
import com.ali.royaltv.activities.SyncActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.bindings.ScreenBinding;

public final class SyncFinishRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SyncFinishRunnable(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SyncActivity syncActivity = (SyncActivity) this.first;
                // The flags are Ref holders shared with the SyncFlagCallback instances, which
                // store each step's result in them.
                Ref.BooleanRef firstFlag = (Ref.BooleanRef) this.second;
                Ref.BooleanRef secondFlag = (Ref.BooleanRef) this.third;
                Ref.BooleanRef thirdFlag = (Ref.BooleanRef) this.fourth;
                ScreenBinding binding = syncActivity.binding;
                String bindingName = "binding";
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(bindingName);
                    throw null;
                }
                ((LottieAnimationView) binding.first).setVisibility(View.GONE);
                ScreenBinding binding2 = syncActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(bindingName);
                    throw null;
                }
                LottieAnimationView lottieAnimationView = (LottieAnimationView) binding2.first;
                lottieAnimationView.pauseAnimation();
                // All three flags true gives the all-done text, any mix gives the partial text,
                // and none gives the failed text; e.g. true, false, true yields partial.
                String string = (firstFlag.element && secondFlag.element && thirdFlag.element) ? syncActivity.getString(R.string.sync_result_all_done) : (firstFlag.element || secondFlag.element || thirdFlag.element) ? syncActivity.getString(R.string.sync_result_partial) : syncActivity.getString(R.string.sync_result_all_failed);
                Intrinsics.checkNotNull(string);
                ScreenBinding binding3 = syncActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(bindingName);
                    throw null;
                }
                ((TextView) binding3.second).setText(string);
                // Cleared after the summary text is set and before the redirect job is launched.
                syncActivity.syncStarted = false;
                new SyncRedirectJob(1, syncActivity).launchIn(syncActivity.scope);
                break;
            // Modes other than 0 are a no-op.
            default:
                break;
        }
    }
}
