package app.jobs;

/**
 * Keeps its adapter and the binding whose root becomes the item view.
 */
public final class RowViewHolder extends v1.W_2 {
    public final androidx.leanback.widget.M_2 binding;
    public final RowsAdapter rowsAdapter;

    public RowViewHolder(RowsAdapter adapter, androidx.leanback.widget.M_2 binding) {
        super(binding.a);
        this.rowsAdapter = adapter;
        this.binding = binding;
    }
}
