/*
 * Looks up a media category cell's title, background container and icon once, when the holder is
 * created, so binding can set them without repeated searches. Each lookup is null-checked and then
 * cast. A layout missing item_txt, grid_bg or media_item_icon fails with NullPointerException at
 * creation, and a view of another type fails with ClassCastException.
 */
package app.jobs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ali.royaltv.R;

import kotlin.jvm.internal.Intrinsics;

public final class MediaCategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ConstraintLayout container;
    public final ImageView icon;

    public MediaCategoryViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.item_txt);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.grid_bg);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.container = (ConstraintLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.media_item_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.icon = (ImageView) findViewById3;
    }
}
