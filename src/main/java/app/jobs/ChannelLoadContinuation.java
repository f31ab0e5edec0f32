/*
 * Runs two coroutine jobs for a LiveActivity; which one runs depends on which constructor was
 * used. Type 0, from the (categoryId, activity) constructor, returns a channel list. It treats
 * "-1" as favorites in saved order, "-2" as up to 2000 channels sorted by name, and sends any
 * other id to getChannelsByCategory. Type 1, from the (activity, query) constructor, searches
 * channels and writes the results into the activity's searchResults, adapter and count label,
 * returning Unit. create copies type and argument through the matching constructor, and invoke
 * runs a fresh copy's body at once.
 */
package app.jobs;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.database.DatabaseHelper;
import databinding.LiveBinding;
import model.Channel;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.LiveActivity;

import java.util.ArrayList;

public final class ChannelLoadContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int type;
    public final Object target;
    /**
     * This holds the category id for type 0 or the search query for type 1; it is set only in the
     * constructors.
     */
    public Object argument;

    /**
     * The parameter order alone tells the two constructors apart: activity first selects search.
     */
    public ChannelLoadContinuation(LiveActivity liveActivity, String query, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.type = 1;
        this.target = liveActivity;
        this.argument = query;
    }

    public ChannelLoadContinuation(String categoryId, LiveActivity liveActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.type = 0;
        this.argument = categoryId;
        this.target = liveActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.type) {
            case 0:
                return new ChannelLoadContinuation((String) this.argument, (LiveActivity) this.target, continuation);
            case 1:
            // The constructors only produce types 0 and 1, so the default branch is reached only
            // by search jobs.
            default:
                return new ChannelLoadContinuation((LiveActivity) this.target, (String) this.argument, continuation);
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int type = this.type;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) first;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) second;
        switch (type) {
            case 0:
                // The returned value is the channel list itself, since the body never suspends.
                return ((ChannelLoadContinuation) create(scope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
            default:
                // A search publishes its results into the activity, so the body's value is dropped
                // and Unit is returned.
                ChannelLoadContinuation searchJob = (ChannelLoadContinuation) create(scope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                searchJob.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ArrayList channelsByCategory;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object target = this.target;
        switch (this.type) {
            case 0:
                LiveActivity liveActivity = (LiveActivity) target;
                kotlin.ResultKt.throwOnFailure(result);
                String categoryId = (String) this.argument;
                // areEqual tolerates a null id, which fails both checks and is passed on to
                // getChannelsByCategory.
                if (kotlin.jvm.internal.Intrinsics.areEqual(categoryId, "-1")) {
                    DatabaseHelper databaseHelper = liveActivity.databaseHelper;
                    if (databaseHelper == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("databaseHelper");
                        throw null;
                    }
                    ArrayList favorites = new ArrayList();
                    SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                    // The inner join keeps only channels that have a favorites row, ordered by
                    // that row's position.
                    Cursor cursor = readableDatabase.rawQuery("\n        SELECT c.id, c.name, c.category_id, c.logo, c.videoURL, f.position \n        FROM channels c\n        INNER JOIN favorites f ON c.id = f.channel_id\n        ORDER BY f.position ASC\n    ", null);
                    // On an empty result moveToFirst is false and an empty list is returned.
                    if (cursor.moveToFirst()) {
                        do {
                            // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                            // missing from the query's select list.
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                            String channelCategoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id"));
                            String logo = cursor.getString(cursor.getColumnIndexOrThrow("logo"));
                            String videoUrl = cursor.getString(cursor.getColumnIndexOrThrow("videoURL"));
                            int position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
                            String idText = String.valueOf(id);
                            String positionText = String.valueOf(position);
                            // The favorite position fills the second Channel argument, where the
                            // "-2" branch puts channel_order; id and position are stored as
                            // strings.
                            favorites.add(new Channel(idText, positionText, name, channelCategoryId, logo, videoUrl));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    channelsByCategory = favorites;
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(categoryId, "-2")) {
                    DatabaseHelper databaseHelper = liveActivity.databaseHelper;
                    if (databaseHelper == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("databaseHelper");
                        throw null;
                    }
                    ArrayList allChannels = new ArrayList();
                    SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                    // Names matching the LIKE pattern rank 0 and all others rank 1, then ties sort
                    // by name. For example, a matching "X 2" comes before a non-matching "A 1".
                    // LIMIT caps the result at 2000 rows.
                    Cursor cursor = readableDatabase.rawQuery("\n        SELECT id, name, category_id, logo, videoURL, channel_order\n        FROM channels\n        ORDER BY \n            CASE \n                WHEN name LIKE '%MBC%' THEN 0\n                ELSE 1\n            END,\n            name ASC\n        LIMIT 2000\n    ", null);
                    if (cursor.moveToFirst()) {
                        do {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                            String channelCategoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id"));
                            String logo = cursor.getString(cursor.getColumnIndexOrThrow("logo"));
                            // channel_order is read as a string, so its value goes to Channel
                            // unchanged.
                            String channelOrder = cursor.getString(cursor.getColumnIndexOrThrow("channel_order"));
                            String videoUrl = cursor.getString(cursor.getColumnIndexOrThrow("videoURL"));
                            String idText = String.valueOf(id);
                            allChannels.add(new Channel(idText, channelOrder, name, channelCategoryId, logo, videoUrl));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    channelsByCategory = new ArrayList(allChannels);
                } else {
                    DatabaseHelper databaseHelper = liveActivity.databaseHelper;
                    if (databaseHelper == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("databaseHelper");
                        throw null;
                    }
                    // Real category ids are passed straight to the helper's own query.
                    channelsByCategory = databaseHelper.getChannelsByCategory(categoryId);
                }
                return channelsByCategory;
            case 1:
                String query = (String) this.argument;
                LiveActivity searchActivity = (LiveActivity) target;
                // This is the activity's own list, updated in place below.
                ArrayList channelList = searchActivity.searchResults;
                kotlin.ResultKt.throwOnFailure(result);
                // Every Exception raised below, including the uninitialised-property ones, is
                // logged rather than propagated, and the job still returns Unit.
                try {
                    DatabaseHelper searchHelper = searchActivity.databaseHelper;
                    if (searchHelper == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("databaseHelper");
                        throw null;
                    }
                    ArrayList searchChannels = searchHelper.searchChannels(query);
                    // Clearing and refilling the list keeps the same object, so any other holder
                    // of searchResults sees the new results.
                    channelList.clear();
                    channelList.addAll(searchChannels);
                    // The adapter gets a separate list, so later changes to searchResults do not
                    // alter what the adapter shows.
                    ArrayList adapterItems = new ArrayList();
                    adapterItems.addAll(searchChannels);
                    ChannelListAdapter depository = searchActivity.channelsRecyclerAdapter;
                    if (depository != null) {
                        // If the adapter is missing, searchResults has already been replaced, but
                        // the adapter and the label keep their old state.
                        depository.items = adapterItems;
                        depository.notifyDataSetChanged();
                        // rebuildActiveList runs only after the adapter holds and has announced
                        // the new items.
                        searchActivity.rebuildActiveList();
                        int size = searchChannels.size();
                        LiveBinding liveBinding = searchActivity.binding;
                        if (liveBinding != null) {
                            // The count fills the items_found format; for example, 12 matches
                            // passes 12.
                            liveBinding.channelCount.setText(searchActivity.getString(R.string.items_found, Integer.valueOf(size)));
                            Log.d("LivePlayer", "Search results: " + searchChannels.size() + " channels for query '" + query + "'");
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("channelsRecyclerAdapter");
                        throw null;
                    }
                } catch (Exception e) {
                    Log.e("LivePlayer", "Error searching channels", e);
                }
                return unit;
            default:
                // Constructor-made instances never reach this branch.
                return unit;
        }
    }
}
