package app.jobs;

import androidx.media3.ui.DefaultTimeBar;

import com.ali.royaltv.activities.VideoPlayerActivity;

import databinding.ExoControlsBinding;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.EpisodeCardBinding;

/**
 * c removes the progress updater and shows the controls. f seeks unless canceled, then refreshes
 * progress. v only rewrites the position text.
 */
public final class VideoSeekBarListener implements s1.H_2
{
    public final VideoPlayerActivity activity;

    public VideoSeekBarListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(final DefaultTimeBar defaultTimeBar, final long position) {
        final VideoPlayerActivity activity = this.activity;
        // Removes the progress updater so it does not run while the bar is being dragged.
        activity.mainHandler.removeCallbacks(activity.progressUpdater);
        activity.showControls();
    }

    @Override
    public final void f(final DefaultTimeBar defaultTimeBar, final long position, final boolean canceled) {
        final VideoPlayerActivity activity = this.activity;
        // A canceled drag leaves the position unchanged, but progress and controls are still
        // refreshed.
        if (!canceled) {
            final J1.h_2 player = activity.player;
            if (player != null) {
                player.o(5, position);
            }
        }
        final int defaultMode = VideoPlayerActivity.DEFAULT_MODE;
        activity.updateProgress();
        activity.showControls();
    }

    @Override
    public final void v(final DefaultTimeBar defaultTimeBar, final long position) {
        // Only the text changes here, so the label follows the thumb without seeking.
        final EpisodeCardBinding exoBinding = this.activity.exoBinding;
        if (exoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoBinding");
            throw null;
        }
        ((ExoControlsBinding)exoBinding.controlsBinding).positionText.setText(VideoPlayerActivity.formatElapsed(position));
    }
}
