/*
 * Holds two unrelated UI jobs behind one Runnable, with kind deciding how target, data and extra
 * are cast. Kind 0 treats them as a MediaDetailsActivity, an episode ArrayList and a MediaItem,
 * and adds a sorted episode row to the details list. Kind 2 treats them as a DialogActionBinding,
 * a Context and a Dialog, and turns the action label into a ready play button. Any other kind,
 * including 1, does nothing.
 */
package app.jobs;

import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.window.SurfaceSyncGroup;

import app.tv.rows.DialogActionClickListener;
import app.tv.rows.EpisodeRow;
import app.tv.rows.RowItemsAdapter;
import app.tv.rows.TypeMatchPredicate;
import common.DialogActionBinding;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import model.MediaItem;
import ordering.SelectorComparator;
import sorting.SortKeySelector;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.MediaDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

public final class MultiTaskRunnable implements Runnable {

    public final int kind;

    /**
     * The meaning and type of target, data and extra depend on kind. A mismatched kind fails with
     * ClassCastException in run.
     */
    public final Object target;
    public final Object data;
    public final Object extra;

    public MultiTaskRunnable(Object target, Object data, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                MediaDetailsActivity activity = (MediaDetailsActivity) this.target;

                ArrayList episodes = (ArrayList) this.data;

                MediaItem mediaItem = (MediaItem) this.extra;

                // The grid is shown before the empty check, so it appears even when no episodes
                // arrived.
                MediaDetailsActivity.showGrid(activity);
                if (episodes.isEmpty()) return;

                SortKeySelector keySelector = new SortKeySelector(1);
                SelectorComparator comparator = new SelectorComparator(1, keySelector);

                List series;
                if (episodes.size() <= 1) {
                    series = CollectionsKt.toList(episodes);
                } else {
                    // Sorting a copied array leaves the caller's episodes list in its original
                    // order. Arrays.sort on objects is stable, so episodes with equal keys keep
                    // their relative order.
                    Object[] array = episodes.toArray(new Object[0]);
                    Intrinsics.checkNotNullParameter(array, "<this>");
                    if (array.length > 1) {
                        Arrays.sort(array, comparator);
                    }
                    series = ArraysKt.asList(array);
                }
                List sortedEpisodes = series;
                RowItemsAdapter adapter = activity.mediaDetailsAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaDetailsAdapter");
                    throw null;
                }
                ArrayList items = adapter.items;
                Context context = activity;
                if (!sortedEpisodes.isEmpty()) {
                    // Items matched by TypeMatchPredicate(1) are removed before the new row is
                    // appended.
                    CollectionsKt.removeAll(items, new TypeMatchPredicate(1));
                    // The title is formatted with the episode count; for example, twelve sorted
                    // episodes pass 12.
                    String string = context.getString(R.string.details_episodes_title, sortedEpisodes.size());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    items.add(new EpisodeRow(string, sortedEpisodes, mediaItem));
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 2: {
                DialogActionBinding actionBinding = (DialogActionBinding) this.target;

                Context context = (Context) this.data;

                Dialog dialog = (Dialog) this.extra;

                TextView statusText = (TextView) actionBinding.actionText;
                String localizedText = context.getString(R.string.lb_playback_controls_play);
                Intrinsics.checkNotNullExpressionValue(localizedText, "getString(...)");
                // Locale.ROOT keeps upper-casing the same in every device language. For example,
                // an i is never turned into the dotted capital İ used in Turkish.
                String upperCase = localizedText.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                statusText.setText(upperCase);
                statusText.setEnabled(true);

                ProgressBar progress = (ProgressBar) actionBinding.progressBar;
                // The spinner is hidden once the label is enabled. setIndeterminate(true) leaves
                // it in indeterminate mode for whenever it is shown again.
                progress.setVisibility(View.GONE);
                progress.setIndeterminate(true);

                // DialogActionClickListener of kind 2 gets the context and dialog it acts on when
                // the label is clicked.
                statusText.setOnClickListener(new DialogActionClickListener(context, 2, dialog));
                return;
            }
        }
    }
}
