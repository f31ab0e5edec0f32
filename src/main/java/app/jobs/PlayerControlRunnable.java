/*
 * Posted actions for the video player screen, one per mode. Modes 0 to 3 hide, in turn, the
 * overlay view, the controls, the info overlay and the number overlay. Any other mode is a
 * progress tick: it copies the playback position into the seek bar and time text, then asks the
 * activity to schedule the next tick. Ticks therefore keep repeating only while the video is
 * playing.
 */
package app.jobs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.ali.royaltv.activities.VideoPlayerActivity;

import app.ui.PlayerActivityBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlRunnable implements Runnable {
    public final int mode;
    public final VideoPlayerActivity activity;

    public PlayerControlRunnable(VideoPlayerActivity videoPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        VideoPlayerActivity videoPlayerActivity = this.activity;
        switch (currentMode) {
            case 0: {
                Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                PlayerActivityBinding exoBinding = videoPlayerActivity.exoBinding;
                if (exoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoBinding");
                    throw null;
                }
                // The binding's overlay view may be absent; then nothing is hidden, but the flag
                // below is still cleared.
                View view = exoBinding.overlay;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // Cleared unconditionally, so overlayVisible reads false after this runs even when
                // there was no view to hide.
                videoPlayerActivity.overlayVisible = false;
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                videoPlayerActivity.hideControls();
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                videoPlayerActivity.hideInfoOverlay();
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                videoPlayerActivity.hideNumberOverlay();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                VideoView videoView = videoPlayerActivity.videoView;
                if (videoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoView");
                    throw null;
                }
                // When playback is stopped or paused, nothing is updated and no next tick is
                // scheduled, which ends the loop until something schedules it again.
                if (videoView.isPlaying()) {
                    VideoView videoView2 = videoPlayerActivity.videoView;
                    if (videoView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    }
                    // VideoView reports milliseconds, and that value goes straight into the bar's
                    // progress, e.g. 65000 at 1:05 of playback.
                    int currentPosition = videoView2.getCurrentPosition();
                    ProgressBar progressBar = videoPlayerActivity.videoSeekBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoSeekBar");
                        throw null;
                    }
                    progressBar.setProgress(currentPosition);
                    VideoView videoView3 = videoPlayerActivity.videoView;
                    if (videoView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    }
                    // The duration is read afresh on every tick, together with the position.
                    videoPlayerActivity.updateTimeText(currentPosition, videoView3.getDuration());
                    // Rescheduling happens only on this playing branch and only after both
                    // displays are updated.
                    videoPlayerActivity.scheduleProgressUpdate();
                    break;
                }
                break;
            }
        }
    }
}
