/*
 * Holds final references to the live layout's views for the activity, set once by the constructor.
 */
package cards;

import android.widget.TextView;

import androidx.media3.ui.PlayerView;

/** Views of the full-screen live layout: the root PlayerView and the channel title over it. */
public final class FullScreenLiveBinding {
    public final PlayerView insetsView;
    public final TextView titleView;
    public final PlayerView playerView;

    /** kind is the shape tag the activity passes; this binding has only the one shape. */
    public FullScreenLiveBinding(PlayerView insetsView, TextView titleView, PlayerView playerView, int kind) {
        // insetsView and playerView share a type, so the call site's order alone decides which
        // field gets which view.
        this.insetsView = insetsView;
        this.titleView = titleView;
        this.playerView = playerView;
    }
}
