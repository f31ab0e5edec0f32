/*
 * FullScreenLiveActivity reads its channel from the static CurrentChannel.channel, plays it and
 * briefly shows its number and name. On a centre key it writes the channel back into
 * CurrentChannel and finishes. The test sets the static before building the activity and clears it
 * before the key press, so the final assertSame proves the activity wrote it back.
 */
package com.ali.royaltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import model.CurrentChannel;

import model.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FullScreenLiveActivityTest {

    @Test
    public void playsTheHandedChannelHidesItsTitleAndReturnsItOnCentre() {
        Channel channel = new Channel("9", "7", "News", "1", "", "http://localhost/live/9.ts");
        CurrentChannel.channel = channel;
        FullScreenLiveActivity activity = Robolectric.buildActivity(FullScreenLiveActivity.class).setup().get();

        assertEquals(channel.videoURL, activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(activity.player.getPlayWhenReady());
        // The title joins the number and the name with two spaces, a bullet and two spaces.
        assertEquals("7  •  News", activity.binding.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.titleView.getVisibility());

        // 3600 ms of looper time is enough for the title's hide timer to fire, so the title stays
        // up for less than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(View.GONE, activity.binding.titleView.getVisibility());

        CurrentChannel.channel = null;
        // A full press sends both down and up, and the activity exits only after the pair.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertSame(channel, CurrentChannel.channel);
        assertTrue(activity.isFinishing());
    }
}
