/*
 * Holds the details card's views as final fields set once by the constructor; MediaCardViewHolder
 * passes root to its superclass and InfoClickListener reads the context from root.
 */
package app.layouts;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the details card (layout details_card).
 */
public final class MediaCardBinding {
    public final ConstraintLayout root;
    /**
     * Heart icon; MediaCardViewHolder.isFavorite has to be kept in step with it.
     */
    public final ImageView favoriteIcon;
    public final TextView infoButton;
    public final ImageView poster;
    public final TextView genreView;
    public final TextView runtimeView;
    public final TextView qualityView;
    public final TextView ratingView;
    public final TextView yearView;
    public final TextView titleView;

    /**
     * Six TextView arguments follow one another, so swapping two at the call site compiles and
     * puts a value in the wrong view.
     */
    public MediaCardBinding(ConstraintLayout root, ImageView favoriteIcon, TextView infoButton, ImageView poster,
            TextView genreView, TextView runtimeView, TextView qualityView, TextView ratingView, TextView yearView,
            TextView titleView) {
        this.root = root;
        this.favoriteIcon = favoriteIcon;
        this.infoButton = infoButton;
        this.poster = poster;
        this.genreView = genreView;
        this.runtimeView = runtimeView;
        this.qualityView = qualityView;
        this.ratingView = ratingView;
        this.yearView = yearView;
        this.titleView = titleView;
    }
}
