/*
 * Hides the fullscreen title in two self-chaining steps: action 0 fades the title to alpha 0 over
 * 500 ms and, as the fade's end action, runs a new TitleHideRunnable with action 1, which sets the
 * title GONE.
 */
package app.jobs;

import android.view.View;
import android.widget.TextView;

import com.ali.royaltv.activities.FullScreenLiveActivity;

import kotlin.jvm.internal.Intrinsics;
import cards.FullScreenLiveBinding;

public final class TitleHideRunnable implements Runnable
{
    public final int action;
    public final FullScreenLiveActivity activity;

    public TitleHideRunnable(final FullScreenLiveActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                final FullScreenLiveBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView)binding.titleView).animate().alpha(0.0f).setDuration(500L).withEndAction(new TitleHideRunnable(this.activity, 1)).start();
                break;
            }

            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                final FullScreenLiveBinding binding2 = this.activity.binding;
                if (binding2 != null) {
                    ((TextView)binding2.titleView).setVisibility(View.GONE);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
