/*
 * Holds the title-plus-grid binding for one cast row so the presenter can reach both views when
 * binding.
 */
package app.tv.rows;

import androidx.leanback.widget.Presenter;

import app.layouts.GridRowBinding;

public final class CastRowViewHolder extends Presenter.ViewHolder {
    public final GridRowBinding binding;

    public CastRowViewHolder(GridRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
