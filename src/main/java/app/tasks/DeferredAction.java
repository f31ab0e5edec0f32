/*
 * Posting it defers the selection until the grid has taken its bound items.
 */
package app.tasks;

import androidx.leanback.widget.BaseGridView;

/**
 * Runnable posted to a view after it is bound. Kind 8: select the first card of a details row grid.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * run ignores kind; target must be a BaseGridView or the cast throws.
     */
    @Override
    public final void run() {
        ((BaseGridView) this.target).setSelectedPosition(0);
    }
}
