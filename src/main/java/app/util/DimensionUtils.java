/*
 * Scales by the display density and rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px.
 */
package app.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
