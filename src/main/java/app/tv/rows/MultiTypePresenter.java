/*
 * Builds and binds the rows of a media details screen: the media card, the cast row, the cast
 * member cards inside it, and the episode row. A single int chosen at construction selects the
 * layout that onCreateViewHolder inflates, the holder class it returns, and the branch that
 * onBindViewHolder takes. Row branches build a fresh child adapter on each bind: the cast row
 * fills one with a type 0 presenter of this class, and the episode row fills one with an
 * EpisodePresenter. The media card branch also reads the favourite flag from the database and
 * attaches the favourite and info click listeners.
 */
package app.tv.rows;

import app.jobs.ActionClickListener;
import app.jobs.KeyNavigationListener;
import app.database.DatabaseHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import java.util.ArrayList;
import java.util.Iterator;

import app.layouts.GridRowBinding;
import app.layouts.MediaCardBinding;
import app.model.Episode;
import app.model.CastMember;
import app.tasks.DeferredAction;
import app.util.DimensionUtils;
import app.views.CastCardBinding;
import com.ali.royaltv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;
import model.MediaItem;

/**
 * One presenter class for four row kinds, chosen by type: 0 CastMember row, 1 cast row, 2 episode
 * row, 3 media card. Any other value shows the loading layout.
 */
public final class MultiTypePresenter extends Presenter {

    /**
     * Fixed at construction. onCreateViewHolder and onBindViewHolder switch on the same value, and
     * onBindViewHolder casts the holder to the class that onCreateViewHolder returned for that type.
     */
    public final int type;

    /**
     * The value is not checked, so any number outside 0 to 3 silently yields the loading layout
     * described below.
     */
    public MultiTypePresenter(int type) {
        super();
        this.type = type;
    }

    private final void bindItem (Presenter.ViewHolder viewHolder, Object item) {
        return;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder (ViewGroup viewGroup) {
        // Each branch inflates with attachToRoot false, leaving the grid's adapter to attach the
        // view, and then checks that every required child exists before building a binding.
        switch (this.type) {
            case 0: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.details_cast_card, viewGroup, false);
                // id is moved to the next view before each lookup, so if the name view is missing
                // the thrown message names R.id.details_cast_name rather than the image.
                int id = R.id.details_cast_image;
                // The image view is only checked for presence; the binding receives just the root
                // and the name view.
                if ((ImageView) view.findViewById(R.id.details_cast_image) != null) {
                    id = R.id.details_cast_name;
                    TextView titleView = (TextView) view.findViewById(R.id.details_cast_name);
                    if (titleView != null) {
                        CastCardBinding binding = new CastCardBinding((ConstraintLayout) view, 20, titleView);
                        return new HeaderViewHolder(binding);
                    }
                }
                // Reached when either the cast image or the cast name view is absent from the card
                // layout.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.details_cast_row, viewGroup, false);
                // Same pattern: id tracks the view being checked so the message names the first
                // one that is missing.
                int id = R.id.details_row_grid;
                HorizontalGridView grid = (HorizontalGridView) view.findViewById(R.id.details_row_grid);
                if (grid != null) {
                    id = R.id.details_row_title;
                    TextView titleView = (TextView) view.findViewById(R.id.details_row_title);
                    if (titleView != null) {
                        // The layout root is cast to LinearLayout, so this layout's root must be a
                        // LinearLayout or the cast throws.
                        GridRowBinding binding = new GridRowBinding((LinearLayout) view, grid, titleView);
                        return new CastRowViewHolder(binding);
                    }
                }
                // Reached when the row's grid or title view is missing.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Uses the same child IDs as case 1 but a different layout. Only the holder class
            // differs, and returning EpisodeRowViewHolder is what lets onBindViewHolder cast correctly
            // for type 2.
            case 2: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.details_episode_row, viewGroup, false);
                int id = R.id.details_row_grid;
                HorizontalGridView grid = (HorizontalGridView) view.findViewById(R.id.details_row_grid);
                if (grid != null) {
                    id = R.id.details_row_title;
                    TextView titleView = (TextView) view.findViewById(R.id.details_row_title);
                    if (titleView != null) {
                        GridRowBinding binding = new GridRowBinding((LinearLayout) view, grid, titleView);
                        return new EpisodeRowViewHolder(binding);
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 3: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.details_card, viewGroup, false);
                // The lookups run in a fixed order, from the barrier through the title, and the
                // first null stops the chain; id always holds the view that was just checked.
                int id = R.id.home_status_code_label;
                // a missing view inside the included layout is reported against that layout
                views: {
                    // The barrier, the backdrop and the label are only checked for presence; none
                    // of them goes into the binding.
                    if ((Barrier) view.findViewById(R.id.home_status_code_label) != null) {
                        id = R.id.details_card_favorite;
                        ImageView favoriteIcon = (ImageView) view.findViewById(R.id.details_card_favorite);
                        if (favoriteIcon != null) {
                            id = R.id.details_card_info;
                            TextView infoButton = (TextView) view.findViewById(R.id.details_card_info);
                            if (infoButton != null) {
                                id = R.id.details_card_poster;
                                ImageView poster = (ImageView) view.findViewById(R.id.details_card_poster);
                                if (poster != null) {
                                    id = R.id.details_card_backdrop;
                                    if ((ImageView) view.findViewById(R.id.details_card_backdrop) != null) {
                                        id = R.id.details_card_extra;
                                        View includeView = view.findViewById(R.id.details_card_extra);
                                        if (includeView != null) {
                                            // includeId is kept apart from id because the grid and
                                            // title inside the included view are looked up on
                                            // includeView, so their names come from that view's
                                            // resources.
                                            int includeId = R.id.details_card_extra_grid;
                                            if ((HorizontalGridView) includeView.findViewById(R.id.details_card_extra_grid) != null) {
                                                includeId = R.id.details_card_extra_title;
                                                if ((TextView) includeView.findViewById(R.id.details_card_extra_title) != null) {
                                                    // the included layout's root must be a ConstraintLayout
                                                    ConstraintLayout includeRoot = (ConstraintLayout) includeView;
                                                    id = R.id.details_card_genre;
                                                    TextView genreView = (TextView) view.findViewById(R.id.details_card_genre);
                                                    if (genreView != null) {
                                                        id = R.id.details_card_runtime;
                                                        TextView runtimeView = (TextView) view.findViewById(R.id.details_card_runtime);
                                                        if (runtimeView != null) {
                                                            id = R.id.details_card_quality;
                                                            TextView qualityView = (TextView) view.findViewById(R.id.details_card_quality);
                                                            if (qualityView != null) {
                                                                id = R.id.details_card_rating;
                                                                TextView ratingView = (TextView) view.findViewById(R.id.details_card_rating);
                                                                if (ratingView != null) {
                                                                    id = R.id.details_card_year;
                                                                    TextView yearView = (TextView) view.findViewById(R.id.details_card_year);
                                                                    if (yearView != null) {
                                                                        id = R.id.details_card_label;
                                                                        if ((TextView) view.findViewById(R.id.details_card_label) != null) {
                                                                            id = R.id.details_card_title;
                                                                            TextView titleView = (TextView) view.findViewById(R.id.details_card_title);
                                                                            if (titleView != null) {
                                                                                // The binding keeps ten views; the barrier,
                                                                                // backdrop, label and the included row are not part
                                                                                // of it.
                                                                                MediaCardBinding binding = new MediaCardBinding((ConstraintLayout) view,
                                                                                        favoriteIcon, infoButton, poster, genreView, runtimeView,
                                                                                        qualityView, ratingView, yearView, titleView);
                                                                                return new MediaCardViewHolder(binding);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when a top-level view checked after the
                                                    // include is missing; leaving the block skips the
                                                    // include-specific throw and falls through to the
                                                    // throw that uses id.
                                                    break views;
                                                }
                                            }
                                            // Reached only when the included view exists but lacks
                                            // its grid or title.
                                            String resourceName = includeView.getResources().getResourceName(includeId);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any top-level view up to the include itself is missing, and also
                // through the break above.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // An unknown type falls back to a plain holder on the loading layout. onBindViewHolder
            // and onUnbindViewHolder do nothing for it.
            default: {
                // This layout is not checked for any child, so it cannot throw the missing-view
                // exception.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_loading, viewGroup, false);
                return new Presenter.ViewHolder(inflate);
            }
        }
    }

    private final void recycleViewHolder (Presenter.ViewHolder viewHolder) {
        return;
    }


    /**
     * Binds an item to a holder made by onCreateViewHolder for the same type. Holder and item are
     * cast unchecked, so a mismatched item class throws ClassCastException.
     */
    @Override
    public final void onBindViewHolder (Presenter.ViewHolder viewHolder, Object item) {
        // The default branch neither checks nor casts its arguments, so a loading holder accepts
        // any item.
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                Intrinsics.checkNotNullParameter(item, "item");
                HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
                CastMember castMember = (CastMember) item;
                CastCardBinding binding = holder.binding;
                // title and subtitle both come from binding.title, so a single view receives the
                // name and is shown or hidden.
                TextView title = (TextView) binding.title;
                TextView subtitle = (TextView) binding.title;
                String text = castMember.text;
                title.setText(text);

                // A null name text hides the card's name view; any non-null text, including an
                // empty one, shows it.
                if (text != null) {
                    subtitle.setText(text);
                    subtitle.setVisibility(View.VISIBLE);
                } else {
                    subtitle.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                Intrinsics.checkNotNullParameter(item, "item");
                CastRowViewHolder holder = (CastRowViewHolder) viewHolder;
                CastRow cRow = (CastRow) item;
                GridRowBinding binding = holder.binding;
                binding.titleView.setText(cRow.title);
                // castList is declared as Object, so it is cast here; an object that is not
                // Iterable throws ClassCastException.
                Iterable<CastMember> headers = (Iterable<CastMember>) cRow.castList;
                // A new adapter is built on every bind. It uses a type 0 presenter, so each cast
                // entry renders through the CastMember branch.
                RowItemsAdapter castAdapter = new RowItemsAdapter(new MultiTypePresenter(0));
                Iterator<CastMember> iterator = headers.iterator();
                while (iterator.hasNext()) {
                    CastMember next = iterator.next();
                    // Each member is appended at index size, keeping list order, and
                    // notifyDataSetChanged runs once per member, so n members send n change
                    // notifications.
                    ArrayList arrayList = castAdapter.items;
                    int size= arrayList.size();
                    arrayList.add(size, next);
                    castAdapter.notifyDataSetChanged();
                }

                HorizontalGridView grid = binding.grid;
                // ItemBridgeAdapter connects the leanback ObjectAdapter to the grid's
                // RecyclerView, creating and binding child holders through castAdapter's
                // presenter.
                grid.setAdapter(new ItemBridgeAdapter(castAdapter));
                // The cast grid is a single row with 12 px between cards; the remaining settings
                // control row height, focus and how the focused card aligns in the window.
                grid.setNumRows(1);
                grid.setItemSpacing(12);
                grid.setRowHeight(-2);
                grid.setFocusable(true);
                grid.setFocusableInTouchMode(true);
                grid.setWindowAlignment(3);
                grid.setWindowAlignmentOffsetPercent(0.0f);

                // Posting defers the action to the grid's message queue, so it runs after this
                // bind returns rather than during it.
                grid.post(new DeferredAction(8, grid));
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                Intrinsics.checkNotNullParameter(item, "item");
                EpisodeRowViewHolder episodeHolder = (EpisodeRowViewHolder) viewHolder;
                EpisodeRow eRow = (EpisodeRow) item;
                GridRowBinding binding = episodeHolder.binding;
                TextView title = binding.titleView;
                HorizontalGridView grid = binding.grid;
                title.setText(eRow.title);
                // The row's mediaItem is passed to the new presenter; as with cast rows, the
                // adapter is rebuilt on every bind.
                RowItemsAdapter episodeAdapter = new RowItemsAdapter(new EpisodePresenter(eRow.mediaItem));

                // The same append-and-notify loop as the cast branch, so episode order in the row
                // is kept.
                Iterator<Episode> iterator = eRow.episodes.iterator();
                while (iterator.hasNext()) {
                    Episode next = iterator.next();
                    ArrayList arrayList = episodeAdapter.items;
                    int size = arrayList.size();
                    arrayList.add(size, next);
                    episodeAdapter.notifyDataSetChanged();
                }

                grid.setAdapter(new ItemBridgeAdapter(episodeAdapter));
                grid.setDescendantFocusability(262144);
                // Episodes are laid out in four rows of 90 dp height, with 3 px between items.
                grid.setNumRows(4);
                grid.setItemSpacing(3);
                Context context = binding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // Row height is given in dp and converted to pixels for the grid's own context, so
                // it scales with screen density.
                int fPx = DimensionUtils.dpToPx(context, 90);
                grid.setRowHeight(fPx);
                grid.setFocusable(true);
                grid.setFocusableInTouchMode(true);
                // With clipping off, cards near an edge can draw into the 70 dp side padding set
                // below instead of being cut off.
                grid.setClipToPadding(false);
                Context cxt = grid.getContext();
                Intrinsics.checkNotNullExpressionValue(cxt, "getContext(...)");
                int fPx2 = DimensionUtils.dpToPx(cxt, 70);
                int paddingTop = grid.getPaddingTop();
                Context cxt2 = grid.getContext();
                Intrinsics.checkNotNullExpressionValue(cxt2, "getContext(...)");
                int fPx3 = DimensionUtils.dpToPx(cxt2, 70);
                int paddingBottom = grid.getPaddingBottom();
                // Only the left and right padding change; the current top and bottom padding are
                // read back and kept.
                grid.setPadding(fPx2, paddingTop, fPx3, paddingBottom);
                // Every bind resets the selection to the first episode, so a rebound row does not
                // keep its earlier position.
                grid.setSelectedPosition(0);
                // The key listener receives this row's holder, so key handling can reach the row's
                // views.
                grid.setOnKeyListener(new KeyNavigationListener(1, episodeHolder));
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                Intrinsics.checkNotNullParameter(item, "item");
                MediaCardViewHolder holder = (MediaCardViewHolder) viewHolder;
                // The item must be a MediaRow; the card reads everything from the MediaItem it
                // wraps.
                MediaItem mItem = ((MediaRow) item).mediaItem;
                MediaCardBinding binding = holder.binding;
                binding.titleView.setText(mItem.name);
                View itemView = binding.root;
                Context context = itemView.getContext();
                RequestManager requestManager = Glide.with(context);
                String imageUrl = mItem.logo;
                requestManager.getClass();
                // Glide is bound to the card's own context, and the URL is passed as is with no
                // check for null or blank.
                requestManager.asDrawable().load(imageUrl).into(binding.poster);

                binding.ratingView.setText(mItem.rate);
                // The quality label is the fixed text "HD" whatever the item.
                binding.qualityView.setText("HD");
                binding.yearView.setText(mItem.year);
                binding.genreView.setText(mItem.genre);
                binding.runtimeView.setText(mItem.runtime);

                Context context2 = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                // The favourite flag is read from the database synchronously on every bind, so the
                // heart icon follows the stored state each time the card is shown.
                DatabaseHelper database = DatabaseHelper.getInstance(context2);
                boolean mediaFavorite = database.isMediaFavorite(mItem.id);
                // The flag is stored on the holder, and that same holder goes to both click
                // listeners built below.
                holder.isFavorite = mediaFavorite;
                ImageView favoriteIcon = binding.favoriteIcon;
                if (mediaFavorite) {
                    favoriteIcon.setImageResource(R.drawable.ic_heart_filled);
                } else {
                    favoriteIcon.setImageResource(R.drawable.ic_heart_outline);
                }

                // The favourite listener gets the holder, the database and the item; the info
                // listener gets the holder and the item.
                binding.favoriteIcon.setOnClickListener(new ActionClickListener(holder, database, mItem, 3));
                binding.infoButton.setOnClickListener(new InfoClickListener(holder, 0, mItem));
                return;
            }
            default: {
                return;
            }
        }
    }
    @Override
    public final void onUnbindViewHolder (Presenter.ViewHolder viewHolder) {
        // For every type only the argument is checked; no view is cleared or released, so the next
        // bind overwrites the earlier state.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3: {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                return;
            }
            default: {
                return;
            }
        }
    }
}
