package app.jobs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.royaltv.R;

/**
 * Holds the label and icon of one category item, plus the adapter its click and focus listeners
 * report to.
 */
public final class CategoryViewHolder extends v1.W_2 {
    public final CategoryAdapter owner;
    public final TextView title;
    public final ImageView icon;

    public CategoryViewHolder(CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.owner = adapter;
        View findViewById = itemView.findViewById(R.id.label);
        G3.h_2.d(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.icon);
        G3.h_2.d(findViewById2, "findViewById(...)");
        this.icon = (ImageView) findViewById2;
    }
}
