/*
 * Runs focus steps for MediaListActivity's two grids, chosen by kind. Kinds 0 and 1 select a
 * position and then post a second instance, kind 2 or 3, which finds the view at that position and
 * requests focus on it. Splitting the work this way lets the grid lay out the selected child
 * before it is looked up. Kind 0 targets header position 1 and kind 1 targets row position 0. An
 * uninitialized grid or adapter throws.
 */
package app.jobs;

import android.view.View;

import androidx.leanback.widget.BaseGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.ali.royaltv.activities.MediaListActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ListFocusRequester implements Runnable {

    public final int kind;

    public final MediaListActivity activity;

    public ListFocusRequester(MediaListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void run() {
        int kind = this.kind;
        MediaListActivity activity = this.activity;
        switch (kind) {
            case 0: {
                BaseGridView headersList = activity.headersList;
                if (headersList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headersList");
                    throw null;
                }
                // Position 1, not 0, is selected in the headers. The follow-up in kind 2 focuses
                // the same position, so the two numbers must change together.
                headersList.setSelectedPosition(1);
                BaseGridView headersView = activity.headersList;
                if (headersView != null) {
                    // The header focus waits 100 ms rather than the next turn of the queue, giving
                    // the grid time to lay out after the selection change before kind 2 looks for
                    // the view.
                    headersView.postDelayed(new ListFocusRequester(activity, 2), 100L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("headersList");
                    throw null;
                }
            }
            case 1: {
                MediaAdapter rowsAdapter = activity.rowsAdapter;
                if (rowsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rowsAdapter");
                    throw null;
                }
                // With no rows there is nothing to select, so the step ends without touching the
                // rows grid or posting a follow-up.
                if (((ArrayList) rowsAdapter.items).size() > 0) {
                    BaseGridView rowsList = activity.rowsList;
                    if (rowsList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rowsList");
                        throw null;
                    }
                    rowsList.setSelectedPosition(0);
                    BaseGridView rowsView = activity.rowsList;
                    if (rowsView != null) {
                        rowsView.post(new ListFocusRequester(activity, 3));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rowsList");
                        throw null;
                    }
                }
                return;
            }
            case 2: {

                Intrinsics.checkNotNullParameter(activity, "this$0");
                RecyclerView recyclerView3 = activity.headersList;
                if (recyclerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headersList");
                    throw null;
                }
                RecyclerView.LayoutManager headersLayout = recyclerView3.getLayoutManager();
                // findViewByPosition returns null when position 1 is not laid out yet or the
                // layout manager is missing. In that case focus is simply not moved, and there is
                // no retry.
                View headerView = headersLayout != null ? headersLayout.findViewByPosition(1) : null;
                if (headerView != null) {
                    headerView.requestFocus();
                }
                return;
            }
            // Any kind other than 0, 1 and 2 lands here; kind 1 is the one that posts it.
            default: {

                Intrinsics.checkNotNullParameter(activity, "this$0");
                RecyclerView recyclerView2 = activity.rowsList;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rowsList");
                    throw null;
                }
                RecyclerView.LayoutManager rowsLayout = recyclerView2.getLayoutManager();
                View rowView = rowsLayout != null ? rowsLayout.findViewByPosition(0) : null;
                if (rowView != null) {
                    rowView.requestFocus();
                }
                return;
            }
        }
    }
}
