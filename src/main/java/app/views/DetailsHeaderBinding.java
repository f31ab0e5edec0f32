package app.views;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the details screen's loading header.
 */
public final class DetailsHeaderBinding {
    public final ConstraintLayout root;
    public final TextView firstText;
    public final ProgressBar progressBar;
    public final TextView secondText;

    public DetailsHeaderBinding(ConstraintLayout root, TextView firstText, ProgressBar progressBar, TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.progressBar = progressBar;
        this.secondText = secondText;
    }
}
