package app.tv.rows;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;

import app.views.TitleRowBinding;

/**
 * Holds the title binding so the presenter can reach its text view when binding.
 */
public final class HeaderViewHolder extends Presenter.ViewHolder {
    public final TitleRowBinding binding;

    public HeaderViewHolder (TitleRowBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
