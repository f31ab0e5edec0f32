/*
 * Backs a leanback row with a plain ArrayList in one of two modes. The no-argument constructor
 * (mode 0) picks a presenter per item through MediaPresenterSelector, while the presenter
 * constructor (mode 1) renders every item with the one presenter given. Callers edit items
 * directly and then call notifyDataSetChanged so observers see the change.
 */
package app.tv.rows;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.SinglePresenterSelector;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class RowItemsAdapter extends ObjectAdapter {

    /**
     * Public and mutable; the adapter holds no copy, so edits here are what get() and size()
     * report.
     */
    public final  ArrayList items;
    /**
     * 0 for the selector-driven list and 1 for the single-presenter list; it changes only how
     * get() handles a bad index.
     */
    public final int mode;


    public RowItemsAdapter (Presenter presenter) {
        super();
        mode = 1;
        ArrayList<RowItem> arrayList = new ArrayList<>();
        new ArrayList<RowItem>();
        setPresenterSelector(new SinglePresenterSelector(presenter));
        items = arrayList;
    }

    public RowItemsAdapter() {
        super();
        mode = 0;
        ArrayList<RowItem> arrayList = new ArrayList<>();
        MediaPresenterSelector mPresenterSelector = new MediaPresenterSelector();
        setPresenterSelector(mPresenterSelector);
        items = arrayList;
    }

    @Override
    public final Object get (int index) {
        switch (this.mode)  {
            case 0: {
                // In mode 0 an out-of-range index returns null: with three items, get(5) gives
                // null.
                return CollectionsKt.getOrNull(items, index);
            }
            default: {
                // In mode 1 an out-of-range index throws IndexOutOfBoundsException from
                // ArrayList.get.
                return items.get(index);
            }
        }
    }

    @Override
    public final int size() {
        // Both modes report the list's current size.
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

    /** ObjectAdapter.notifyChanged() is protected; the rows' owners call this after editing items. */
    public final void notifyDataSetChanged() {
        notifyChanged();
    }
}
