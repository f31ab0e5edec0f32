/*
 * Resets the video player screen when a VideoView clip finishes: the button shows the play icon,
 * the seek bar returns to 0, the time text shows 0 against the clip duration, and the overlay is
 * shown with its pending timeout removed.
 */
package app.jobs;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.VideoPlayerActivity;

import kotlin.jvm.internal.Intrinsics;
import tasks.ActivityTask;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerActivity activity;

    public VideoCompletionListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
        ImageView imageView = videoPlayerActivity.playPauseButton
        ;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playPauseButton");
            throw null;
        }
        imageView.setImageResource(R.drawable.ic_play);
        ProgressBar progressBar = videoPlayerActivity.videoSeekBar
        ;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoSeekBar");
            throw null;
        }
        progressBar.setProgress(0);
        // The duration comes from the finished MediaPlayer, so the time text reads 0 out of the
        // full clip length.
        videoPlayerActivity.updateTimeText(0, mediaPlayer.getDuration());
        Handler handler = videoPlayerActivity.overlayHandler;
        ActivityTask runnable = videoPlayerActivity.overlayTimeoutRunnable;
        // overlayTimeoutRunnable is removed before showOverlay, so no copy already queued on
        // overlayHandler runs it after playback has ended.
        handler.removeCallbacks(runnable);
        videoPlayerActivity.showOverlay();
    }
}
