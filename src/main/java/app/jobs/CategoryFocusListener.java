/*
 * Passes every focus change of a category item to CategoryAdapter.updateItemStyle, along with the
 * holder's view, title and icon, the primary flag fixed at construction, and the new focus state.
 * The item's look therefore follows both focus gain and loss.
 */
package app.jobs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Restyles a category item on every focus gain and loss, passing the fixed primary flag along with
 * the new focus state.
 */
public final class CategoryFocusListener implements View.OnFocusChangeListener {

    public final CategoryViewHolder holder;

    public final boolean primary;

    public CategoryFocusListener(CategoryAdapter adapter, CategoryViewHolder holder, boolean primary) {
        this.holder = holder;
        this.primary = primary;
    }

    @Override public final void onFocusChange(View view, boolean hasFocus) {
        CategoryViewHolder holder = this.holder;
        View itemView = holder.itemView;
        // A null itemView throws here, before any styling is applied.
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        CategoryAdapter.updateItemStyle(itemView, holder.title, holder.icon, primary, hasFocus);
    }
}
