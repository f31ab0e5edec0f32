/*
 * Holds the title-plus-grid binding for one episode row; its distinct class lets the row presenter
 * tell episode rows from cast rows when it casts.
 */
package app.tv.rows;

import androidx.leanback.widget.Presenter;

import app.layouts.GridRowBinding;

public final class EpisodeRowViewHolder extends Presenter.ViewHolder {
    public final GridRowBinding binding;

    public EpisodeRowViewHolder(GridRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
