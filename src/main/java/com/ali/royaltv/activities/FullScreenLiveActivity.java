/*
 * Plays the channel held in CurrentChannel.channel in full-screen landscape with the system bars
 * hidden. onCreate builds the ExoPlayer, starts the stream and shows an "order • name" title that
 * TitleHideRunnable is posted to handle after three seconds. onDestroy releases the player. Key
 * handling opens DeviceInfoDialog on Menu, consumes Up and Down, and on Center writes the channel
 * back to CurrentChannel.channel before finishing with RESULT_OK.
 */
package com.ali.royaltv.activities;

import cards.FullScreenLiveBinding;

import kotlin.jvm.internal.Intrinsics;






import app.jobs.TitleHideRunnable;

import app.dialog.DeviceInfoDialog;

import model.Channel;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.jobs.BaseActivity;

import com.ali.royaltv.R;
import com.google.common.collect.ImmutableList;






import scaling.ScalingMode;

/**
 * Full-screen landscape player for the channel found in CurrentChannel.channel when the activity is created.
 */
public final class FullScreenLiveActivity extends BaseActivity {
    public Channel mediaItem;
    public ExoPlayer player;
    public FullScreenLiveBinding binding;
    /**
     * Set to DEFAULT here and again in onCreate; no code in this class assigns it any other value.
     */
    public ScalingMode scalingMode = ScalingMode.DEFAULT;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout root must itself be a PlayerView. It is cast to PlayerView and used as the
        // binding's root, player view and insets view.
        View view = getLayoutInflater().inflate(R.layout.live_fullscreen, null, false);
        TextView titleView = (TextView) view.findViewById(R.id.live_fullscreen_title);

        // Only the title is checked by lookup; a root of another type fails with
        // ClassCastException at the casts below.
        if (titleView == null) {
            String missingViewName = view.getResources().getResourceName(R.id.live_fullscreen_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
        }

        binding = new FullScreenLiveBinding((PlayerView) view, titleView, (PlayerView) view, 5);
        setContentView((PlayerView) view);

        // Lets content draw behind the system bars, so the video can fill the whole screen once
        // the bars are hidden.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        WindowInsetsControllerCompat controller;
        Window window = getWindow();
        view = (PlayerView) binding.insetsView;
        View inset = view;

        // Every branch builds the controller the same way, so the result does not depend on SDK
        // level.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 35) {
            controller = new WindowInsetsControllerCompat(window, inset);
        } else if (sdkVersion >= 30) {
            controller = new WindowInsetsControllerCompat(window, inset);
        } else if (sdkVersion >= 26) {
            controller = new WindowInsetsControllerCompat(window, inset);
        } else if (sdkVersion >= 23) {
            controller = new WindowInsetsControllerCompat(window, inset);
        } else {
            controller = new WindowInsetsControllerCompat(window, inset);
        }

        controller.hide(WindowInsetsCompat.Type.systemBars());
        // With the bars hidden, a swipe shows them for a moment and they then hide again.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
        setRequestedOrientation(0);
        scalingMode = ScalingMode.DEFAULT;
        // Read once; later changes to CurrentChannel.channel do not affect this screen.
        mediaItem = model.CurrentChannel.channel;

        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) binding.playerView).setPlayer(player);

        Channel item = mediaItem;
        // With no channel, the player stays empty and no title is shown, but the player is still
        // created so onDestroy can release it.
        if (item != null) {
            MediaItem source = MediaItem.fromUri(Uri.parse(item.videoURL));

            ExoPlayer player = this.player;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }

            // The true argument resets the position to the start of the new item.
            player.setMediaItems(ImmutableList.of(source), true);

            player = this.player;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }

            player.prepare();

            player = this.player;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }

            // play sets play-when-ready, so playback starts as soon as prepare has buffered
            // enough.
            player.play();

            mediaItem = item;
            String channelNumber = item.order;
            String channelName = item.name;

            // For example, order "12" and name "News" give "12  •  News".
            String labelText = channelNumber + "  •  " + channelName;
            ((TextView) binding.titleView).setText(labelText);
            ((TextView) binding.titleView).setVisibility(View.VISIBLE);
            ((TextView) binding.titleView).setAlpha(1f);

            // Posted on the main looper, so the runnable runs on the UI thread 3000 ms after the
            // title appears.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new TitleHideRunnable(this, 0), 3000L
            );
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        ExoPlayer player = this.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }

        // Frees the player's decoders and resources when the activity goes away.
        player.release();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu, Up and Down fall through to the final return when their condition fails, so these
        // keys are consumed either way.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (mediaItem != null) {
                    // The dialog is given the channel currently playing.
                    DeviceInfoDialog dialog = new DeviceInfoDialog(this, mediaItem);
                    dialog.show();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                if (mediaItem != null && mediaItem.categoryId != null) {
                    scalingMode.getClass();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (mediaItem != null && mediaItem.categoryId != null) {
                    scalingMode.getClass();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The current channel is written back to CurrentChannel.channel and RESULT_OK is returned to the
                // caller.
                model.CurrentChannel.channel = mediaItem;
                setResult(RESULT_OK);
                // Runs any exit transition before the activity finishes.
                finishAfterTransition();
                return true;

            default:
                // Other keys, such as Back, get the default handling.
                return super.onKeyDown(keyCode, event);
        }

        // Reached through the breaks above, so Menu without a channel and Up or Down without a
        // category are still consumed.
        return true;
    }
}
