/*
 * Completion callback for one sync step, receiving that step's Boolean result and storing it in a
 * shared flag. Modes 0 and 1 then show that step's done or failed text and launch the next
 * SyncStepTask in the activity scope. The task receives flagB, flagC and the freshly set flag, so
 * every result gathered so far travels forward. Any other mode is the last step and posts
 * SyncFinishRunnable to show the summary.
 */
package app.jobs;

import android.app.Activity;

import com.ali.royaltv.activities.SyncActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SyncFlagCallback implements Function1 {
    public final int mode;
    public final Ref.BooleanRef flagA;
    public final SyncActivity activity;
    public final Ref.BooleanRef flagB;
    public final Ref.BooleanRef flagC;

    public SyncFlagCallback(Ref.BooleanRef flagA, SyncActivity syncActivity, Ref.BooleanRef flagB, Ref.BooleanRef flagC, int mode) {
        this.mode = mode;
        this.flagA = flagA;
        this.activity = syncActivity;
        this.flagB = flagB;
        this.flagC = flagC;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        // The argument must be a Boolean: another type fails the cast and null fails the unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (currentMode) {
            case 0:
                Ref.BooleanRef flagRef = this.flagA;
                // The flag is set before the UI runnable and the next task that read it are
                // started.
                flagRef.element = booleanValue;
                SyncActivity syncActivity = this.activity;
                // Mode 0 shows the channels done or failed text, and the next task gets mode 1.
                syncActivity.runOnUiThread(new UiUpdateRunnable(booleanValue, syncActivity, 0));
                BuildersKt.launch(syncActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncStepTask(syncActivity, this.flagB, this.flagC, flagRef, null, 1));
                break;
            case 1:
                Ref.BooleanRef flagRef2 = this.flagA;
                flagRef2.element = booleanValue;
                SyncActivity syncActivity2 = this.activity;
                // Mode 1 shows the movies text, and the next task gets mode 0.
                syncActivity2.runOnUiThread(new UiUpdateRunnable(booleanValue, syncActivity2, 1));
                BuildersKt.launch(syncActivity2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncStepTask(syncActivity2, this.flagB, this.flagC, flagRef2, null, 0));
                break;
            default:
                Ref.BooleanRef flagRef3 = this.flagA;
                flagRef3.element = booleanValue;
                // The slot order is the activity, then flagB, flagC and this step's flag, which is
                // the order SyncFinishRunnable's mode 0 casts them in.
                SyncFinishRunnable syncFinishRunnable = new SyncFinishRunnable(this.activity, this.flagB, this.flagC, flagRef3, 0);
                Activity syncActivity3 = this.activity;
                syncActivity3.runOnUiThread(syncFinishRunnable);
                break;
        }
        return unit;
    }
}
