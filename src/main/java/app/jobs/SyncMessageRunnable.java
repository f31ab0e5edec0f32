/*
 * Shows which category the sync is loading before any percentage is known: mode 0 shows channels,
 * mode 1 movies and any other value series. It writes to the same status text that
 * ProgressTextRunnable and UiUpdateRunnable later overwrite, and it is run through runOnUiThread.
 */
package app.jobs;

import android.widget.TextView;

import app.bindings.ScreenBinding;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.SyncActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SyncMessageRunnable implements Runnable {
    public final int mode;
    public final SyncActivity activity;

    public SyncMessageRunnable(SyncActivity syncActivity, int mode) {
        this.mode = mode;
        this.activity = syncActivity;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        SyncActivity syncActivity = this.activity;
        switch (currentMode) {
            case 0:
                Intrinsics.checkNotNullParameter(syncActivity, "this$0");
                ScreenBinding binding = syncActivity.binding;
                // In every branch, an unassigned binding throws an uninitialised-property
                // exception instead of writing the text.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.second).setText(syncActivity.getString(R.string.sync_loading_channels));
                break;
            case 1:
                ScreenBinding binding2 = syncActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding2.second).setText(syncActivity.getString(R.string.sync_loading_movies));
                break;
            default:
                ScreenBinding binding3 = syncActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding3.second).setText(syncActivity.getString(R.string.sync_loading_series));
                break;
        }
    }
}
