/*
 * Progress callback for sync steps that turns an Integer into a UI-thread update. Mode 0 ignores
 * the value and shows only the channels loading text. Mode 1 shows a movies percentage and any
 * other mode a series percentage.
 */
package app.jobs;

import com.ali.royaltv.activities.SyncActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SyncProgressCallback implements Function1 {
    public final int mode;
    public final SyncActivity activity;

    public SyncProgressCallback(SyncActivity syncActivity, int mode) {
        this.mode = mode;
        this.activity = syncActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int percent;
        int currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        SyncActivity syncActivity = this.activity;
        switch (currentMode) {
            // In mode 0 the Integer is dereferenced only so that a null argument throws; its value
            // is never shown.
            case 0:
                ((Integer) obj).getClass();
                syncActivity.runOnUiThread(new SyncMessageRunnable(syncActivity, 0));
                return unit;
            case 1:
                // The value is passed through unchanged, e.g. 42 becomes " (42%)" after the movies
                // label.
                percent = ((Integer) obj).intValue();
                syncActivity.runOnUiThread(new ProgressTextRunnable(syncActivity, percent, 0));
                return unit;
            default:
                percent = ((Integer) obj).intValue();
                syncActivity.runOnUiThread(new ProgressTextRunnable(syncActivity, percent, 1));
                return unit;
        }
    }
}
