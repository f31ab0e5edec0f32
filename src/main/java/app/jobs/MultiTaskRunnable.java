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

import analytics.PlaybackEventCollector;
import app.tv.rows.DialogActionClickListener;
import app.tv.rows.EpisodeRow;
import app.tv.rows.RowItemsAdapter;
import app.tv.rows.TypeMatchPredicate;
import checks.StateChecks;
import common.EpisodeCardBinding;
import common.LoadInfo;
import common.PeriodId;
import compat.EmojiConfigs;
import compat.SurfaceTransactions;
import emoji.EmojiBackgroundLoader;
import emoji.ExecutorLoaderCallback;
import emoji.FontEmojiConfig;
import emoji.FontMetadataLoader;
import emoji.RepoLoader;
import holders.StateHolder;
import immutable.FrozenArrayList;
import immutable.FrozenList;
import immutable.FrozenListBuilder;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import loading.LoaderCallback;
import media.PeriodInfo;
import media.PlaybackHost;
import models.MediaItem;
import ordering.SelectorComparator;
import playback.SurfaceInvalidator;
import player.PeriodEventForwarder;
import player.PlaybackEngine;
import player.PlayerEventRelay;
import rendering.SurfaceDrawHelper;
import sorting.SortKeySelector;
import surface.SurfaceSyncGroups;
import surface.SyncCompleteCallback;
import transition.EffectsController;
import transition.ViewAnimationInfo;
import video.SurfaceSyncHelper;

import com.ali.royaltv.activities.MediaDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs one of several unrelated tasks chosen by kind. What target, data and extra must be depends
 * on kind, and a mismatch fails with ClassCastException when run. Any kind other than 0 to 5 takes
 * the default branch.
 */
public final class MultiTaskRunnable implements Runnable {

    public final int kind;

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

                // This runs before the empty check, so the grid appears even when no episodes were
                // loaded.
                MediaDetailsActivity.showGrid(activity);
                if (episodes.isEmpty()) return;

                SortKeySelector keySelector = new SortKeySelector(1);
                SelectorComparator comparator = new SelectorComparator(1, keySelector);

                List series;
                // Zero or one episode needs no sorting and is just copied. Larger lists are copied
                // to an array and sorted there, so the incoming list keeps its order.
                if (episodes.size() <= 1) {
                    series = CollectionsKt.toList(episodes);
                } else {
                    Object[] array = episodes.toArray(new Object[0]);
                    Intrinsics.checkNotNullParameter(array, "<this>");
                    if (array.length > 1) {
                        // Arrays.sort on objects is stable, so episodes with equal keys keep their
                        // loaded order.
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
                    // Rows matched by TypeMatchPredicate(1) are dropped first, and the new
                    // EpisodeRow is then appended at the end.
                    CollectionsKt.removeAll(items, new TypeMatchPredicate(1));
                    String string = context.getString(2131951705, sortedEpisodes.size());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    items.add(new EpisodeRow(string, sortedEpisodes, mediaItem));
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 1: {
                EmojiBackgroundLoader loader = (EmojiBackgroundLoader) this.target;
                LoaderCallback callback = (LoaderCallback) this.data;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                try {
                    FontEmojiConfig config = EmojiConfigs.create(loader.context);
                    // A missing config is thrown so that it takes the same failure path as any
                    // other setup error.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader fontLoader = (FontMetadataLoader) (RepoLoader) config.metadataLoader;
                    // The executor is set under the loader's lock, before load starts.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    ((RepoLoader) config.metadataLoader).load(new ExecutorLoaderCallback(callback, executor));
                    return;
                } catch (Throwable throwable) {
                    // On any failure the callback is told and the executor is shut down. On
                    // success the executor is left running for the load.
                    callback.onFailed(throwable);
                    executor.shutdown();
                    return;
                }
            }
            case 2: {
                EpisodeCardBinding episodeCardBinding = (EpisodeCardBinding) this.target;

                Context context = (Context) this.data;

                Dialog dialog = (Dialog) this.extra;

                TextView statusText = (TextView) episodeCardBinding.actionText;
                String localizedText = context.getString(2131951777);
                Intrinsics.checkNotNullExpressionValue(localizedText, "getString(...)");
                // Locale.ROOT keeps the uppercasing independent of the device locale.
                String upperCase = localizedText.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                statusText.setText(upperCase);
                statusText.setEnabled(true);

                ProgressBar progress = (ProgressBar) episodeCardBinding.progressBar;
                // The progress bar is hidden and set back to indeterminate while the action text
                // is re-enabled.
                progress.setVisibility(View.GONE);
                progress.setIndeterminate(true);

                statusText.setOnClickListener(new DialogActionClickListener(context, 2, dialog));
                return;
            }
            case 3: {
                EffectsController controller = (EffectsController) this.target;
                View view = (View) this.data;
                ViewAnimationInfo animationInfo = (ViewAnimationInfo) this.extra;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
                // endViewTransition comes first, so the container can drop the view it kept during
                // the animation. Only then is the effect marked complete.
                controller.container.endViewTransition(view);
                animationInfo.completeEffect();
                return;
            }
            case 4: {
                SurfaceSyncHelper syncHelper = (SurfaceSyncHelper) this.target;

                SurfaceView surfaceView = (SurfaceView) this.data;

                SurfaceInvalidator onComplete = (SurfaceInvalidator) this.extra;

                syncHelper.getClass();
                AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                // A view not attached to a window has no root surface control. In that case
                // nothing is synced and onComplete is not run.
                if (rootSurfaceControl != null) {
                    SurfaceSyncGroup syncGroup = SurfaceSyncGroups.create();
                    syncHelper.syncGroup = syncGroup;
                    StateChecks.check(syncGroup.add(rootSurfaceControl, new SyncCompleteCallback()));
                    // onComplete runs only after the root has joined the new sync group.
                    onComplete.run();
                    SurfaceDrawHelper.applyOnDraw(rootSurfaceControl, SurfaceTransactions.create());
                }
                return;
            }
            case 5: {
                PlayerEventRelay owner = (PlayerEventRelay) this.target;

                FrozenListBuilder sources = (FrozenListBuilder) this.data;

                PeriodId readingPeriod = (PeriodId) this.extra;

                PlaybackEventCollector controller = owner.collector;
                FrozenArrayList queue = sources.build();
                StateHolder tracker = controller.queueTracker;
                PlaybackHost player = controller.player;
                player.getClass();

                tracker.getClass();
                tracker.content = FrozenList.copyOf(queue);

                // An empty queue leaves the previous playing and reading periods in place.
                // Otherwise the first queued period becomes the playing one, and a null
                // readingPeriod throws NullPointerException.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = (PeriodId) queue.get(0);
                    readingPeriod.getClass();
                    tracker.readingPeriod = readingPeriod;
                }

                // The current period is computed only when none is set, so an existing one is
                // kept.
                if (((PeriodId) tracker.currentPeriod) == null) {
                    tracker.currentPeriod = StateHolder.findCurrentPeriod(player, (FrozenList) tracker.content, (PeriodId) tracker.playingPeriod, (PeriodInfo) tracker.period);
                }

                // The player must be a PlaybackEngine here, or the cast throws.
                PlaybackEngine engine = (PlaybackEngine) player;
                tracker.updateTimelines(engine.getTimeline());
                return;
            }
            default: {
                PeriodEventForwarder forwarder = (PeriodEventForwarder) this.target;

                Pair<Integer, PeriodId> taskPair = (Pair<Integer, PeriodId>) this.data;
                LoadInfo loadInfo = (LoadInfo) this.extra;

                Pair<Integer, PeriodId> pair = taskPair;
                PlaybackEventCollector collector = (PlaybackEventCollector) forwarder.host.collector;
                collector.onPeriodEvent(pair.first, pair.second, loadInfo);
                return;
            }
        }
    }
}
