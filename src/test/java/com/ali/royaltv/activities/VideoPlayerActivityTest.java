/*
 * Tests the full-screen player, which start() builds with URL, title and name extras. The URL is
 * on the loopback address, and the checks look only at player and view state, not at loaded media.
 * The first test checks the media item and labels, then drives play/pause, the seek listener and
 * the resize button. The second waits past HIDE_DELAY_MS for the overlay to hide, then sends a
 * playback state that ends the screen.
 */
package com.ali.royaltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;
import org.robolectric.RuntimeEnvironment;

import com.ali.royaltv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.jobs.PlayerEventListener;
import app.jobs.VideoSeekBarListener;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private static final String URL = "http://127.0.0.1:9/ep1.mp4";

    private static VideoPlayerActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("VIDEO_URL", URL).putExtra("VIDEO_TITLE", "Dark - S1 E1").putExtra("VIDEO_NAME", "Secrets");
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    private static int icon(VideoPlayerActivity activity) {
        // Reads which drawable resource the button's current image came from, so the icon can be
        // compared with R.drawable ids.
        return shadowOf(activity.exoBinding.controls.playPauseButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsTheUrlWithItsTitleAndTheControlsDriveThePlayer() {
        VideoPlayerActivity activity = start();
        assertEquals(URL, activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals("Dark - S1 E1", activity.exoBinding.titleText.getText().toString());
        assertEquals("Secrets", activity.exoBinding.nameText.getText().toString());

        // Each click flips playWhenReady and swaps the icon: pausing shows ic_play, resuming shows
        // ic_pause.
        activity.exoBinding.controls.playPauseButton.performClick();
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_play, icon(activity));
        activity.exoBinding.controls.playPauseButton.performClick();
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_pause, icon(activity));

        VideoSeekBarListener scrub = new VideoSeekBarListener(activity);
        // A stop flagged as cancelled leaves the position at 0; the uncancelled one seeks to 4000
        // ms.
        scrub.onScrubStop(activity.exoBinding.controls.timeBar, 4000L, true);
        assertEquals(0L, activity.player.getCurrentPosition());
        scrub.onScrubStop(activity.exoBinding.controls.timeBar, 4000L, false);
        assertEquals(4000L, activity.player.getCurrentPosition());

        // The player starts in fit mode, and one resize click switches it to fixed width.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, activity.exoBinding.playerView.getResizeMode());
        activity.exoBinding.controls.resizeButton.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, activity.exoBinding.playerView.getResizeMode());
    }

    @Test
    public void overlayHidesAfterItsTimeoutAndTheEndOfPlaybackLeaves() {
        VideoPlayerActivity activity = start();
        assertEquals(View.VISIBLE, activity.exoBinding.overlay.getVisibility());
        // Advancing 100 ms past HIDE_DELAY_MS runs the posted hide, which also clears
        // overlayVisible and controlsVisible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoPlayerActivity.HIDE_DELAY_MS + 100));
        assertEquals(View.GONE, activity.exoBinding.overlay.getVisibility());
        assertFalse(activity.overlayVisible);
        assertFalse(activity.controlsVisible);

        // Sent straight to a new listener rather than waiting for real playback; state 4 makes the
        // activity finish.
        new PlayerEventListener(activity, 1).onPlaybackStateChanged(4);
        assertTrue(activity.isFinishing());
    }
}
