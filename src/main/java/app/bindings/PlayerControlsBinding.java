/*
 * Immutable bundle of the controls bar views. The constructor only stores the references it is
 * given, with no lookups and no null checks, so whoever builds it decides which view backs each
 * field. Swapping a view means building a new binding.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;

/**
 * View binding of the video player's controls bar (in layout player_activity).
 */
public final class PlayerControlsBinding {
    public final LinearLayout root;
    public final ImageView playPauseButton;
    public final TextView positionText;
    public final DefaultTimeBar timeBar;
    public final TextView durationText;
    public final TextView resizeButton;

    public PlayerControlsBinding(LinearLayout root, ImageView playPauseButton, TextView positionText,
            DefaultTimeBar timeBar, TextView durationText, TextView resizeButton) {
        this.root = root;
        this.playPauseButton = playPauseButton;
        this.positionText = positionText;
        this.timeBar = timeBar;
        this.durationText = durationText;
        this.resizeButton = resizeButton;
    }
}
