/*
 * A click listener shared by the video player's buttons, with action picking the button: 0 toggles
 * the overlay, 1 toggles the controls, 2 plays or pauses the ExoPlayer, 3 calls toggleResizeMode,
 * and any other value plays or pauses the VideoView. The toggles read visibility flags and player
 * state kept on VideoPlayerActivity, so the listener holds no state beyond its action and
 * activity.
 */
package app.jobs;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.VideoPlayerActivity;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;
import tasks.ActivityTask;

public final class PlayerButtonClickListener
        implements View.OnClickListener {
    public final int action;
    public final VideoPlayerActivity activity;

    public PlayerButtonClickListener(VideoPlayerActivity videoPlayerActivity, int i) {
        this.action = i;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                VideoPlayerActivity videoPlayerActivity = activity;
                // The direction comes from overlayVisible, so the flag must match what is on
                // screen for the toggle to go the right way.
                if (videoPlayerActivity.overlayVisible) {
                    videoPlayerActivity.hideOverlay();
                } else {
                    videoPlayerActivity.showOverlay();
                }
                break;
            }
            case 1: {
                VideoPlayerActivity videoPlayerActivity = activity;
                if (videoPlayerActivity.controlsVisible) {
                    videoPlayerActivity.hideControls();
                } else {
                    videoPlayerActivity.showControls();
                }
                break;
            }
            case 2: {
                VideoPlayerActivity videoPlayerActivity = activity;
                ExoPlayer exoPlayer = videoPlayerActivity.player;
                // With no ExoPlayer yet, the click does nothing.
                if (exoPlayer != null) {
                    // getPlayWhenReady picks the direction, so a player that is buffering with
                    // play requested gets paused.
                    if (exoPlayer.getPlayWhenReady()) {
                        exoPlayer.pause();
                    } else {
                        exoPlayer.play();
                    }
                    // The icon is refreshed and the controls shown after the state change, so both
                    // reflect the new state.
                    videoPlayerActivity.updatePlayPauseIcon();
                    videoPlayerActivity.showControls();
                    break;
                }
                break;
            }
            case 3: {
                VideoPlayerActivity videoPlayerActivity = activity;
                Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                videoPlayerActivity.toggleResizeMode();
                break;
            }
            default:
            {

                VideoPlayerActivity videoPlayerActivity = activity;

                Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                // This branch drives the VideoView rather than the ExoPlayer; the handler and
                // overlayTimeoutRunnable are read once and used in both directions.
                ActivityTask runnable = videoPlayerActivity.overlayTimeoutRunnable;

                Handler handler = videoPlayerActivity.overlayHandler;
                VideoView videoView = videoPlayerActivity.videoView;
                if (videoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoView");
                    throw null;
                }
                // VideoView.isPlaying decides the direction: pausing shows the play icon and
                // removes any pending overlayTimeoutRunnable, while starting shows the pause icon
                // and posts it again.
                if (videoView.isPlaying()) {
                    VideoView videoView2 = videoPlayerActivity.videoView;
                    if (videoView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    }
                    videoView2.pause();
                    ImageView imageView = videoPlayerActivity.playPauseButton;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playPauseButton");
                        throw null;
                    }
                    imageView.setImageResource(R.drawable.ic_play);
                    handler.removeCallbacks(runnable);
                } else {
                    VideoView videoView3 = videoPlayerActivity.videoView;
                    if (videoView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    }
                    videoView3.start();
                    ImageView imageView2 = videoPlayerActivity.playPauseButton;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playPauseButton");
                        throw null;
                    }
                    imageView2.setImageResource(R.drawable.ic_pause);
                    handler.post(runnable);
                }
                // Runs in both directions, so the overlay is visible right after any play or
                // pause.
                videoPlayerActivity.showOverlay();
            }
        }
    }
}
