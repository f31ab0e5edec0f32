/*
 * Holds a cast card's root and its single text view as final fields set once by the constructor.
 */
package app.views;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of a cast-member card (layout details_cast_card); kind is 20.
 */
public final class CastCardBinding {
    public final ConstraintLayout root;
    /**
     * Passed in by the caller and stored as given.
     */
    public final int kind;
    public final TextView title;

    public CastCardBinding(ConstraintLayout root, int kind, TextView title) {
        this.root = root;
        this.kind = kind;
        this.title = title;
    }
}
