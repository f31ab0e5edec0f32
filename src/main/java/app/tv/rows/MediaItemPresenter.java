/*
 * Presents media items as poster cards for the media list screen. onCreateViewHolder inflates the
 * item layout through the activity, and onBindViewHolder fills the title, a rating bar and the
 * poster image, loading the poster with Glide using the options passed in. A missing or blank
 * image URL falls back to a bundled background. onUnbindViewHolder clears the poster drawable so a
 * recycled card does not keep showing the previous item's image.
 */
package app.tv.rows;

import app.jobs.FocusChangeListener;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.MediaListActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import model.MediaItem;

public final class MediaItemPresenter extends Presenter {
    public final MediaListActivity mediaListActivity;
    public final RequestOptions glideOptions;

    /**
     * The same Glide options are applied to every poster this presenter loads; the activity also
     * supplies the inflater and the Glide lifecycle.
     */
    public MediaItemPresenter(MediaListActivity activity, RequestOptions glideOptions) {
        super();
        Intrinsics.checkNotNullParameter(glideOptions, "glideOptions");
        this.mediaListActivity = activity;
        this.glideOptions = glideOptions;
    }

    @Override
    public final void onBindViewHolder(final Presenter.ViewHolder viewHolder, final Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(item, "item");
        final MediaItem mItem = (MediaItem) item;
        final String logoUrl = mItem.logo;
        final View v = viewHolder.view;
        ImageView poster = (ImageView) v.findViewById(R.id.card_image);
        TextView titleView = (TextView) v.findViewById(R.id.idcontent);
        RatingBar ratingBar = (RatingBar) v.findViewById(R.id.card_rating);
        titleView.setText(mItem.name);

        float rateF;
        String rating = mItem.rate;
        // "N/A" and an empty string count as no rating, as does any text that Float.parseFloat
        // rejects, such as "7,5".
        if (Intrinsics.areEqual(rating, "N/A") || rating.length() == 0) {
            rateF = 0.0f;
        } else {
            try {
                rateF = Float.parseFloat(rating);
            } catch (NumberFormatException e) {
                rateF = 0.0f;
            }
        }

        // Only a positive rating shows the bar, and the value is halved, so a rate of "7.6" fills
        // 3.8 stars; zero or negative values hide the bar completely.
        if (rateF > 0.0F) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(rateF / 2.0F);
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        // A null or blank URL gets the default background instead of a load.
        if (logoUrl == null || StringsKt.isBlank(logoUrl)) {
            Log.w("MediaItemPresenter", "No image URL for item: " + mItem.name);
            poster.setImageResource(R.drawable.default_background);
        } else {
            Log.d("MediaItemPresenter", "Loading image: " + logoUrl);
            // Tying Glide to the activity means pending loads follow that activity's lifecycle.
            com.bumptech.glide.RequestManager glide = Glide.with(mediaListActivity);
            glide.getClass();
            glide.load(logoUrl).apply(glideOptions).into(poster);
        }

        // The transition name includes the item id so each card's poster gets its own name for a
        // shared-element transition.
        poster.setTransitionName("imageTransition_" + mItem.id);
        v.setOnFocusChangeListener(new FocusChangeListener(1));
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup group) {
        // The view is inflated with attachToRoot false because the grid's adapter attaches it
        // itself.
        View v = LayoutInflater.from(mediaListActivity).inflate(R.layout.item_layout, group, false);
        return new Presenter.ViewHolder(v);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Setting the drawable to null releases the poster image before the view is reused.
        ImageView poster = (ImageView) viewHolder.view.findViewById(R.id.card_image);
        poster.setImageDrawable(null);
    }
}
