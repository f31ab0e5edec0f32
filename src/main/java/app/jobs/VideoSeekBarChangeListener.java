/*
 * Keeps a VideoView in step with its seek bar: changes the user makes seek the video, and every
 * change, whether from the user or from code, rewrites the time text against the video's duration.
 */
package app.jobs;

import android.widget.SeekBar;
import android.widget.VideoView;

import com.ali.royaltv.activities.VideoPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivity activity;

    public VideoSeekBarChangeListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        // Changes set from code skip seekTo, so progress updates driven by playback never seek
        // back. For example, dragging to 30000 calls seekTo(30000) and then shows 30000 against
        // the duration.
        if (fromUser) {
            VideoView videoView = videoPlayerActivity.videoView;
            if (videoView != null) {
                videoView.seekTo(i);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("videoView");
                throw null;
            }
        }
        VideoView videoView2 = videoPlayerActivity.videoView;
        if (videoView2 != null) {
            videoPlayerActivity.updateTimeText(i, videoView2.getDuration());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
