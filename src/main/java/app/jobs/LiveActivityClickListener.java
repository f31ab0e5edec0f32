/*
 * One click listener class serves two live-screen buttons, chosen by action: 0 enters fullscreen
 * and any other value toggles search.
 */
package app.jobs;

import android.view.View;

import com.ali.royaltv.activities.LiveActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LiveActivityClickListener implements View.OnClickListener
{
    public final int action;
    public final LiveActivity activity;

    public LiveActivityClickListener(final LiveActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick( final View view) {



       switch (action)
        {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.enterFullscreen();
                break;
            }

            // This is the default branch rather than case 1, so every action value except 0
            // toggles search.
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.toggleSearch();
            }
        }
    }
}
