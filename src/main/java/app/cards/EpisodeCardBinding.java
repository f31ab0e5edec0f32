/*
 * Bundles an episode card's root, its season and episode text views, and the kind passed in; the
 * constructor only stores them, with no lookups or checks.
 */
package app.cards;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of an episode card (layout episode_card); kind is 9.
 */
public final class EpisodeCardBinding {
    public final ConstraintLayout root;
    public final TextView seasonView;
    public final TextView episodeView;
    public final int kind;

    public EpisodeCardBinding(ConstraintLayout root, TextView seasonView, TextView episodeView, int kind) {
        this.root = root;
        this.seasonView = seasonView;
        this.episodeView = episodeView;
        this.kind = kind;
    }
}
