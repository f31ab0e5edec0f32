/*
 * One Function0 serves several activities: the kind fixed at construction picks a branch in
 * invoke, and that branch casts owner to the activity class it expects. A kind paired with the
 * wrong activity therefore fails with ClassCastException only when invoked. Each call to invoke
 * does its work afresh, and nothing is cached here.
 */
package app.jobs;

import app.jobs.BaseActivity;

import com.ali.royaltv.activities.MediaListActivity;
import com.ali.royaltv.activities.SplashActivity;
import com.ali.royaltv.activities.SyncActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import listing.MediaListBinding;

/**
 * Lazily supplies a value chosen by kind: a MediaListBinding, the UserPrefs preferences, or
 * Unit after starting a sync. Any other kind calls reportFullyDrawn and returns null.
 */
public final class ActivityInitializer implements Function0<Object> {

    public final int kind;

    public final BaseActivity owner;

    public ActivityInitializer(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 1 opens the preferences with mode 0, the private mode, so only this app can read them.
     * Kind 2 starts a new sync on every call.
     */
    @Override public final Object invoke() {
        int kind = this.kind;
        BaseActivity owner = this.owner;
        switch (kind) {
            case 0: {
                MediaListActivity activity = (MediaListActivity) owner;
                return new MediaListBinding(activity);
            }
            case 1: {
                Intrinsics.checkNotNullParameter((SplashActivity) owner, "this$0");
                return ((SplashActivity) owner).getSharedPreferences("UserPrefs", 0);
            }
            case 2: {
                SyncActivity activity = (SyncActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SyncActivity.startSync(activity);
                return Unit.INSTANCE;
            }
            default: {
                owner.reportFullyDrawn();
                return null;
            }
        }
    }
}
