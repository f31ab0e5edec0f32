/*
 * Ties a Leanback card holder to its binding; the superclass takes the binding's root as the
 * holder's view.
 */
package app.tv.rows;

import androidx.leanback.widget.Presenter;

import app.layouts.MediaCardBinding;

/**
 * Holder of the details card; isFavorite mirrors the heart icon shown.
 */
public final class MediaCardViewHolder extends Presenter.ViewHolder {
    public final MediaCardBinding binding;
    /**
     * Starts false; code that switches the icon must update it too.
     */
    public boolean isFavorite;

    public MediaCardViewHolder(MediaCardBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
