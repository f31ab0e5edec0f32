package app.tv.rows;

import androidx.leanback.widget.M_2;

import app.layouts.GridRowBinding;

/**
 * Holder for type 1 rows; the binding's root becomes the item view.
 */
public final class CastRowViewHolder extends M_2 {
    public final GridRowBinding binding;

    public CastRowViewHolder(GridRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
