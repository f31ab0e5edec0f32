/*
 * Presents single episode cards inside an episode row's horizontal grid. onCreateViewHolder
 * inflates the card layout, checks that its season and episode text views exist, and wraps them in
 * an EpisodeViewHolder that keeps a reference back to this presenter. onBindViewHolder then fills
 * both labels from an Episode and attaches a click listener built from the holder, the episode and
 * that presenter. The mediaItem given at construction belongs to the row's show and is stored for
 * use elsewhere.
 */
package app.tv.rows;

import app.jobs.ActionClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;

import app.cards.EpisodeCardBinding;
import app.model.Episode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import model.MediaItem;
import com.ali.royaltv.R;

public final class EpisodePresenter extends Presenter {

    public final MediaItem mediaItem;

    public EpisodePresenter (MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }


    @Override
    public final void onBindViewHolder (Presenter.ViewHolder viewHolder, Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(item, "item");
        EpisodeViewHolder episodeHolder = (EpisodeViewHolder) viewHolder;
        Episode episode = (Episode) item;
        EpisodeCardBinding binding = episodeHolder.binding;
        TextView seasonView = (TextView) binding.seasonView;
        View row = (ConstraintLayout) binding.root;
        Context context = row.getContext();
        // A season string that is not a whole number gets no parsed value, and the label then
        // shows season 1; for example "3" shows season 3 and "S1" shows season 1.
        Integer s = StringsKt.toIntOrNull(episode.season);
        seasonView.setText(context.getString(R.string.details_season, new Object[]{s != null ? s : 1}));
        ((TextView) binding.episodeView).setText(row.getContext().getString(R.string.details_episode, new Object[]{episode.number}));

        EpisodePresenter presenter = episodeHolder.presenter;
        // The holder's presenter is this same instance, since onCreateViewHolder passes this.
        row.setOnClickListener(new ActionClickListener(episodeHolder, episode, presenter, 2));
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder (ViewGroup group) {
        View v = LayoutInflater.from(group.getContext()).inflate(R.layout.episode_card, group, false);
        // id always names the view being looked up, so when a lookup returns null the exception
        // below reports that exact view: with the season view present but the episode view absent,
        // id is R.id.episode.
        int id = R.id.season;
        TextView seasonView = (TextView) v.findViewById(R.id.season);
        if (seasonView != null) {
            id = R.id.episode;
            TextView episodeView = (TextView) v.findViewById(R.id.episode);
            if (episodeView != null) {
                EpisodeCardBinding binding = new EpisodeCardBinding((ConstraintLayout) v, seasonView, episodeView, 9);
                return new EpisodeViewHolder(this, binding);
            }
        }
        // Reached only when one of the two required text views is absent from the inflated layout.
        String name = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onUnbindViewHolder (Presenter.ViewHolder viewHolder) {
        // No listeners or images are released here; the click listener is replaced on the next
        // bind.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

    }
}
