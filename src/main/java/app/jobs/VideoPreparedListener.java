/*
 * Starts a VideoView clip once its MediaPlayer is prepared: it hides the loading indicator, sizes
 * the seek bar to the clip, starts playback with the pause icon shown, then shows the overlay and
 * posts overlayTimeoutRunnable on overlayHandler. Each activity view is read and checked in turn,
 * and an uninitialized one throws before the later steps run.
 */
package app.jobs;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.VideoPlayerActivity;

import kotlin.jvm.internal.Intrinsics;
import tasks.ActivityTask;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerActivity activity;

    public VideoPreparedListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
        View view = videoPlayerActivity.progressBarVideoView
        ;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBarVideoView");
            throw null;
        }
        view.setVisibility(View.GONE);
        ProgressBar progressBar = videoPlayerActivity.videoSeekBar
        ;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoSeekBar");
            throw null;
        }
        // getDuration is in milliseconds, so the seek bar counts milliseconds: a 90 s clip gives a
        // max of 90000, in the same unit VideoSeekBarChangeListener passes to seekTo.
        progressBar.setMax(mediaPlayer.getDuration());
        videoPlayerActivity.updateTimeText(0, mediaPlayer.getDuration());
        VideoView videoView = videoPlayerActivity.videoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
        }
        videoView.start();
        ImageView imageView = videoPlayerActivity.playPauseButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playPauseButton");
            throw null;
        }
        imageView.setImageResource(R.drawable.ic_pause);
        videoPlayerActivity.showOverlay();
        Handler handler = videoPlayerActivity.overlayHandler;
        ActivityTask runnable = videoPlayerActivity.overlayTimeoutRunnable;
        // Posted with no delay, so the runnable is queued for the handler's next turn rather than
        // run inline.
        handler.post(runnable);
    }
}
