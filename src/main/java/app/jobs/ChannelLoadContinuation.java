package app.jobs;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.database.DatabaseHelper;
import app.databinding.LiveBinding;
import app.model.Channel;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.LiveActivity;

import java.util.ArrayList;

/**
 * One class covers three jobs, chosen by type: 0 loads channels for a category id, 1 runs a
 * search, and 2 attaches a lifecycle scope.
 */
public final class ChannelLoadContinuation extends z3.h_2 implements F3.p_2 {
    public final int type;
    public final Object target;
    public Object argument;

    public ChannelLoadContinuation(androidx.lifecycle.m_2 lifecycleScope, x3.d_2 continuation) {
        super(continuation);
        this.type = 2;
        this.target = lifecycleScope;
    }

    public ChannelLoadContinuation(LiveActivity liveActivity, String query, x3.d_2 continuation) {
        super(continuation);
        this.type = 1;
        this.target = liveActivity;
        this.argument = query;
    }

    public ChannelLoadContinuation(String categoryId, LiveActivity liveActivity, x3.d_2 continuation) {
        super(continuation);
        this.type = 0;
        this.argument = categoryId;
        this.target = liveActivity;
    }

    @Override
    public final x3.d_2 a(Object value, x3.d_2 continuation) {
        switch (this.type) {
            case 0:
                return new ChannelLoadContinuation((String) this.argument, (LiveActivity) this.target, continuation);
            case 1:
                return new ChannelLoadContinuation((LiveActivity) this.target, (String) this.argument, continuation);
            default:
                ChannelLoadContinuation lifecycleJob = new ChannelLoadContinuation((androidx.lifecycle.m_2) this.target, continuation);
                lifecycleJob.argument = value;
                return lifecycleJob;
        }
    }

    @Override
    public final Object h(Object first, Object second) {
        int type = this.type;
        N3.s_2 scope = (N3.s_2) first;
        x3.d_2 continuation = (x3.d_2) second;
        switch (type) {
            case 0:
                return ((ChannelLoadContinuation) a(scope, continuation)).d(u3.g_2.a);
            case 1:
                ChannelLoadContinuation searchJob = (ChannelLoadContinuation) a(scope, continuation);
                u3.g_2 unit = u3.g_2.a;
                searchJob.d(unit);
                return unit;
            default:
                ChannelLoadContinuation lifecycleJob = (ChannelLoadContinuation) a(scope, continuation);
                u3.g_2 unit2 = u3.g_2.a;
                lifecycleJob.d(unit2);
                return unit2;
        }
    }

    @Override
    public final Object d(Object result) {
        ArrayList channelsByCategory;
        u3.g_2 unit = u3.g_2.a;
        Object target = this.target;
        switch (this.type) {
            case 0:
                LiveActivity liveActivity = (LiveActivity) target;
                e4.e_2.I(result);
                String categoryId = (String) this.argument;
                // "-1" reads the favorites join, "-2" reads every channel, and any other id goes
                // to getChannelsByCategory.
                if (G3.h_2.a(categoryId, "-1")) {
                    DatabaseHelper databaseHelper = liveActivity.databaseHelper;
                    if (databaseHelper == null) {
                        G3.h_2.h("databaseHelper");
                        throw null;
                    }
                    ArrayList favorites = new ArrayList();
                    SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                    // Only channels that have a favorites row appear, in ascending favorite
                    // position. No rows gives an empty list.
                    Cursor cursor = readableDatabase.rawQuery("\n        SELECT c.id, c.name, c.category_id, c.logo, c.videoURL, f.position \n        FROM channels c\n        INNER JOIN favorites f ON c.id = f.channel_id\n        ORDER BY f.position ASC\n    ", null);
                    if (cursor.moveToFirst()) {
                        do {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                            String channelCategoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id"));
                            String logo = cursor.getString(cursor.getColumnIndexOrThrow("logo"));
                            String videoUrl = cursor.getString(cursor.getColumnIndexOrThrow("videoURL"));
                            int position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
                            String idText = String.valueOf(id);
                            String positionText = String.valueOf(position);
                            // The favorite position, not the channel order, fills the Channel's
                            // second field; position 3 becomes "3".
                            favorites.add(new Channel(idText, positionText, name, channelCategoryId, logo, videoUrl));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // The database handle is opened on each call and closed here, after the
                    // cursor.
                    readableDatabase.close();
                    channelsByCategory = favorites;
                } else if (G3.h_2.a(categoryId, "-2")) {
                    DatabaseHelper databaseHelper = liveActivity.databaseHelper;
                    if (databaseHelper == null) {
                        G3.h_2.h("databaseHelper");
                        throw null;
                    }
                    ArrayList allChannels = new ArrayList();
                    SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                    // Names containing MBC sort first and the rest follow by name. At most 2000
                    // rows are read.
                    Cursor cursor = readableDatabase.rawQuery("\n        SELECT id, name, category_id, logo, videoURL, channel_order\n        FROM channels\n        ORDER BY \n            CASE \n                WHEN name LIKE '%MBC%' THEN 0\n                ELSE 1\n            END,\n            name ASC\n        LIMIT 2000\n    ", null);
                    if (cursor.moveToFirst()) {
                        do {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                            String channelCategoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id"));
                            String logo = cursor.getString(cursor.getColumnIndexOrThrow("logo"));
                            // channel_order is read as text and passed through unchanged.
                            String channelOrder = cursor.getString(cursor.getColumnIndexOrThrow("channel_order"));
                            String videoUrl = cursor.getString(cursor.getColumnIndexOrThrow("videoURL"));
                            String idText = String.valueOf(id);
                            allChannels.add(new Channel(idText, channelOrder, name, channelCategoryId, logo, videoUrl));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    readableDatabase.close();
                    channelsByCategory = new ArrayList(allChannels);
                } else {
                    DatabaseHelper databaseHelper = liveActivity.databaseHelper;
                    if (databaseHelper == null) {
                        G3.h_2.h("databaseHelper");
                        throw null;
                    }
                    channelsByCategory = databaseHelper.getChannelsByCategory(categoryId);
                }
                return channelsByCategory;
            case 1:
                String query = (String) this.argument;
                LiveActivity searchActivity = (LiveActivity) target;
                ArrayList channelList = searchActivity.channelList;
                e4.e_2.I(result);
                // Any exception here is logged and swallowed, including the ones thrown when the
                // adapter or binding is null. By then channelList may already hold the new
                // results.
                try {
                    DatabaseHelper searchHelper = searchActivity.databaseHelper;
                    if (searchHelper == null) {
                        G3.h_2.h("databaseHelper");
                        throw null;
                    }
                    ArrayList searchChannels = searchHelper.searchChannels(query);
                    channelList.clear();
                    channelList.addAll(searchChannels);
                    // The adapter gets its own list, so later edits to channelList do not change
                    // its items.
                    ArrayList adapterItems = new ArrayList();
                    adapterItems.addAll(searchChannels);
                    Depository depository = searchActivity.channelsRecyclerAdapter;
                    if (depository != null) {
                        depository.items = adapterItems;
                        depository.notifyDataSetChanged();
                        // rebuildActiveList runs only after the adapter has the new items.
                        searchActivity.rebuildActiveList();
                        int size = searchChannels.size();
                        LiveBinding liveBinding = searchActivity.binding;
                        if (liveBinding != null) {
                            // The count shown is the number of search results; 12 matches formats
                            // items_found with 12.
                            liveBinding.resultCount.setText(searchActivity.getString(R.string.items_found, Integer.valueOf(size)));
                            Log.d("LivePlayer", "Search results: " + searchChannels.size() + " channels for query '" + query + "'");
                        } else {
                            G3.h_2.h("binding");
                            throw null;
                        }
                    } else {
                        G3.h_2.h("channelsRecyclerAdapter");
                        throw null;
                    }
                } catch (Exception e) {
                    Log.e("LivePlayer", "Error searching channels", e);
                }
                return unit;
            default:
                e4.e_2.I(result);
                N3.s_2 scope = (N3.s_2) this.argument;
                androidx.lifecycle.m_2 lifecycleScope = (androidx.lifecycle.m_2) target;
                androidx.lifecycle.t_2 lifecycle = lifecycleScope.f;
                // attach to the lifecycle once it is initialized, otherwise stop the scope's job
                if (lifecycle.d.compareTo(androidx.lifecycle.l_2.INITIALIZED) >= 0) {
                    lifecycle.a(lifecycleScope);
                } else {
                    // Without a matching element in the scope's context, nothing is stopped.
                    N3.O_2 job = (N3.O_2) scope.f().h(N3.r_2.g);
                    if (job != null) {
                        N3.X_2 jobSupport = (N3.X_2) job;
                        String message = jobSupport.r();
                        jobSupport.o(new N3.P_2(message, null, jobSupport));
                    }
                }
                return unit;
        }
    }
}
