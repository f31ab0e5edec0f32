/*
 * Routes clicks from several screens through one listener, choosing the behaviour by the integer
 * action. Action 0 changes the selected category header and reloads the rows. Action 1 opens the
 * details screen for a media card, and action 2 starts video playback for an episode. Action 3
 * toggles a media item in the media_favorites table, and any other value toggles a channel in the
 * favorites table from the device info dialog. The three Object slots hold different types per
 * action and are cast inside each branch, so constructor arguments must match the action. Actions
 * 0 and 1 read and write state kept on MediaListActivity: its header adapter, rows adapter,
 * selected header position and rowsCache.
 */
package app.jobs;

import android.app.ActivityOptions;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;

import app.database.DatabaseHelper;
import app.binding.DeviceInfoBinding;
import app.layouts.MediaCardBinding;
import app.dialog.DeviceInfoDialog;
import model.Channel;
import app.model.Episode;
import model.MediaItem;
import app.tv.rows.EpisodePresenter;
import app.tv.rows.EpisodeViewHolder;
import app.tv.rows.MediaCardViewHolder;
import com.ali.royaltv.R;
import com.ali.royaltv.activities.MediaDetailsActivity;
import com.ali.royaltv.activities.MediaListActivity;
import com.ali.royaltv.activities.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1, 2 or 3 falls into the channel
     * favorite branch.
     */
    public final int action;
    /**
     * Slot meaning depends on action, given as holder, context, data: 0 is CategoryAdapter,
     * MediaListActivity, CategoryViewHolder; 1 is RowViewHolder, MediaListActivity, MediaItem; 2
     * is EpisodeViewHolder, EpisodePresenter, Episode; 3 is MediaCardViewHolder, MediaItem,
     * DatabaseHelper; otherwise Channel, Context, DeviceInfoDialog. A mismatch throws
     * ClassCastException only when the click arrives.
     */
    public final Object holder;
    public final Object context;
    public final Object data;

    /**
     * Shortcut for the media card case: it fixes action to 1 so the arguments land in the slots
     * that branch reads.
     */
    public ActionClickListener(RowViewHolder holder, MediaListActivity activity, MediaItem item) {
        this.action = 1;
        this.holder = holder;
        this.context = activity;
        this.data = item;
    }

    /**
     * General form; the second argument goes to data and the third to context, which is why
     * CategoryAdapter passes the view holder second and the activity third.
     */
    public ActionClickListener(Object holder, Object data, Object context, int action) {
        this.action = action;
        this.holder = holder;
        this.data = data;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CategoryAdapter adapter = (CategoryAdapter) this.holder;
                CategoryViewHolder holder = (CategoryViewHolder) this.data;
                MediaListActivity activity = (MediaListActivity) this.context;
                // Both the old and the new row are refreshed so onBindViewHolder recomputes
                // isSelected for each; refreshing only the new row would leave the old highlight
                // drawn.
                int oldPos = adapter.selectedIndex;
                int newPos = holder.getBindingAdapterPosition();
                adapter.selectedIndex = newPos;
                adapter.notifyItemRangeChanged(oldPos, 1);
                adapter.notifyItemRangeChanged(adapter.selectedIndex, 1);
                int newPosition = holder.getBindingAdapterPosition();
                // Rows reload only when the clicked header differs from the one already shown, so
                // a repeat click on the current header just redraws the highlight.
                if (newPosition != activity.selectedHeaderPosition) {
                    CategoryAdapter categoryAdapter = activity.headersAdapter;
                    if (categoryAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headersAdapter");
                        throw null;
                    }
                    Object headerObject = categoryAdapter.headers.get(newPosition);
                    Intrinsics.checkNotNullExpressionValue(headerObject, "get(...)");
                    HeaderItem header = (HeaderItem) headerObject;
                    activity.selectedHeaderPosition = newPosition;
                    // Id -3 is the favorites header that LoadMediaContinuation places at index 0;
                    // the rows are emptied at once and the favorites job refills them.
                    if (header.id == -3) {
                        MediaAdapter rowsAdapter = activity.rowsAdapter;
                        if (rowsAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rowsAdapter");
                            throw null;
                        }
                        ArrayList arrayList = (ArrayList) rowsAdapter.items;
                        arrayList.clear();
                        rowsAdapter.notifyDataSetChanged();
                        activity.hideKeyboard();
                        new LoadFavoritesCoroutine(1, activity).start();
                    } else {
                        activity.hideKeyboard();
                        // Headers are the favorites entry followed by the categories, so the
                        // category index is one less than the header position: clicking position 3
                        // loads category 2.
                        activity.loadRows(newPosition - 1);
                        View view2 = activity.rowsList;
                        if (view2 != null) {
                            // Posted so the focus request runs on a later pass of the main thread,
                            // after this click handler and the loadRows call have returned.
                            view2.post(new ListFocusRequester(activity, 1));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rowsList");
                            throw null;
                        }
                    }
                }
                return;
            case 1:
                RowViewHolder vh = (RowViewHolder) this.holder;
                MediaListActivity activity2 = (MediaListActivity) this.context;
                MediaItem item = (MediaItem) this.data;
                ImageView imageView = (ImageView) vh.itemView.findViewById(R.id.image);
                Intent intent = new Intent(activity2, MediaDetailsActivity.class);
                // Extras for MediaDetailsActivity; item.type is sent as its enum name, so the
                // receiver must parse the same names.
                intent.putExtra("ITEM_NAME", item.name);
                intent.putExtra("ITEM_LOGO", item.logo);
                intent.putExtra("ITEM_ID", item.id);
                intent.putExtra("ITEM_RATE", item.rate);
                intent.putExtra("ITEM_TYPE", item.type.name());
                intent.putExtra("ITEM_GENRE", item.genre);
                // Scans rowsCache, filled by StoreRowItemsContinuation, for a key whose cached
                // items include one with the same id. HashMap order is unspecified, so an item
                // cached under several keys may yield any of them, and an empty string is sent
                // when none match.
                HashMap hashMap = activity2.rowsCache;
                String categoryId = "";
                Iterator it = hashMap.entrySet().iterator();
                // Find the first cached category that contains this item
                search:
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Object key = entry.getKey();
                    ArrayList mediaItems = (ArrayList) entry.getValue();
                    if (mediaItems != null && mediaItems.isEmpty()) {
                        continue;
                    }
                    Iterator it2 = mediaItems.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        if (Intrinsics.areEqual(((MediaItem) next).id, item.id)) {
                            categoryId = (String) key;
                            break search;
                        }
                    }
                }
                intent.putExtra("CATEGORY_ID", categoryId);
                // The shared element transition uses the card image under the name
                // imageTransition; if no image view is found the bundle stays null and the
                // activity starts without the animation.
                ActivityOptionsCompat optionsCompat = imageView != null ? ActivityOptionsCompat.makeSceneTransitionAnimation(activity2, imageView, "imageTransition") : null;
                Bundle bundle = null;
                if (optionsCompat != null) {
                    bundle = optionsCompat.toBundle();
                }
                activity2.startActivity(intent, bundle);
                return;
            case 2:
                EpisodeViewHolder episodeHolder = (EpisodeViewHolder) this.holder;
                Episode episode = (Episode) this.data;
                EpisodePresenter presenter = (EpisodePresenter) this.context;
                // These checks throw before any intent is built if the holder, episode or
                // presenter is null.
                Intrinsics.checkNotNullParameter(episodeHolder, "this$0");
                Intrinsics.checkNotNullParameter(episode, "$episode");
                Intrinsics.checkNotNullParameter(presenter, "this$1");
                // The context comes from the row's root view, so playback starts from whatever
                // context inflated that row.
                Context context = ((ConstraintLayout) episodeHolder.binding.root).getContext();
                Intent intent2 = new Intent(context, VideoPlayerActivity.class);
                intent2.putExtra("VIDEO_URL", episode.videoUrl);
                String mediaName = presenter.mediaItem.name;
                String season = episode.season;
                // The title joins the media name, season and episode number with fixed labels:
                // media Show, season 2, episode 5 gives Show, the season label, 2, the episode
                // label, 5.
                intent2.putExtra("VIDEO_TITLE", mediaName + " - الموسم " + season + " الحلقة " + episode.number);
                intent2.putExtra("VIDEO_NAME", episode.name);
                context.startActivity(intent2);
                return;
            case 3:
                MediaCardViewHolder cardHolder = (MediaCardViewHolder) this.holder;
                DatabaseHelper dbHelper = (DatabaseHelper) this.data;
                MediaItem mediaItem = (MediaItem) this.context;
                Intrinsics.checkNotNullParameter(cardHolder, "this$0");
                MediaCardBinding mediaCardBinding = cardHolder.binding;
                View itemView = mediaCardBinding.root;
                String mediaId = mediaItem.id;
                // The branch relies on the holder's isFavorite flag rather than querying the
                // table, so that flag must match the stored state from when the card was bound.
                if (cardHolder.isFavorite) {
                    Intrinsics.checkNotNullParameter(mediaId, "mediaId");
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    // Each branch opens the writable database, runs one statement and closes it
                    // again.
                    writableDatabase.delete("media_favorites", "media_id = ?", new String[]{mediaId});
                    writableDatabase.close();
                    Toast.makeText(itemView.getContext(), "تمت الإزالة من المفضلة", Toast.LENGTH_SHORT).show();
                } else {
                    String name = mediaItem.name;
                    String type = mediaItem.type.name();
                    Intrinsics.checkNotNullParameter(mediaId, "mediaId");
                    Intrinsics.checkNotNullParameter(name, "name");
                    Intrinsics.checkNotNullParameter(type, "type");
                    SQLiteDatabase writableDatabase2 = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("media_id", mediaId);
                    values.put("name", name);
                    values.put("type", type);
                    // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so adding an id already
                    // present replaces its row instead of failing.
                    writableDatabase2.insertWithOnConflict("media_favorites", null, values, 5);
                    writableDatabase2.close();
                    Toast.makeText(itemView.getContext(), "تمت الإضافة إلى المفضلة", Toast.LENGTH_SHORT).show();
                }
                // The flag and heart icon flip only after the database write, so a write that
                // throws leaves the card as it was.
                boolean z = !cardHolder.isFavorite;
                cardHolder.isFavorite = z;
                if (z) {
                    mediaCardBinding.favoriteIcon.setImageResource(R.drawable.ic_heart_filled);
                    return;
                } else {
                    mediaCardBinding.favoriteIcon.setImageResource(R.drawable.ic_heart_outline);
                    return;
                }
            default:
                Channel channel = (Channel) this.holder;
                DeviceInfoDialog dialog = (DeviceInfoDialog) this.data;
                Context context2 = (Context) this.context;
                DeviceInfoBinding deviceInfoBinding = dialog.binding;
                DatabaseHelper databaseHelper = dialog.resolver;
                // Channel ids are strings, and only one that parses as an int reaches the
                // database. A null channel, a null id or a non-numeric id such as 12a falls
                // through to the error log below.
                if (channel != null) {
                    String idText = channel.id;
                    if (idText != null) {
                        Integer channelId = kotlin.text.StringsKt.toIntOrNull(idText);
                        if (channelId != null) {
                            int safeId = channelId.intValue();
                            // Unlike the media card branch, the current state is read from the
                            // favorites table, and channel.favorite is then set to the new state.
                            if (databaseHelper.isChannelFavorite(safeId)) {
                                SQLiteDatabase writableDatabase3 = databaseHelper.getWritableDatabase();
                                writableDatabase3.delete("favorites", "channel_id = ?", new String[]{String.valueOf(safeId)});
                                writableDatabase3.close();
                                channel.favorite = false;
                                ((TextView) deviceInfoBinding.typeText).setText(context2.getString(R.string.remove_fav));
                            } else {
                                databaseHelper.addFavorite(channel.name, safeId);
                                channel.favorite = true;
                                ((TextView) deviceInfoBinding.typeText).setText(context2.getString(R.string.add_fav));
                            }
                            // Logged after either branch, so the log shows the channel's favorite
                            // flag after the toggle.
                            Log.d("ShowOptionsTvDialog", "تم تحديث المفضلة: " + channel.favorite);
                            return;
                        }
                    }
                }
                Log.e("ShowOptionsTvDialog", "Order غير صالح: " + (channel != null ? channel.order : null));
                return;
        }
    }
}
