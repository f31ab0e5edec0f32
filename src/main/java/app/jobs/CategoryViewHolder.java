/*
 * Holds the label and icon views of one category row, looked up once when the holder is created,
 * plus the adapter that made it so click and focus handlers can reach that adapter.
 */
package app.jobs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.royaltv.R;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoryAdapter owner;
    public final TextView title;
    public final ImageView icon;

    public CategoryViewHolder(CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.owner = adapter;
        // Each lookup throws at once if the inflated layout lacks that id, so a layout mismatch
        // fails on creation rather than later at bind.
        View findViewById = itemView.findViewById(R.id.label);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.icon = (ImageView) findViewById2;
    }
}
