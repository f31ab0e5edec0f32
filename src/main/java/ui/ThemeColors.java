/*
 * Resolves the two text colours of the live list items from resources.
 */
package ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ali.royaltv.R;

/** Text colours of the live screen's list items: plain and focused. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int textColor(Context context) {
        // The colour is looked up on each call through the given context, so that context's
        // configuration, such as night mode, picks the value.
        return ContextCompat.getColor(context, R.color.live_item_text);
    }

    public static int focusedTextColor(Context context) {
        return ContextCompat.getColor(context, R.color.live_item_text_focused);
    }
}
