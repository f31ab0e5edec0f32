package app.tv.rows;

import androidx.leanback.widget.F_2;
import androidx.leanback.widget.G_2;
import androidx.leanback.widget.N_2;
import androidx.leanback.widget.j0_2;

import java.util.ArrayList;

/**
 * Two setups: mode 1 shows every item through one presenter, and mode 0 picks a presenter per item
 * via MediaPresenterSelector.
 */
public final class RowItemsAdapter extends G_2 {

    /**
     * Callers add to this list directly. The presenters pair each add with a call on f at the new
     * index.
     */
    public final  ArrayList items;
    public final int mode;


    public RowItemsAdapter (N_2 presenter) {
        super();
        mode = 1;
        ArrayList<RowItem> arrayList = new ArrayList<>();
        new ArrayList<RowItem>();
        f = new F_2(0);
        l(new j0_2(presenter));
        items = arrayList;
    }

    public RowItemsAdapter() {
        super();
        mode = 0;
        ArrayList<RowItem> arrayList = new ArrayList<>();
        MediaPresenterSelector mPresenterSelector = new MediaPresenterSelector();
        f = new F_2(0);
        l(mPresenterSelector);
        items = arrayList;
    }

    @Override
    public final Object f (int index) {
        switch (this.mode)  {
            case 0: {
                return v3.g_2.P(index, items);
            }
            default: {
                // Throws IndexOutOfBoundsException for an index outside 0 to size-1.
                return items.get(index);
            }
        }
    }

    @Override
    public final int size() {
        switch (this.mode) {
            default:
            case 0: {
                return this.items.size();
            }
            case 1: {
                return items.size();
            }
        }
    }
}
