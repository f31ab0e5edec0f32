package com.ali.royaltv.activities;

import cards.EpisodeCardBinding;

import runtime.Intrinsics;

import insets.InsetsControllerApi23;
import insets.InsetsControllerApi26;
import insets.InsetsControllerApi35;
import insets.InsetsControllerImpl;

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

import androidx.leanback.widget.Q_2;
import androidx.media3.ui.PlayerView;

import base.HostActivity;

import media.ImmutableItems;

import compat.CompatUtils;

import streaming.PlayerBuilder;
import streaming.StreamPlayer;

import scaling.ScalingMode;

/**
 * Full-screen landscape player for the channel found in c_2.a when the activity is created.
 */
public final class FullScreenLiveActivity extends HostActivity {
    public static final int INITIAL_STATE;
    public Channel mediaItem;
    public StreamPlayer player;
    public EpisodeCardBinding binding;
    public ScalingMode scalingMode = ScalingMode.DEFAULT;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131623967, null, false);
        TextView titleView = (TextView) com.bumptech.glide.c_2.i(view, 2131427528);

        if (titleView == null) {
            String missingViewName = view.getResources().getResourceName(2131427528);
            throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
        }

        // The root PlayerView is passed twice, once as the root and once as the player view.
        binding = new EpisodeCardBinding((PlayerView) view, titleView, (PlayerView) view, 5);
        setContentView((PlayerView) view);

        // Content draws behind the system bars.
        CompatUtils.setDecorFitsSystemWindows(getWindow(), false);

        Q_2 controller;
        Window window = getWindow();
        view = (PlayerView) binding.insetsView;
        viewsupport.InsetsTarget inset = new viewsupport.InsetsTarget((PlayerView) view);

        // The insets controller class is chosen by SDK level; API 30–34 and below 23 share
        // InsetsControllerImpl, differing only in the last argument.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 35) {
            controller = new InsetsControllerApi35(window, inset, 1);
        } else if (sdkVersion >= 30) {
            controller = new InsetsControllerImpl(window, inset, 1);
        } else if (sdkVersion >= 26) {
            controller = new InsetsControllerApi26(window, inset, 0);
        } else if (sdkVersion >= 23) {
            controller = new InsetsControllerApi23(window, inset, 0);
        } else {
            controller = new InsetsControllerImpl(window, inset, 0);
        }

        controller.t();
        controller.M();

        // 0 is landscape orientation.
        setRequestedOrientation(0);
        scalingMode = ScalingMode.DEFAULT;
        mediaItem = com.bumptech.glide.c_2.a;

        // The player is built even when there is no channel, so onDestroy always has a player to
        // release.
        player = new PlayerBuilder(this).build();
        ((PlayerView) binding.playerView).setPlayer(player);

        Channel item = mediaItem;
        // With no channel, the player stays empty and no title is shown.
        if (item != null) {
            items.MediaEntry source = items.MediaEntry.fromUri(Uri.parse(item.streamUrl));

            StreamPlayer player = this.player;
            if (player == null) {
                Intrinsics.throwUninitialized("player");
                throw null;
            }

            player.checkThread();
            player.setSources(player.buildSources(ImmutableItems.of(source)), true);

            player = this.player;
            if (player == null) {
                Intrinsics.throwUninitialized("player");
                throw null;
            }

            player.prepare();

            player = this.player;
            if (player == null) {
                Intrinsics.throwUninitialized("player");
                throw null;
            }

            player.start();

            mediaItem = item;
            String channelNumber = item.number;
            String channelName = item.name;

            // Example: number "12" and name "News" give "12  •  News".
            String labelText = channelNumber + "  •  " + channelName;
            ((TextView) binding.titleView).setText(labelText);
            ((TextView) binding.titleView).setVisibility(View.VISIBLE);
            ((TextView) binding.titleView).setAlpha(1f);

            // Hides the title 3000 ms after playback starts.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new TitleHideRunnable(this, 0), 3000L
            );
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        StreamPlayer player = this.player;
        if (player == null) {
            Intrinsics.throwUninitialized("player");
            throw null;
        }

        // Frees the player's resources. The player must not be used after this.
        player.release();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // MENU opens the info dialog, and up/down are handled only when the channel has a group.
        // Keys that break out still return true below.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (mediaItem != null) {
                    DeviceInfoDialog dialog = new DeviceInfoDialog(this, mediaItem);
                    dialog.show();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                if (mediaItem != null && mediaItem.group != null) {
                    scalingMode.getClass();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (mediaItem != null && mediaItem.group != null) {
                    scalingMode.getClass();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The current channel is written back to c_2.a and RESULT_OK is returned to the
                // caller.
                com.bumptech.glide.c_2.a = mediaItem;
                setResult(RESULT_OK);
                finishAfterTransition();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }

        // MENU and up/down are consumed even when unhandled, so they never reach super.
        return true;
    }
}
