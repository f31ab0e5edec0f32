/*
 * One focus listener with two behaviours, chosen by which constructor built it. Mode 0 hands the
 * category holder, the category and the focus state to MediaAdapter.applyFocusStyle; mode 1
 * recolours a card title and scales its row item. The two untyped slots hold different types in
 * each mode and each branch casts them back, so only the constructors keep them matched.
 */
package app.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.royaltv.R;

import kotlin.jvm.internal.Intrinsics;
import model.Category;

public final class MediaFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public MediaFocusListener(MediaAdapter mediaAdapter, MediaCategoryViewHolder categoryHolder, Category category) {
        this.mode = 0;
        this.first = categoryHolder;
        this.second = category;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // scaleY mirrors scaleX: 1.1 on both axes with focus, and 1 without.
        float scaleY = 1.0f;
        switch (this.mode) {
            case 0:
                MediaAdapter.applyFocusStyle((MediaCategoryViewHolder) this.first, (Category) this.second, hasFocus);
                return;
            default:
                TextView textView = (TextView) this.first;
                RecyclerView.ViewHolder viewHolder = (RowViewHolder) this.second;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                View itemView = viewHolder.itemView;
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), hasFocus ? R.color.medialist_card_title_focused : R.color.medialist_card_title));
                float scaleX = hasFocus ? 1.1f : 1.0f;
                if (hasFocus) {
                    scaleY = 1.1f;
                }
                // animate starts from the current scale and replaces any running scale animation,
                // so quick focus changes reverse smoothly over 150 ms.
                itemView.animate().scaleX(scaleX).scaleY(scaleY).setDuration(150L).start();
                return;
        }
    }

    public MediaFocusListener(TextView textView, RowViewHolder mediaItemViewHolder) {
        this.mode = 1;
        this.first = textView;
        this.second = mediaItemViewHolder;
    }
}
