/*
 * Forwards cursor data-set events to one of two owners, chosen by kind. A suggestions adapter gets
 * its validity flag updated before its own listeners are notified. A dropdown owner is refreshed
 * on change and dismissed on invalidation.
 */
package app.adapter;

import android.database.DataSetObserver;

import widget.DropdownOwner;
import widget.SuggestionsAdapter;

public final class AdapterDataSetObserver extends DataSetObserver {
    // kind 0 observes a SuggestionsAdapter, any other kind a DropdownOwner
    public final int kind;
    public final Object owner;

    public AdapterDataSetObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        // dataValid is set first, so it already holds by the time notifyDataSetChanged reaches the
        // adapter's listeners.
        switch (this.kind) {
            case 0:
                SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.owner;
                suggestionsAdapter.dataValid = true;
                suggestionsAdapter.notifyDataSetChanged();
                return;
            default:
                DropdownOwner dropdownOwner = (DropdownOwner) this.owner;
                // A change only re-shows a dropdown that is already open; a closed one stays
                // closed.
                if (dropdownOwner.popup.isShowing()) {
                    dropdownOwner.show();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (this.kind) {
            case 0:
                SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.owner;
                suggestionsAdapter.dataValid = false;
                suggestionsAdapter.notifyDataSetInvalidated();
                return;
            // For a dropdown owner, an invalidated data set closes the popup outright.
            default:
                ((DropdownOwner) this.owner).dismiss();
                return;
        }
    }
}
