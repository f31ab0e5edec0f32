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

import androidx.leanback.widget.M_2;
import androidx.leanback.widget.N_2;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.MediaListActivity;

import G3.h_2;
import app.model.MediaItem;

/**
 * Card presenter for the media list. Child views are looked up by ID on every bind rather than
 * held by the holder.
 */
public final class MediaItemPresenter extends N_2 {
    public final MediaListActivity mediaListActivity;
    public final u2.e_2 glideOptions;

    public MediaItemPresenter(MediaListActivity activity, u2.e_2 glideOptions) {
        h_2.e(glideOptions, "glideOptions");
        super();
        this.mediaListActivity = activity;
        this.glideOptions = glideOptions;
    }

    @Override
    public final void c (final M_2 viewHolder, final Object item) {
        h_2.e(viewHolder, "viewHolder");
        h_2.e(item, "item");
        final MediaItem mItem = (MediaItem) item;
        final String logoUrl = mItem.imageUrl;
        final View v = viewHolder.a;
        ImageView poster = (ImageView) v.findViewById(R.id.card_image);
        TextView titleView = (TextView) v.findViewById(R.id.idcontent);
        RatingBar ratingBar = (RatingBar) v.findViewById(R.id.card_rating);
        titleView.setText(mItem.title);

        float rateF;
        String rating = mItem.rating;
        // "N/A", empty and unparseable ratings all become 0, which hides the bar.
        if (h_2.a(rating, "N/A") || rating.length() == 0) {
            rateF = 0.0f;
        } else {
            try {
                rateF = Float.parseFloat(rating);
            } catch (NumberFormatException e) {
                rateF = 0.0f;
            }
        }

        // Zero or negative ratings hide the bar.
        if (rateF > 0.0F) {
            ratingBar.setVisibility(View.VISIBLE);
            // Ratings are halved for the bar, e.g. "7.4" shows as 3.7.
            ratingBar.setRating(rateF / 2.0F);
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        // A null URL, or one that M3.c_2.h0 accepts, gets the default background instead of a
        // load.
        if (logoUrl == null || M3.c_2.h0(logoUrl)) {
            Log.w("MediaItemPresenter", "No image URL for item: " + mItem.title);
            poster.setImageResource(R.drawable.default_background);
        } else {
            Log.d("MediaItemPresenter", "Loading image: " + logoUrl);
            com.bumptech.glide.m_2 glide = com.bumptech.glide.b_2.d(mediaListActivity);
            glide.getClass();
            new com.bumptech.glide.k_2(glide.f, glide, Drawable.class, glide.g).y(logoUrl).a(glideOptions).w(poster);
        }

        // The name includes the item id, so each poster's transition name differs per item.
        poster.setTransitionName("imageTransition_" + mItem.id);
        v.setOnFocusChangeListener(new FocusChangeListener(1));
    }

    @Override
    public final M_2 d (ViewGroup group) {
        View v = LayoutInflater.from(mediaListActivity).inflate(R.layout.item_layout, group, false);
        return new M_2(v);
    }

    /**
     * Clears the poster so a recycled card does not show the previous image.
     */
    @Override
    public final void e (M_2 viewHolder) {
        h_2.e(viewHolder, "viewHolder");
        ImageView poster = (ImageView) viewHolder.a.findViewById(R.id.card_image);
        poster.setImageDrawable(null);
    }
}
