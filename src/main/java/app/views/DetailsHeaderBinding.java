/*
 * Holds the loading header's title, progress bar and message under one root, assigned once for
 * whoever switches the loading state.
 */
package app.views;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the details screen's loading header.
 */
public final class DetailsHeaderBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final ProgressBar progressBar;
    /**
     * Separate from titleText, so status text can change while the title stays.
     */
    public final TextView messageText;

    public DetailsHeaderBinding(ConstraintLayout root, TextView titleText, ProgressBar progressBar, TextView messageText) {
        this.root = root;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }
}
