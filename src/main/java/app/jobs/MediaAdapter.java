/*
 * RecyclerView adapter with two modes fixed by the constructor used. Mode 0 lists categories from
 * the caller's list, styles each row for selected and focused states, and forwards clicks to a
 * LiveActivityHandler. Mode 1 owns a list of media items and delegates view creation and binding
 * to the host MediaListActivity's leanback presenter; setItems refills that list. Every method
 * branches on the same mode, so holders and items must match it or the casts fail.
 */
package app.jobs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.MediaListActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import model.Category;
import model.MediaItem;
import ui.ThemeColors;
import app.tv.rows.MediaItemPresenter;

public final class MediaAdapter extends RecyclerView.Adapter {
    /**
     * 0 from the category constructor, 1 from the MediaListActivity constructor; final, so it
     * never changes.
     */
    public final int mode;
    public final Object host;
    /**
     * In mode 0 this is the caller's own list, not a copy; in mode 1 it is created here and only
     * changed in place by setItems.
     */
    public final List items;

    /**
     * The background is the selected drawable whenever the category is selected; otherwise it is
     * the focused or normal drawable, depending on focus. Text and icon take the focused text
     * color only when the row is focused but not selected. Every other combination uses the normal
     * text color, so a selected row keeps that color even under focus.
     */
    public static void applyFocusStyle(MediaCategoryViewHolder categoryHolder, Category category, boolean hasFocus) {
        Context context = categoryHolder.itemView.getContext();
        int color = 0;
        boolean selected = category.selected;
        categoryHolder.container.setBackgroundResource((!selected || !hasFocus) && !selected ? hasFocus ? R.drawable.live_category_bg_focused : R.drawable.live_category_bg_normal : R.drawable.live_category_bg_selected);
        ImageView imageView = categoryHolder.icon;
        TextView textView = categoryHolder.title;
        if (selected && hasFocus) {
            int selectedFocusedColor = ThemeColors.textColor(context);
            imageView.setColorFilter(selectedFocusedColor);
            color = selectedFocusedColor;
        } else if (selected) {
            int selectedColor = ThemeColors.textColor(context);
            imageView.setColorFilter(selectedColor);
            color = selectedColor;
        } else if (hasFocus) {
            int focusedColor = ThemeColors.focusedTextColor(context);
            imageView.setColorFilter(focusedColor);
            color = focusedColor;
        } else {
            int defaultColor = ThemeColors.textColor(context);
            imageView.setColorFilter(defaultColor);
            color = defaultColor;
        }
        textView.setTextColor(color);
        View view = categoryHolder.itemView;
        float scaleY = 1.0f;
        // A focused row grows by 3% on both axes over 150 ms, e.g. a 200 px wide row animates to
        // 206 px; losing focus animates back to 1.0.
        float scaleX = hasFocus ? 1.03f : 1.0f;
        if (hasFocus) {
            scaleY = 1.03f;
        }
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(150L).start();
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0:
                MediaCategoryViewHolder categoryHolder = (MediaCategoryViewHolder) viewHolder;
                Category category = (Category) this.items.get(position);
                categoryHolder.title.setText(category.name);
                categoryHolder.icon.setImageResource(category.iconRes);
                // Binding always applies the unfocused style, so a recycled view does not keep the
                // previous row's focus highlight; MediaFocusListener restyles the row when focus
                // arrives.
                applyFocusStyle(categoryHolder, category, false);
                View view = categoryHolder.itemView;
                // Position is captured here and handed to the click listener unchanged.
                view.setOnClickListener(new ItemClickListener(this, category, position, 0));
                view.setOnFocusChangeListener(new MediaFocusListener(this, categoryHolder, category));
                break;
            default:
                RowViewHolder mediaItemViewHolder = (RowViewHolder) viewHolder;
                Object obj = ((ArrayList) this.items).get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                MediaItem mediaItem = (MediaItem) obj;
                View itemView = mediaItemViewHolder.itemView;
                // The host activity is reached through the holder's rowsAdapter rather than
                // through this.host.
                MediaListActivity mediaListActivity = (MediaListActivity) mediaItemViewHolder.rowsAdapter.host;
                MediaItemPresenter presenter = mediaListActivity.mediaItemPresenter;
                // mediaItemPresenter is a late-initialised activity field; binding or creating
                // rows before it is set throws.
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaItemPresenter");
                    throw null;
                }
                presenter.onBindViewHolder(mediaItemViewHolder.binding, mediaItem);
                itemView.setOnClickListener(new ActionClickListener(mediaItemViewHolder, mediaListActivity, mediaItem));
                // textView4 is looked up on every bind and passed to the focus listener together
                // with the holder.
                TextView textView = (TextView) itemView.findViewById(R.id.textView4);
                itemView.setOnFocusChangeListener(new MediaFocusListener(textView, mediaItemViewHolder));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                // Inflated with attachToRoot false because RecyclerView attaches the row view
                // itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_category_item, viewGroup, false);
                Intrinsics.checkNotNull(inflate);
                return new MediaCategoryViewHolder(inflate);
            default:
                MediaItemPresenter presenter = ((MediaListActivity) this.host).mediaItemPresenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaItemPresenter");
                    throw null;
                }
                androidx.leanback.widget.Presenter.ViewHolder presenterViewHolder = presenter.onCreateViewHolder(viewGroup);
                return new RowViewHolder(this, presenterViewHolder);
        }
    }

    /**
     * Clears and refills the existing list in place, so the adapter keeps the same reference, then
     * redraws every row. If newItems is that same list, clear empties it before addAll and the
     * adapter ends up empty.
     */
    public void setItems(ArrayList<MediaItem> newItems) {
        ArrayList currentItems = (ArrayList) this.items;
        currentItems.clear();
        currentItems.addAll(newItems);
        notifyDataSetChanged();
    }

    public MediaAdapter(ArrayList<Category> categories, LiveActivityHandler liveActivityHandler) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(categories, "categories");
        // The list is stored as given, so later changes by the caller show up after a notify call.
        this.items = categories;
        this.host = liveActivityHandler;
    }

    public MediaAdapter(MediaListActivity mediaListActivity) {
        this.mode = 1;
        this.host = mediaListActivity;
        // Starts empty; rows appear only after setItems.
        this.items = new ArrayList();
    }
}
