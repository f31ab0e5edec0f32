/*
 * Makes UI updates for MediaDetailsActivity after a load ends. Every kind first shows the grid
 * through showGrid. Kind 0 stops there, while every other kind also shows a short error toast.
 */
package app.jobs;

import android.widget.Toast;

import com.ali.royaltv.activities.MediaDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MediaDetailsToastRunnable implements Runnable {

    public final int kind;

    public final MediaDetailsActivity activity;

    public MediaDetailsToastRunnable(MediaDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void run() {
        // Any kind other than 0 and 1 takes the data-error branch.
        switch (kind) {
            case 0: {
                MediaDetailsActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MediaDetailsActivity.showGrid(activity);
                return;
            }
            case 1: {
                final MediaDetailsActivity act = this.activity;
                Intrinsics.checkNotNullParameter(act, "this$0");
                MediaDetailsActivity.showGrid(act);
                // The Arabic message reports an error while fetching episodes. The default branch
                // reports one while fetching data.
                Toast.makeText(act, "حدث خطأ أثناء جلب الحلقات!", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                final MediaDetailsActivity act = this.activity;
                Intrinsics.checkNotNullParameter(act, "this$0");
                MediaDetailsActivity.showGrid(act);
                Toast.makeText(act, "حدث خطأ أثناء جلب البيانات!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
