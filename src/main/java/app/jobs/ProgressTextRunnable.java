/*
 * Writes a loading percentage into the sync screen's status text. Mode 0 labels it as movies and
 * any other mode as series, with the number appended in parentheses; for example, percent 42 gives
 * the label followed by " (42%)". SyncProgressCallback creates these runnables and runs them
 * through runOnUiThread.
 */
package app.jobs;

import android.widget.TextView;

import app.bindings.ScreenBinding;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.SyncActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressTextRunnable implements Runnable {
    public final int mode;
    public final SyncActivity activity;
    /**
     * Shown exactly as given, with no clamping to the range 0 to 100.
     */
    public final int percent;

    public ProgressTextRunnable(SyncActivity syncActivity, int percent, int mode) {
        this.mode = mode;
        this.activity = syncActivity;
        this.percent = percent;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        SyncActivity syncActivity = this.activity;
        switch (currentMode) {
            case 0:
                ScreenBinding binding = syncActivity.binding;
                // A null binding throws an uninitialised-property exception instead of writing the
                // text.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.second).setText(syncActivity.getString(R.string.sync_loading_movies) + " (" + this.percent + "%)");
                break;
            default:
                ScreenBinding binding2 = syncActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding2.second).setText(syncActivity.getString(R.string.sync_loading_series) + " (" + this.percent + "%)");
                break;
        }
    }
}
