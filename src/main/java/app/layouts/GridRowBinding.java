/*
 * Keeps a row layout's views in one object so the caller sets the title and fills the grid without
 * view lookups.
 */
package app.layouts;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

/**
 * View binding of a details row (cast row and episodes row layouts): a title over a grid.
 */
public final class GridRowBinding {
    public final LinearLayout root;
    /**
     * Leanback grid that lays the row's cards out sideways.
     */
    public final HorizontalGridView grid;
    public final TextView titleView;

    public GridRowBinding(LinearLayout root, HorizontalGridView grid, TextView titleView) {
        this.root = root;
        this.grid = grid;
        this.titleView = titleView;
    }
}
