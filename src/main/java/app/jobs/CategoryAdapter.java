/*
 * Recycler adapter for the category header column of MediaListActivity. It binds each HeaderItem
 * in headers to a CategoryViewHolder and styles it by whether it is selected or focused. It also
 * attaches a focus listener and an action-0 ActionClickListener to each row. The selected row is
 * tracked by selectedIndex, which header clicks, setSelectedIndex and LoadMediaContinuation
 * change, each refreshing both the old and the new row.
 */
package app.jobs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.MediaListActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final MediaListActivity activity;
    /**
     * Filled by LoadMediaContinuation with the favorites header at index 0, followed by one entry
     * per category.
     */
    public final ArrayList headers = new ArrayList();
    /**
     * Starts at 1, the first category after the favorites header.
     */
    public int selectedIndex = 1;

    public CategoryAdapter(MediaListActivity activity) {
        this.activity = activity;
    }

    /**
     * The background uses the selected drawable when either flag is set, and text and icon share
     * the active colour in the same cases, idle otherwise. Only focus scales the view, to 1.03
     * over 150 ms; for example, selected but unfocused stays at 1.0 with active colours.
     */
    public static void updateItemStyle(View view, TextView textView, ImageView imageView, boolean isSelected, boolean isFocused) {
        Context context = view.getContext();
        view.setBackgroundResource(((!isSelected || !isFocused) && !isSelected && !isFocused) ? R.drawable.category_item_bg_normal : R.drawable.category_item_bg_selected_rect);
        int textColor = 0;
        if (isSelected && isFocused) {
            textColor = ContextCompat.getColor(context, R.color.medialist_header_active);
        } else if (isSelected) {
            textColor = ContextCompat.getColor(context, R.color.medialist_header_active);
        } else if (isFocused) {
            textColor = ContextCompat.getColor(context, R.color.medialist_header_active);
        } else {
            textColor = ContextCompat.getColor(context, R.color.medialist_header_idle);
        }
        textView.setTextColor(textColor);
        imageView.setColorFilter(textColor);
        view.animate().scaleX(isFocused ? 1.03f : 1.0f).scaleY(isFocused ? 1.03f : 1.0f).setDuration(150L).start();
    }

    @Override
    public final int getItemCount() {
        return this.headers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        TextView title = categoryHolder.title;
        ImageView icon = categoryHolder.icon;
        Object obj = this.headers.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        HeaderItem header = (HeaderItem) obj;
        boolean isSelected = position == this.selectedIndex;
        CategoryAdapter owner = categoryHolder.owner;
        View view = categoryHolder.itemView;
        title.setText(header.name);
        icon.setImageResource(R.drawable.ic_category);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // Rows are always bound as unfocused; the focus listener restyles them when focus arrives.
        updateItemStyle(view, title, icon, isSelected, false);
        view.setOnFocusChangeListener(new CategoryFocusListener(owner, categoryHolder, isSelected));
        view.setOnClickListener(new ActionClickListener(owner, categoryHolder, owner.activity, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new CategoryViewHolder(this, inflate);
    }

    /**
     * Same two-row refresh as a header click; callers must also keep
     * MediaListActivity.selectedHeaderPosition in step, as LoadMediaContinuation does.
     */
    public final void setSelectedIndex(int i) {
        int i2 = this.selectedIndex;
        this.selectedIndex = i;
        notifyItemRangeChanged(i2, 1);
        notifyItemRangeChanged(this.selectedIndex, 1);
    }
}
