/*
 * Holds the main screen's root and its two image buttons so the activity can attach click handlers
 * without view lookups.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/** MainActivity's binding (tag 16): the root and its settings and sync buttons. */
public final class MainBinding {
    public final LinearLayout root;
    public final ImageView settingsButton;
    public final ImageView syncButton;
    /**
     * Passed by the caller and stored as given.
     */
    public final int tag;

    public MainBinding(LinearLayout root, ImageView settingsButton, ImageView syncButton, int tag) {
        this.root = root;
        this.settingsButton = settingsButton;
        this.syncButton = syncButton;
        this.tag = tag;
    }
}
