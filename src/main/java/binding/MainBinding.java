package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/** MainActivity's binding (tag 16): the root and its settings (primary) and sync (secondary) buttons. */
public final class MainBinding {
    public final LinearLayout root;
    public final ImageView primaryButton;
    public final ImageView secondaryButton;
    public final int tag;

    public MainBinding(LinearLayout root, ImageView primaryButton, ImageView secondaryButton, int tag) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tag = tag;
    }
}
