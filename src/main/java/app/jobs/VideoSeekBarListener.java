/*
 * Connects scrubbing on a Media3 TimeBar to the ExoPlayer screen of VideoPlayerActivity, through
 * its mainHandler, progressUpdater, player and exoBinding. A drag first stops progress updates,
 * then moves only the shown position text while the finger moves, and on release seeks the player
 * before updateProgress refreshes the display.
 */
package app.jobs;

import androidx.media3.common.Player;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.TimeBar;

import com.ali.royaltv.activities.VideoPlayerActivity;

import app.bindings.PlayerControlsBinding;
import app.ui.PlayerActivityBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * onScrubStart removes the progress updater and shows the controls. onScrubStop seeks unless
 * canceled, then refreshes progress. onScrubMove only rewrites the position text.
 */
public final class VideoSeekBarListener implements TimeBar.OnScrubListener
{
    public final VideoPlayerActivity activity;

    public VideoSeekBarListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrubStart(final TimeBar defaultTimeBar, final long position) {
        final VideoPlayerActivity activity = this.activity;
        activity.mainHandler.removeCallbacks(activity.progressUpdater);
        activity.showControls();
    }

    @Override
    public final void onScrubStop(final TimeBar defaultTimeBar, final long position, final boolean canceled) {
        final VideoPlayerActivity activity = this.activity;
        // A canceled scrub or a null player skips the seek, but progress and controls are still
        // refreshed in either case.
        if (!canceled) {
            final Player player = activity.player;
            if (player != null) {
                player.seekTo(position);
            }
        }
        activity.updateProgress();
        activity.showControls();
    }

    @Override
    public final void onScrubMove(final TimeBar defaultTimeBar, final long position) {
        // Throws if exoBinding was never initialized; VideoPlayerActivity.formatTime formats the
        // position for the text.
        final PlayerActivityBinding exoBinding = this.activity.exoBinding;
        if (exoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoBinding");
            throw null;
        }
        ((PlayerControlsBinding)exoBinding.controls).positionText.setText(VideoPlayerActivity.formatTime(position));
    }
}
