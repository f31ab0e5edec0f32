/*
 * Selects a header position in MediaListActivity and then focuses the view at it, in two steps.
 * Kind 0 selects the position and posts a kind 1 copy carrying the same position. The copy runs on
 * a later turn of the message queue, after the grid has had a chance to lay out that child. Unlike
 * ListFocusRequester, the position is a constructor argument and the follow-up is posted with no
 * delay.
 */
package app.jobs;

import android.view.View;

import androidx.leanback.widget.BaseGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.ali.royaltv.activities.MediaListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ListFocusRunnable implements Runnable {

    // 0 = select the header position, 1 = focus the view at that position
    public final int kind;

    public final MediaListActivity activity;

    /**
     * The header index used by both steps; it is passed unchanged to the follow-up instance.
     */
    public final int position;

    public ListFocusRunnable(MediaListActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override public final void run() {
        int kind = this.kind;
        int position = this.position;
        MediaListActivity activity = this.activity;
        switch (kind) {
            case 0: {
                BaseGridView headersList = activity.headersList;
                if (headersList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headersList");
                    throw null;
                }
                headersList.setSelectedPosition(position);
                BaseGridView headersView = activity.headersList;
                if (headersView != null) {
                    headersView.post(new ListFocusRunnable(activity, position, 1));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("headersList");
                    throw null;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RecyclerView recyclerView = activity.headersList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headersList");
                    throw null;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // If the header at position is not laid out, or the grid has no layout manager,
                // nothing receives focus and no retry follows.
                View focusView = layoutManager != null ? layoutManager.findViewByPosition(position) : null;
                if (focusView != null) {
                    focusView.requestFocus();
                }
                return;
            }
        }
    }
}
