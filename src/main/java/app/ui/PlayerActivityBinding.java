/*
 * Gathers the player screen's views in one object with final fields; the controls bar arrives as a
 * nested binding reached through controls.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import app.bindings.PlayerControlsBinding;

/**
 * View binding of the video player's ExoPlayer path (layout player_activity): the player view,
 * its loading bar, the title overlay and the controls bar.
 */
public final class PlayerActivityBinding {
    public final FrameLayout root;
    public final PlayerView playerView;
    public final ProgressBar loadingBar;
    /**
     * Typed as plain View, so callers can only show, hide or style it.
     */
    public final View overlay;
    public final TextView titleText;
    public final TextView nameText;
    public final PlayerControlsBinding controls;

    /**
     * titleText and nameText are adjacent TextView arguments, so swapping them at the call site
     * compiles and crosses the texts.
     */
    public PlayerActivityBinding(FrameLayout root, PlayerView playerView, ProgressBar loadingBar, View overlay,
            TextView titleText, TextView nameText, PlayerControlsBinding controls) {
        this.root = root;
        this.playerView = playerView;
        this.loadingBar = loadingBar;
        this.overlay = overlay;
        this.titleText = titleText;
        this.nameText = nameText;
        this.controls = controls;
    }
}
