/*
 * One-shot task that moves focus to the first card of the home grid.
 */
package tasks;

import com.ali.royaltv.activities.MainActivity;

/** Posted to the home grid once its adapter is set (kind 6): focuses the first card. */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public DeferredAction(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The selection is set before focus is requested, so the first card is the one that takes
        // focus.
        activity.navigationButtons.setSelectedPosition(0);
        activity.navigationButtons.requestFocus();
    }
}
