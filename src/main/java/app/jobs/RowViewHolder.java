/*
 * Adapts a leanback Presenter.ViewHolder into a RecyclerView holder by reusing its view, and keeps
 * the owning MediaAdapter; ActionClickListener searches itemView for the card image.
 */
package app.jobs;

import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

public final class RowViewHolder extends RecyclerView.ViewHolder {
    public final Presenter.ViewHolder binding;
    public final MediaAdapter rowsAdapter;

    public RowViewHolder(MediaAdapter adapter, Presenter.ViewHolder binding) {
        super(binding.view);
        this.rowsAdapter = adapter;
        this.binding = binding;
    }
}
