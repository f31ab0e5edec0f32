/*
 * Holds the binding of one cast member card; the type 0 row presenter creates it and reads its
 * name view when binding.
 */
package app.tv.rows;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;

import app.views.CastCardBinding;

public final class HeaderViewHolder extends Presenter.ViewHolder {
    public final CastCardBinding binding;

    public HeaderViewHolder (CastCardBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
