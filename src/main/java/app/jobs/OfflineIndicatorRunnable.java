/*
 * Posted tasks toggle the offline and info views on the live screen, chosen by action: 0 shows the
 * offline icon and message, 1 hides both, and any other value hides the info panel. Each step
 * reads activity.binding again and throws if it has not been initialized.
 */
package app.jobs;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.royaltv.activities.LiveActivity;

import databinding.LiveBinding;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineIndicatorRunnable implements Runnable
{
    public final int action;
    public final LiveActivity activity;

    public OfflineIndicatorRunnable(final LiveActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                final LiveBinding binding = this.activity.binding;
                // Kotlin's lateinit check: an unset binding throws
                // UninitializedPropertyAccessException instead of a NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.offlineIcon.setVisibility(View.VISIBLE);
                final LiveBinding binding2 = this.activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.offlineMessage.setVisibility(View.VISIBLE);
                // Only the show path writes a log line.
                Log.d("LivePlayer", "Showing offline indicators");
                return;
            }

            case 1: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                final LiveBinding binding3 = this.activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // GONE rather than INVISIBLE, so the hidden views give up their layout space.
                binding3.offlineIcon.setVisibility(View.GONE);
                final LiveBinding binding4 = this.activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.offlineMessage.setVisibility(View.GONE);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                final LiveBinding binding5 = this.activity.binding;
                // The info panel root is cast to LinearLayout before it is hidden; the offline
                // views stay as they are.
                if (binding5 != null) {
                    ((LinearLayout)binding5.infoPanel.root).setVisibility(View.GONE);


                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
