/*
 * Reports a finished sync step by replacing the sync status text with a done or failed message
 * chosen by a boolean. Mode 0 covers channels and mode 1 movies. The two-argument constructor sets
 * mode 2, which falls into the default branch and does nothing. SyncFlagCallback creates the mode
 * 0 and 1 instances after storing the step's result and runs them on the UI thread.
 */
package app.jobs;

import android.widget.TextView;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.SyncActivity;

import kotlin.jvm.internal.Intrinsics;

import app.bindings.ScreenBinding;

public final class UiUpdateRunnable implements Runnable {
    public final int mode;
    /**
     * Typed as Object so the two-argument constructor accepts any source; modes 0 and 1 cast it to
     * SyncActivity.
     */
    public final Object activity;
    /**
     * true selects the done text and false the failed text.
     */
    public final boolean flag;

    /**
     * Always mode 2, so run uses neither the stored source nor the flag.
     */
    public UiUpdateRunnable(Object source, boolean flag) {
        this.mode = 2;
        this.activity = source;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        boolean enabled = this.flag;
        Object obj = this.activity;
        switch (currentMode) {
            case 0:
                SyncActivity syncActivity = (SyncActivity) obj;
                Intrinsics.checkNotNullParameter(syncActivity, "this$0");
                // Each branch ends in break, so channels results never fall through into the
                // movies case.
                if (enabled) {
                    ScreenBinding binding = syncActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding.second).setText(syncActivity.getString(R.string.sync_channels_done));
                    break;
                } else {
                    ScreenBinding binding2 = syncActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding2.second).setText(syncActivity.getString(R.string.sync_channels_failed));
                    break;
                }
            case 1:
                SyncActivity syncActivity2 = (SyncActivity) obj;
                if (enabled) {
                    ScreenBinding binding3 = syncActivity2.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding3.second).setText(syncActivity2.getString(R.string.sync_movies_done));
                    break;
                } else {
                    ScreenBinding binding4 = syncActivity2.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding4.second).setText(syncActivity2.getString(R.string.sync_movies_failed));
                    break;
                }
            default:
                break;
        }
    }

    /**
     * The mode is taken from the caller; values other than 0 and 1 behave like mode 2 and do
     * nothing.
     */
    public UiUpdateRunnable(boolean flag, SyncActivity syncActivity, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.activity = syncActivity;
    }
}
