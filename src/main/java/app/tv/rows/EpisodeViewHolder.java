/*
 * Holds one episode card's binding together with the presenter that created it, so the click
 * handler set at bind time can reach both.
 */
package app.tv.rows;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;

import app.cards.EpisodeCardBinding;

public final class EpisodeViewHolder extends Presenter.ViewHolder {
    public final EpisodePresenter presenter;
    public final EpisodeCardBinding binding;

    public EpisodeViewHolder(EpisodePresenter episodePresenter, EpisodeCardBinding binding) {
        super((ConstraintLayout) binding.root);
        this.presenter = episodePresenter;
        this.binding = binding;
    }
}
