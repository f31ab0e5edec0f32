/*
 * Runs one episode's playback screen. onCreate reads the intent extras, binds two sets of views,
 * wires every listener and starts an ExoPlayer that renders into the PlayerView with that view's
 * own controller turned off. Clicks, D-pad and menu input reach listeners that call back into the
 * show/hide, resize and progress methods here. Two main-looper handlers share the timers:
 * mainHandler owns the controls timeout and the one-second ExoPlayer progress loop, and
 * overlayHandler owns the title overlay timeout and the VideoView progress task. onDestroy clears
 * both handlers before it releases the player.
 */
package com.ali.royaltv.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;

import com.ali.royaltv.R;

import java.util.Locale;

import app.bindings.PlayerControlsBinding;
import app.jobs.BaseActivity;
import app.jobs.PlayerButtonClickListener;
import app.jobs.PlayerControlRunnable;
import app.jobs.PlayerEventListener;
import app.jobs.VideoCompletionListener;
import app.jobs.VideoPlayerAction;
import app.jobs.VideoPreparedListener;
import app.jobs.VideoSeekBarChangeListener;
import app.jobs.VideoSeekBarListener;
import app.ui.PlayerActivityBinding;
import tasks.ActivityTask;

/**
 * Plays one episode: ExoPlayer on VIDEO_URL, with VIDEO_TITLE and VIDEO_NAME on an overlay that
 * hides after a timeout, a controls bar (play/pause, position, time bar, duration, aspect) and,
 * at the end of playback, a return to the details screen. It also holds the VideoView path that
 * its listeners (VideoPreparedListener, VideoCompletionListener, VideoSeekBarChangeListener and
 * PlayerButtonClickListener 4) drive; that path is wired but given no media.
 */
public final class VideoPlayerActivity extends BaseActivity {

    /** Overlay and controls hide after this long without input. */
    public static final long HIDE_DELAY_MS = 5000L;

    /**
     * Null after onDestroy; updateProgress, updatePlayPauseIcon and progressUpdater all check for
     * that before touching it.
     */
    public ExoPlayer player;
    public PlayerActivityBinding exoBinding;
    public boolean overlayVisible;
    /**
     * Set by showControls and cleared by hideControls; onKeyDown reads it to decide whether a key
     * only wakes the controls.
     */
    public boolean controlsVisible;
    public boolean isPlayerReady;
    /**
     * Carries the controls timeout and the ExoPlayer progress loop, both on the UI thread, so they
     * can touch views directly.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler overlayHandler = new Handler(Looper.getMainLooper());
    /**
     * The same instances are reused for every post, which lets removeCallbacks cancel a pending
     * hide before a new countdown starts.
     */
    public final Runnable hideOverlayRunnable = new PlayerControlRunnable(this, 0);
    public final Runnable hideControlsRunnable = new PlayerControlRunnable(this, 1);
    /** The VideoView path's progress loop (posted while it plays, removed on pause and end). */
    public final ActivityTask overlayTimeoutRunnable = new ActivityTask(new PlayerControlRunnable(this, 4));
    /**
     * Refreshes the bar, then reposts itself every second only while the player is playing; once
     * playback pauses or ends the loop stops, and startProgressUpdates must post it again.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (player != null && player.isPlaying()) {
                mainHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Views of the VideoView path, driven only by the listeners attached in onCreate.
     */
    public VideoView videoView;
    public ImageView playPauseButton;
    public SeekBar videoSeekBar;
    public View progressBarVideoView;
    public TextView videoTimeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);
        // The controls bar is bound first because PlayerActivityBinding takes it as its last
        // argument.
        PlayerControlsBinding controls = new PlayerControlsBinding((LinearLayout) findViewById(R.id.player_controls),
                (ImageView) findViewById(R.id.player_play_pause), (TextView) findViewById(R.id.player_position),
                (DefaultTimeBar) findViewById(R.id.player_time_bar), (TextView) findViewById(R.id.player_duration),
                (TextView) findViewById(R.id.player_resize));
        exoBinding = new PlayerActivityBinding((FrameLayout) findViewById(R.id.player_root),
                (PlayerView) findViewById(R.id.player_view), (ProgressBar) findViewById(R.id.player_loading),
                findViewById(R.id.player_overlay), (TextView) findViewById(R.id.player_title),
                (TextView) findViewById(R.id.player_name), controls);
        videoView = findViewById(R.id.player_video_view);
        playPauseButton = findViewById(R.id.player_video_play_pause);
        videoSeekBar = findViewById(R.id.player_video_seek_bar);
        progressBarVideoView = findViewById(R.id.player_video_loading);
        videoTimeText = findViewById(R.id.player_video_time);

        // A missing extra gives null: a null title or name leaves its TextView empty, and a null
        // URL skips setMediaItem while prepare and play still run.
        String url = getIntent().getStringExtra("VIDEO_URL");
        exoBinding.titleText.setText(getIntent().getStringExtra("VIDEO_TITLE"));
        exoBinding.nameText.setText(getIntent().getStringExtra("VIDEO_NAME"));

        // With the built-in controller off, the custom bar and overlay are the only controls, and
        // a tap on the video goes to listener kind 1 instead.
        exoBinding.playerView.setUseController(false);
        exoBinding.playerView.setOnClickListener(new PlayerButtonClickListener(this, 1));
        exoBinding.overlay.setOnClickListener(new PlayerButtonClickListener(this, 0));
        controls.playPauseButton.setOnClickListener(new PlayerButtonClickListener(this, 2));
        controls.resizeButton.setOnClickListener(new PlayerButtonClickListener(this, 3));
        controls.timeBar.addListener(new VideoSeekBarListener(this));

        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoSeekBar.setOnSeekBarChangeListener(new VideoSeekBarChangeListener(this));
        playPauseButton.setOnClickListener(new PlayerButtonClickListener(this, 4));

        // The event listener is attached before prepare, so it sees this item's first state
        // changes.
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new PlayerEventListener(this, 1));
        exoBinding.playerView.setPlayer(player);
        if (url != null) {
            player.setMediaItem(MediaItem.fromUri(url));
        }
        player.prepare();
        player.play();
        // Both timeouts start here, so the overlay and the bar hide five seconds after launch
        // unless input restarts them.
        showOverlay();
        showControls();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu always goes to VideoPlayerAction kind 0 and is consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            new VideoPlayerAction(this, 0).invoke();
            return true;
        }
        // These keys are swallowed only while the bar is hidden, so the first press just reveals
        // it; once it is visible they fall through to normal focus handling and the focused
        // button's click.
        if (!controlsVisible && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            showControls();
            showOverlay();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void showOverlay() {
        exoBinding.overlay.setVisibility(View.VISIBLE);
        overlayVisible = true;
        // Removing first restarts the countdown on each call instead of queuing a second hide.
        overlayHandler.removeCallbacks(hideOverlayRunnable);
        overlayHandler.postDelayed(hideOverlayRunnable, HIDE_DELAY_MS);
    }

    public final void hideOverlay() {
        // Cancels the pending timeout and runs the hide step at once, so it does not run again
        // later.
        overlayHandler.removeCallbacks(hideOverlayRunnable);
        hideOverlayRunnable.run();
    }

    public final void showControls() {
        exoBinding.controls.root.setVisibility(View.VISIBLE);
        controlsVisible = true;
        // Focus goes to play/pause so that a D-pad centre press acts on it straight away.
        exoBinding.controls.playPauseButton.requestFocus();
        // One refresh here means the bar never shows stale numbers when it reappears while paused
        // and the loop is stopped.
        updateProgress();
        mainHandler.removeCallbacks(hideControlsRunnable);
        mainHandler.postDelayed(hideControlsRunnable, HIDE_DELAY_MS);
    }

    public final void hideControls() {
        // Cancels the timeout first, so the next showControls starts a full five seconds.
        mainHandler.removeCallbacks(hideControlsRunnable);
        exoBinding.controls.root.setVisibility(View.GONE);
        controlsVisible = false;
    }

    /** The title overlay is the player's info overlay. */
    public final void hideInfoOverlay() {
        hideOverlay();
    }

    /** The position and duration numbers sit on the controls bar. */
    public final void hideNumberOverlay() {
        hideControls();
    }

    public final void updatePlayPauseIcon() {
        // Counts as playing only when playback is requested and not finished, so the ended state
        // shows the play icon even if playWhenReady is still true.
        boolean playing = player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != ExoPlayer.STATE_ENDED;
        exoBinding.controls.playPauseButton.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /** Cycles FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL, ZOOM, as the live channel options do. */
    public final void toggleResizeMode() {
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
                AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, AspectRatioFrameLayout.RESIZE_MODE_FILL,
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM};
        // A mode outside the list leaves index at 0, so the next mode is FIT. Example: FILL sits
        // at 3 and moves to ZOOM at 4; ZOOM moves to (4 + 1) % 5 = 0, which is FIT.
        int current = exoBinding.playerView.getResizeMode();
        int index = 0;
        for (int i = 0; i < modes.length; i++) {
            if (modes[i] == current) {
                index = (i + 1) % modes.length;
            }
        }
        exoBinding.playerView.setResizeMode(modes[index]);
    }

    public final void startProgressUpdates() {
        // Removing before posting keeps a single loop alive when this is called repeatedly.
        mainHandler.removeCallbacks(progressUpdater);
        mainHandler.post(progressUpdater);
    }

    public final void updateProgress() {
        if (player == null) {
            return;
        }
        // ExoPlayer reports a negative duration (C.TIME_UNSET) while it is unknown, so the
        // duration is clamped to 0 before it reaches the time bar and the text.
        long position = player.getCurrentPosition();
        long duration = Math.max(0L, player.getDuration());
        PlayerControlsBinding controls = exoBinding.controls;
        controls.positionText.setText(formatTime(position));
        controls.durationText.setText(formatTime(duration));
        // The duration is set before the position, so the time bar places the position against the
        // current length.
        controls.timeBar.setDuration(duration);
        controls.timeBar.setPosition(position);
        controls.timeBar.setBufferedPosition(player.getBufferedPosition());
    }

    /** End of the episode: back to the details screen. */
    public final void onPlaybackEnded() {
        // Stops the loop first, so no update runs on the player once the return to details begins.
        mainHandler.removeCallbacks(progressUpdater);
        new VideoPlayerAction(this, 1).invoke();
    }

    /** h:mm:ss, or mm:ss under an hour; negative and unknown times show as 00:00. */
    public static String formatTime(long ms) {
        // Example: 3725000 ms is 3725 s, which is one hour, (3725 / 60) % 60 = 2 minutes and 5
        // seconds, so 1:02:05; 65000 ms gives 01:05. Locale.US keeps ASCII digits whatever the
        // device language.
        long seconds = Math.max(0L, ms) / 1000L;
        long hours = seconds / 3600L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60L) % 60L, seconds % 60L);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }

    public final void updateTimeText(int position, int duration) {
        // The int arguments widen to long for formatTime, giving text such as 01:05 / 42:10.
        videoTimeText.setText(formatTime(position) + " / " + formatTime(duration));
    }

    public final void scheduleProgressUpdate() {
        // The same ActivityTask instance is posted each time, so removeCallbacks with that
        // instance cancels a pending tick.
        overlayHandler.postDelayed(overlayTimeoutRunnable, 1000L);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message on each handler, including both
        // timeouts and both progress loops.
        mainHandler.removeCallbacksAndMessages(null);
        overlayHandler.removeCallbacksAndMessages(null);
        if (player != null) {
            // This runs after the handlers are cleared; the null is what makes later
            // updateProgress calls return early.
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
