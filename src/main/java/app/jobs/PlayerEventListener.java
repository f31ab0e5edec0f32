/*
 * Keeps the live and video screens in step with the media3 player. Errors, playing-state changes
 * and playback-state changes become UI work on the host. On the live screen that means logs,
 * toasts and an OfflineIndicatorRunnable posted to the UI thread. On the video screen it drives
 * the loading bar, play/pause icon, duration text, progress updates and the end-of-playback hook.
 */
package app.jobs;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.bindings.PlayerControlsBinding;
import app.ui.PlayerActivityBinding;

import com.ali.royaltv.activities.LiveActivity;
import com.ali.royaltv.activities.VideoPlayerActivity;

import java.util.List;

/**
 * Player callback shared by two screens. Mode 0 drives LiveActivity and any other mode drives
 * VideoPlayerActivity; host must match or the cast fails. Only onPlayerError, onIsPlayingChanged
 * and onPlaybackStateChanged react. Every other callback does nothing.
 */
public final class PlayerEventListener implements androidx.media3.common.Player.Listener {
    /**
     * 0 selects the live-screen branch in each reacting callback; every other value selects the
     * video-player branch.
     */
    public final int mode;
    /**
     * Held as the common base type and cast to the concrete screen inside each callback that needs
     * it.
     */
    public final BaseActivity host;

    public PlayerEventListener(BaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    private void ignoreUpdate(Object update) {
    }

    private void ignoreList(List list) {
    }

    private void ignoreGroup(Object group) {
    }

    private void skipList(List list) {
    }

    private void skipGroup(Object group) {
    }

    private void ignoreChange(Object change) {
    }

    private void skipChange(Object change) {
    }

    private void ignoreFlag(boolean flag) {
    }

    private void skipFlag(boolean flag) {
    }

    private void ignoreItem(Object item, int reason) {
    }

    private void skipItem(Object item, int reason) {
    }

    private void ignoreInfo(Object info) {
    }

    private void skipInfo(Object info) {
    }

    private void ignoreParameters(Object parameters) {
    }

    private void skipParameters(Object parameters) {
    }

    private void ignoreValueWithFlag(int value, boolean flag) {
    }

    private void skipValueWithFlag(int value, boolean flag) {
    }

    private void ignoreOptions(Object options) {
    }

    private void skipOptions(Object options) {
    }

    private void ignoreValue(int value) {
    }

    private void skipValue(int value) {
    }

    private void ignoreError(Object error) {
    }

    private void skipError(Object error) {
    }

    private void dropValueWithFlag(int value, boolean flag) {
    }

    private void dropValue(int value) {
    }

    private void clearValueWithFlag(int value, boolean flag) {
    }

    private void ignorePositions(int reason, Object oldPosition, Object newPosition) {
    }

    private void skipPositions(int reason, Object oldPosition, Object newPosition) {
    }

    private void clearValue(int value) {
    }

    private void ignoreEvent() {
    }

    private void skipEvent() {
    }

    private void ignoreReason(int reason) {
    }

    private void skipReason(int reason) {
    }

    private void dropFlag(boolean flag) {
    }

    private void clearFlag(boolean flag) {
    }

    private void ignoreToggle(boolean flag) {
    }

    private void skipToggle(boolean flag) {
    }

    private void ignoreSize(int width, int height) {
    }

    private void skipSize(int width, int height) {
    }

    private void ignoreCode(int code) {
    }

    private void skipCode(int code) {
    }

    private void ignoreData(Object data) {
    }

    private void skipData(Object data) {
    }

    private void ignoreDetails(Object details) {
    }

    private void skipDetails(Object details) {
    }

    private void skipUpdate(Object update) {
    }

    private void ignoreProperties(Object properties) {
    }

    private void skipProperties(Object properties) {
    }

    @Override
    public final void onPlaybackParametersChanged(androidx.media3.common.PlaybackParameters parameters) {
    }

    @Override
    public final void onPlayerError(androidx.media3.common.PlaybackException error) {
        int mode = this.mode;
        BaseActivity host = this.host;
        // A null error throws here, before any cast, log or toast happens.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        switch (mode) {
            case 0: {
                // Throws ClassCastException when mode 0 was paired with a host that is not a
                // LiveActivity.
                LiveActivity liveActivity = (LiveActivity) host;
                Log.e("LivePlayer", "Player error: " + error.getMessage(), error);
                // Passes runnable mode 0, the same value the ENDED state posts below, so a player
                // error and the end of the stream drive the indicator the same way.
                liveActivity.runOnUiThread(new OfflineIndicatorRunnable(liveActivity, 0));
                // Three codes get their own message and any other code falls back to a fourth. For
                // example, 2002 fails the first test and matches the second. The duration 0 is
                // Toast.LENGTH_SHORT.
                int errorCode = error.errorCode;
                Toast.makeText(liveActivity,
                        errorCode == 2001 ? "فشل الاتصال بالشبكة"
                        : (errorCode == 2002 ? "انتهت مهلة الاتصال"
                        : (errorCode == 3001 ? "تنسيق الفيديو غير صحيح" : "خطأ في تشغيل القناة")),
                        0).show();
                return;
            }
            default: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) host;
                // The video screen needs exoBinding set by now; the check throws if it is not.
                PlayerActivityBinding playerBinding = videoPlayerActivity.exoBinding;
                if (playerBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("exoBinding");
                    throw null;
                }
                ((ProgressBar) playerBinding.loadingBar).setVisibility(View.GONE);
                Toast.makeText(videoPlayerActivity, "خطأ في تشغيل الفيديو", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        switch (this.mode) {
            case 0: {
                // The live screen only logs play and pause; its indicator is driven by the
                // playback-state and error callbacks instead.
                Log.d("LivePlayer", "Player isPlaying: " + isPlaying);
                return;
            }
            default: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.host;
                // The icon is refreshed on both transitions, but progress updates are only started
                // when playback begins; this callback never stops them.
                videoPlayerActivity.updatePlayPauseIcon();
                if (isPlaying) {
                    videoPlayerActivity.startProgressUpdates();
                }
                return;
            }
        }
    }

    @Override
    public final void onAvailableCommandsChanged(androidx.media3.common.Player.Commands update) {
    }

    @Override
    public final void onVideoSizeChanged(androidx.media3.common.VideoSize properties) {
    }

    @Override
    public final void onRepeatModeChanged(int value) {
    }

    @Override
    public final void onMediaItemTransition(androidx.media3.common.MediaItem item, int reason) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override
    public final void onAudioSessionIdChanged(int value) {
    }

    @Override
    public final void onTracksChanged(androidx.media3.common.Tracks data) {
    }

    @Override
    public final void onIsLoadingChanged(boolean flag) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean flag) {
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onDeviceVolumeChanged(int value, boolean flag) {
    }

    @Override
    public final void onPositionDiscontinuity(androidx.media3.common.Player.PositionInfo oldPosition, androidx.media3.common.Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean flag, int value) {
    }

    @Override
    public final void onMediaMetadataChanged(androidx.media3.common.MediaMetadata info) {
    }

    @Override
    public final void onPositionDiscontinuity(int value) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(androidx.media3.common.TrackSelectionParameters options) {
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        int mode = this.mode;
        BaseActivity host = this.host;
        switch (mode) {
            case 0: {
                LiveActivity liveActivity = (LiveActivity) host;
                // The four states are told apart by the values 1 to 4, named in the log text; any
                // other value skips every branch and returns.
                if (state == 1) {
                    Log.d("LivePlayer", "Player: STATE_IDLE");
                } else if (state == 2) {
                    Log.d("LivePlayer", "Player: STATE_BUFFERING");
                    // BUFFERING and READY both post runnable mode 1, while only ENDED here and
                    // onPlayerError use mode 0.
                    liveActivity.runOnUiThread(new OfflineIndicatorRunnable(liveActivity, 1));
                } else if (state == 3) {
                    Log.d("LivePlayer", "Player: STATE_READY");
                    liveActivity.runOnUiThread(new OfflineIndicatorRunnable(liveActivity, 1));
                } else if (state == 4) {
                    Log.d("LivePlayer", "Player: STATE_ENDED");
                    liveActivity.runOnUiThread(new OfflineIndicatorRunnable(liveActivity, 0));
                }
                return;
            }
            default: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) host;
                // State 1 (idle) has no branch on this screen, so it changes nothing.
                if (state == 2) {
                    PlayerActivityBinding playerBinding = videoPlayerActivity.exoBinding;
                    if (playerBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("exoBinding");
                        throw null;
                    }
                    ((ProgressBar) playerBinding.loadingBar).setVisibility(View.VISIBLE);
                } else if (state == 3) {
                    PlayerActivityBinding playerBinding = videoPlayerActivity.exoBinding;
                    if (playerBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("exoBinding");
                        throw null;
                    }
                    ((ProgressBar) playerBinding.loadingBar).setVisibility(View.GONE);
                    // Set on every READY and not reset anywhere in this listener, so it stays true
                    // after later buffering or the end of playback.
                    videoPlayerActivity.isPlayerReady = true;
                    PlayerActivityBinding controlsBinding = videoPlayerActivity.exoBinding;
                    if (controlsBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("exoBinding");
                        throw null;
                    }
                    // Reaches the duration label through the nested controls binding held on
                    // exoBinding.
                    TextView durationText = ((PlayerControlsBinding) controlsBinding.controls).durationText;
                    androidx.media3.exoplayer.ExoPlayer player = videoPlayerActivity.player;
                    // A null player shows formatTime(0). The player may report C.TIME_UNSET before
                    // the length is known, and that value is passed to formatTime unchanged.
                    durationText.setText(VideoPlayerActivity.formatTime(player != null ? player.getDuration() : 0L));
                    // startProgressUpdates is reached from both READY and onIsPlayingChanged(true),
                    // so it can be called more than once for one playback.
                    videoPlayerActivity.startProgressUpdates();
                } else if (state == 4) {
                    // On the end of playback the icon is refreshed first, and only then does the
                    // activity's end-of-playback handling run.
                    videoPlayerActivity.updatePlayPauseIcon();
                    videoPlayerActivity.onPlaybackEnded();
                }
                return;
            }
        }
    }

    @Override
    public final void onDeviceInfoChanged(androidx.media3.common.DeviceInfo details) {
    }

    @Override
    public final void onPlayerErrorChanged(androidx.media3.common.PlaybackException error) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean flag) {
    }

    @Override
    public final void onCues(androidx.media3.common.text.CueGroup group) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onAudioAttributesChanged(androidx.media3.common.AudioAttributes change) {
    }
}
