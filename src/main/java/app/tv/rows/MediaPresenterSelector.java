/*
 * Chooses the row presenter for each item in a details screen's row list by the item's class. The
 * three presenters are created once per selector and shared by all rows of their kind, so each
 * kind builds its views through a single MultiTypePresenter.
 */
package app.tv.rows;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

public final class MediaPresenterSelector extends PresenterSelector {
    public final MultiTypePresenter mediaPresenter;
    public final MultiTypePresenter castPresenter;
    public final MultiTypePresenter episodePresenter;

    public MediaPresenterSelector() {
        // Type 3 builds the media card, type 1 the cast row and type 2 the episode row, matching
        // the branches in MultiTypePresenter.
        this.mediaPresenter = new MultiTypePresenter(3);
        this.castPresenter = new MultiTypePresenter(1);
        this.episodePresenter = new MultiTypePresenter(2);
    }

    @Override
    public final Presenter getPresenter (final Object item) {
        Presenter presenter = this.mediaPresenter;
        if (item instanceof MediaRow) {
            return presenter;
        }
        if (item instanceof CastRow) {
            return this.castPresenter;
        }
        if (item instanceof EpisodeRow) {
            return this.episodePresenter;
        }
        // Any item that is neither a CastRow nor an EpisodeRow, not just a MediaRow, gets the
        // media card presenter.
        return presenter;
    }
}
