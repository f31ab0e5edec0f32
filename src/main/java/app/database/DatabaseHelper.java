/*
 * Keeps the app's local SQLite catalogue of categories, live channels, movies and series, along
 * with channel favourites, media favourites and a record of opened media. The schema comes from
 * onCreate on a fresh file, from onUpgrade (createTables plus addColumnIfMissing) on older ones,
 * and from onOpen for opened_media. Bulk writers each run one transaction with replace-on-conflict
 * and then close the connection, so the next getReadableDatabase or getWritableDatabase call
 * reopens it and runs onConfigure and onOpen again. Readers turn rows into model objects and sort
 * by casting the stored text order to an integer. loadCategoryContent serves movies or series from
 * this cache and asks the server through ApiClient only when the category has no local rows.
 */
package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import binding.StreamsCallback;

import model.Category;
import model.Channel;
import model.ContentType;
import model.MediaItem;

import app.jobs.CategoryLoadContinuation;
import app.jobs.ChannelLoadContinuation;
import app.network.ApiClient;

import com.ali.royaltv.activities.LiveActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;

public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * helper.
     */
    public static volatile DatabaseHelper instance;
    /**
     * Kept for listCategories and listChannelsForCategory, which pass it on as a LiveActivity;
     * getInstance stores the application context here.
     */
    public final Context context;

    public DatabaseHelper(Context context) {
        // Opens the file "iptv.db" at schema version 6: an older file goes through onUpgrade, a
        // newer one through onDowngrade, and a missing one through onCreate.
        super(context, "iptv.db", null, 6);
        this.context = context;
    }

    /**
     * The one shared helper, built on the application context on first use.
     */
    public static DatabaseHelper getInstance(Context context) {
        // Reads the volatile field once into a local, so the common already-built path costs a
        // single volatile read.
        DatabaseHelper helper = instance;
        if (helper == null) {
            // Locks only while no helper exists yet; the second check inside the lock stops two
            // racing threads from each building their own.
            synchronized (DatabaseHelper.class) {
                helper = instance;
                if (helper == null) {
                    // Uses the application context so the shared helper does not keep an activity
                    // alive.
                    helper = new DatabaseHelper(context.getApplicationContext());
                    instance = helper;
                }
            }
        }
        return helper;
    }

    @Override
    public final void onConfigure(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        super.onConfigure(db);
        // onConfigure runs on every open, before any create or upgrade step; write-ahead logging
        // lets readers continue while a bulk insert transaction is open.
        db.enableWriteAheadLogging();
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Any failure is logged here and not rethrown, so opening still succeeds with whichever
        // tables were created before the error.
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS categories (\n    id INTEGER PRIMARY KEY, \n    name TEXT, \n    type TEXT, \n    category_order TEXT\n)");
            db.execSQL("CREATE TABLE IF NOT EXISTS favorites (\n    id INTEGER PRIMARY KEY AUTOINCREMENT, \n    channel_id TEXT UNIQUE, \n    channel_name TEXT,\n    position INTEGER\n)");
            // date_added is filled in by SQLite with the current time whenever an insert leaves it
            // out.
            db.execSQL(" CREATE TABLE IF NOT EXISTS media_favorites (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    media_id TEXT UNIQUE,\n    name TEXT,\n    type TEXT, -- 'movie' or 'series'\n    date_added TEXT DEFAULT CURRENT_TIMESTAMP\n)");
            db.execSQL("CREATE TABLE IF NOT EXISTS channels (\n    id TEXT PRIMARY KEY, \n    name TEXT, \n    category_id TEXT, \n    logo TEXT, \n    videoURL TEXT, \n    channel_order TEXT\n)");
            db.execSQL("CREATE TABLE IF NOT EXISTS movies (\n    id TEXT PRIMARY KEY, \n    name TEXT, \n    logo TEXT, \n    category_id TEXT, \n    genre TEXT, \n    date TEXT, \n    year TEXT, \n    rate TEXT, \n    type INTEGER, \n    movie_order INTEGER\n)");
            db.execSQL("CREATE TABLE IF NOT EXISTS series (\n    id TEXT PRIMARY KEY, \n    name TEXT, \n    logo TEXT, \n    category_id TEXT, \n    genre TEXT, \n    date TEXT, \n    year TEXT, \n    rate TEXT, \n    type INTEGER,  \n    series_order INTEGER\n)");
        } catch (Exception e) {
            Log.e("DatabaseHelper", String.valueOf(e.getMessage()));
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Only runs the IF NOT EXISTS creations, so existing tables and rows are kept; the
        // SQLiteOpenHelper default would throw on a downgrade instead.
        createTables(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        try {
            // The steps add up: a version 3 file runs both blocks, a version 4 file runs only the
            // second, and version 5 runs neither.
            if (oldVersion < 4) {
                createTables(db);
            }
            // Each statement in this block can run safely on a database that already has the
            // column or table, because addColumnIfMissing checks first and the CREATE uses IF NOT
            // EXISTS.
            if (oldVersion < 5) {
                addColumnIfMissing(db, "categories", "category_order");

                // Create media_favorites if it does not exist yet
                db.execSQL("CREATE TABLE IF NOT EXISTS media_favorites (\n" +
                        "    id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                        "    media_id TEXT UNIQUE,\n" +
                        "    name TEXT,\n" +
                        "    type TEXT\n" +
                        ")");

                // Update channels table
                addColumnIfMissing(db, "channels", "channel_order");
            }
        } catch (Exception e) {
            Log.e("DatabaseHelper", String.valueOf(e.getMessage()));
        }
    }

    public static void addColumnIfMissing(SQLiteDatabase db, String table, String column) throws IOException {
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        Intrinsics.checkNotNullExpressionValue(c, "rawQuery(...)");
        boolean found = false;
        try {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) {
                if (Intrinsics.areEqual(c.getString(nameIndex), column)) {
                    found = true;
                    break;
                }
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(c, e);
            }
        }
        c.close();
        if (!found) {
            // The column is added as TEXT DEFAULT '', so existing rows read back an empty string;
            // CAST('' AS INTEGER) is 0, so in the ordered reads those rows sort ahead of, for
            // example, order "1".
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " TEXT DEFAULT ''");
        }
    }

    /**
     * Same tables as onCreate except that the order columns default to ''. Exceptions propagate to
     * the caller, and onUpgrade catches and logs them.
     */
    public static void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS categories (\n    id INTEGER PRIMARY KEY, \n    name TEXT, \n    type TEXT, \n    category_order TEXT DEFAULT ''\n)");
        db.execSQL("CREATE TABLE IF NOT EXISTS favorites (\n    id INTEGER PRIMARY KEY AUTOINCREMENT, \n    channel_id TEXT UNIQUE, \n    channel_name TEXT,\n    position INTEGER\n)");
        db.execSQL("CREATE TABLE IF NOT EXISTS media_favorites (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    media_id TEXT UNIQUE,\n    name TEXT,\n    type TEXT, -- 'movie' or 'series'\n    date_added TEXT DEFAULT CURRENT_TIMESTAMP\n)");
        db.execSQL("CREATE TABLE IF NOT EXISTS channels (\n    id TEXT PRIMARY KEY, \n    name TEXT, \n    category_id TEXT, \n    logo TEXT, \n    videoURL TEXT, \n    channel_order TEXT DEFAULT ''\n)");
        db.execSQL("CREATE TABLE IF NOT EXISTS movies (\n    id TEXT PRIMARY KEY, \n    name TEXT, \n    logo TEXT, \n    category_id TEXT, \n    genre TEXT, \n    date TEXT, \n    year TEXT, \n    rate TEXT, \n    type INTEGER, \n    movie_order INTEGER\n)");
        db.execSQL("CREATE TABLE IF NOT EXISTS series (\n    id TEXT PRIMARY KEY, \n    name TEXT, \n    logo TEXT, \n    category_id TEXT, \n    genre TEXT, \n    date TEXT, \n    year TEXT, \n    rate TEXT, \n    type INTEGER, \n    series_order INTEGER\n)");
    }



    /**
     * Every element must be a MediaItem. A cast or insert failure is caught, and because
     * setTransactionSuccessful is then skipped, endTransaction rolls back every row of this call.
     * series_order is not written.
     */
    public final void insertSeries(ArrayList series) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // One ContentValues is reused for all rows; clearing it each time keeps keys from the
            // previous item from leaking into the next.
            ContentValues values = new ContentValues();
            for (Object item : series) {
                MediaItem mediaItem = (MediaItem) item;
                values.clear();
                values.put("id", mediaItem.id);
                values.put("name", mediaItem.name);
                values.put("logo", mediaItem.logo);
                values.put("category_id", mediaItem.categoryId);
                values.put("genre", mediaItem.genre);
                values.put("date", mediaItem.date);
                values.put("year", mediaItem.year);
                values.put("rate", mediaItem.rate);
                // In the INTEGER type column, SQLite's affinity keeps a non-numeric string like
                // "SERIES" as text, which is what getMovies and getSeries compare against "MOVIE".
                values.put("type", "SERIES");
                // 5 is SQLiteDatabase.CONFLICT_REPLACE: a row with the same id is deleted and the
                // new one is inserted, so fetching a category again refreshes its items.
                db.insertWithOnConflict("series", null, values, 5);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("DatabaseHelper", String.valueOf(e.getMessage()));
        } finally {
            // Commits only if setTransactionSuccessful was reached; closing afterwards means the
            // next database call opens a fresh connection.
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Mirrors insertSeries for the movies table, tagging each row "MOVIE"; movie_order is not
     * written.
     */
    public final void insertMovies(ArrayList movies) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            for (Object item : movies) {
                MediaItem mediaItem = (MediaItem) item;
                values.clear();
                values.put("id", mediaItem.id);
                values.put("name", mediaItem.name);
                values.put("logo", mediaItem.logo);
                values.put("category_id", mediaItem.categoryId);
                values.put("genre", mediaItem.genre);
                values.put("date", mediaItem.date);
                values.put("year", mediaItem.year);
                values.put("rate", mediaItem.rate);
                values.put("type", "MOVIE");
                db.insertWithOnConflict("movies", null, values, 5);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("DatabaseHelper", String.valueOf(e.getMessage()));
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Returns true when at least one favourite row has this exact media_id, since moveToFirst
     * succeeds only on a non-empty result.
     */
    public final boolean isMediaFavorite(String mediaId) {
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT 1 FROM media_favorites WHERE media_id = ?", new String[]{mediaId});
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /**
     * Takes the database as an argument and neither opens a transaction nor closes anything, so a
     * caller can batch many categories inside its own transaction.
     */
    public static void insertCategory(SQLiteDatabase db, int id, String name, String type, String order) {
        ContentValues values = new ContentValues();

        // Map the parameters to the columns in your categories table
        values.put("id", id);
        values.put("name", name);
        values.put("type", type);
        values.put("category_order", order);

        // CONFLICT_REPLACE replaces an existing row with the same id
        db.insertWithOnConflict(
                "categories",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
        );
    }

    /**
     * Same transaction, rollback and replace rules as insertSeries, for Channel elements; each
     * channel's order field fills channel_order.
     */
    public final void insertChannels(ArrayList channels) {
        Log.d("DatabaseHelr", "Inserting " + channels.size() + " channels");
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            for (Object item : channels) {
                Channel channel = (Channel) item;
                values.clear();
                values.put("id", channel.id);
                values.put("name", channel.name);
                values.put("category_id", channel.categoryId);
                values.put("logo", channel.logo);
                values.put("videoURL", channel.videoURL);
                values.put("channel_order", channel.order);
                db.insertWithOnConflict("channels", null, values, 5);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("DatabaseHelper", String.valueOf(e.getMessage()));
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Returns one type's categories sorted by numeric order; for orders "10", "2" and "" the
     * result is "", then "2", then "10". Exceptions are not caught here and reach the caller after
     * the cursor is closed.
     */
    public final ArrayList getCategories(String type) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = null;
        try {
            String query = "SELECT id, name FROM categories " +
                    "WHERE type = ? " +
                    "ORDER BY CAST(category_order AS INTEGER) ASC";

            cursor = db.rawQuery(query, new String[]{type});
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                // A null id or name aborts the whole read with an exception instead of adding a
                // partial category.
                Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
                String name = cursor.getString(1);
                Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                list.add(new Category(0, 28, id, name));
            }
            return list;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Every stored movie in the category, in whatever order SQLite returns them, since there is no
     * ORDER BY. An error is logged and the items read so far are still returned.
     */
    public final ArrayList getMovies(String categoryId) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("movies", null, "category_id = ?", new String[]{categoryId}, null, null, null);
            while (cursor.moveToNext()) {
                // A type other than exactly "MOVIE", including null, becomes ContentType.SERIES.
                list.add(new MediaItem(cursor.getString(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getString(cursor.getColumnIndexOrThrow("logo")), cursor.getString(cursor.getColumnIndexOrThrow("category_id")), cursor.getString(cursor.getColumnIndexOrThrow("genre")), cursor.getString(cursor.getColumnIndexOrThrow("date")), cursor.getString(cursor.getColumnIndexOrThrow("year")), cursor.getString(cursor.getColumnIndexOrThrow("rate")), "", "", "", Intrinsics.areEqual(cursor.getString(cursor.getColumnIndexOrThrow("type")), "MOVIE") ? ContentType.MOVIE : ContentType.SERIES));
            }
        } catch (Exception e) {
            Log.e("DatabaseHelper", String.valueOf(e.getMessage()));
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * Same read as getMovies but from the series table, with the same type mapping and error
     * handling.
     */
    public final ArrayList getSeries(String categoryId) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("series", null, "category_id = ?", new String[]{categoryId}, null, null, null);
            while (cursor.moveToNext()) {
                list.add(new MediaItem(cursor.getString(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getString(cursor.getColumnIndexOrThrow("logo")), cursor.getString(cursor.getColumnIndexOrThrow("category_id")), cursor.getString(cursor.getColumnIndexOrThrow("genre")), cursor.getString(cursor.getColumnIndexOrThrow("date")), cursor.getString(cursor.getColumnIndexOrThrow("year")), cursor.getString(cursor.getColumnIndexOrThrow("rate")), "", "", "", Intrinsics.areEqual(cursor.getString(cursor.getColumnIndexOrThrow("type")), "MOVIE") ? ContentType.MOVIE : ContentType.SERIES));
            }
        } catch (Exception e) {
            Log.e("DatabaseHelper", String.valueOf(e.getMessage()));
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    public final ArrayList getChannelsByCategory(String categoryId) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        ArrayList list = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();

        // CAST is vital here: "7" > "10" alphabetically, but 7 < 10 numerically
        String query = "SELECT id, name, logo, videoURL, channel_order \n" +
                "FROM channels \n" +
                "WHERE category_id = ? \n" +
                "ORDER BY CAST(channel_order AS INTEGER) ASC";

        // Parameter binding passes categoryId as a value, so any quotes inside it do not change
        // the SQL.
        Cursor cursor = db.rawQuery(query, new String[]{categoryId});
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");

        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String logo = cursor.getString(2);
                String url = cursor.getString(3);
                String order = cursor.getString(4);

                // A null in any selected column, such as a channel saved without a logo, throws
                // here; the catch below closes the cursor and rethrows.
                Intrinsics.checkNotNull(id);
                Intrinsics.checkNotNull(order);
                Intrinsics.checkNotNull(name);
                Intrinsics.checkNotNull(logo);
                Intrinsics.checkNotNull(url);
                // The category id comes from the argument and not from the row; the two match
                // because of the WHERE clause.
                list.add(new Channel(id, order, name, categoryId, logo, url));
            }
        } catch (Throwable e) {
            cursor.close();
            throw e;
        }
        cursor.close();
        return list;
    }

    /**
     * Matches channels whose name contains the text anywhere, since it is wrapped in % on both
     * sides. SQLite's LIKE ignores case for ASCII letters. Results are capped at 50 rows in
     * unspecified order, and a null in any column aborts the search.
     */
    public final ArrayList searchChannels(String name) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList list = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM channels WHERE name LIKE ? LIMIT 50", new String[]{"%" + name + '%'});
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
                String order = cursor.getString(cursor.getColumnIndexOrThrow("channel_order"));
                Intrinsics.checkNotNullExpressionValue(order, "getString(...)");
                String channelName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                Intrinsics.checkNotNullExpressionValue(channelName, "getString(...)");
                String categoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id"));
                Intrinsics.checkNotNullExpressionValue(categoryId, "getString(...)");
                String logo = cursor.getString(cursor.getColumnIndexOrThrow("logo"));
                Intrinsics.checkNotNullExpressionValue(logo, "getString(...)");
                String videoURL = cursor.getString(cursor.getColumnIndexOrThrow("videoURL"));
                Intrinsics.checkNotNullExpressionValue(videoURL, "getString(...)");
                Channel channel = new Channel(id, order, channelName, categoryId, logo, videoURL);
                list.add(channel);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }



    /**
     * channel_id is a TEXT column and addFavorite stores an Integer there, which SQLite's text
     * affinity saves as, for example, "42"; binding String.valueOf(42) therefore matches that row.
     */
    public final boolean isChannelFavorite(int channelId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT 1 FROM favorites WHERE channel_id = ?", new String[]{String.valueOf(channelId)});
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * The new favourite gets position equal to the row count before the insert, so with three
     * favourites at positions 0 to 2 it gets 3. A channel that is already a favourite is replaced
     * through its UNIQUE channel_id and gets the current count as its new position.
     */
    public final void addFavorite(String channelName, int channelId) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM favorites", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        ContentValues contentValues = new ContentValues();
        contentValues.put("channel_id", Integer.valueOf(channelId));
        contentValues.put("channel_name", channelName);
        contentValues.put("position", Integer.valueOf(count));
        db.insertWithOnConflict("favorites", null, contentValues, 5);
        db.close();
    }



    /**
     * The table name goes straight into the SQL, so it must be one of the table names above; an
     * empty result yields 0.
     */
    public final int countRows(String tableName) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM ".concat(tableName), null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * The live screen's category column: its fixed entries, then the stored live categories, as
     * CategoryLoadContinuation builds them for the LiveActivity this helper was made for.
     */
    @SuppressWarnings("unchecked")
    public final List<Category> listCategories() {
        // Calls the continuation's invoke directly with two nulls and casts whatever it returns to
        // the category list.
        return (List<Category>) ((Function2) new CategoryLoadContinuation((LiveActivity) this.context, null, 0)).invoke(null, null);
    }

    /**
     * The channels of one category id of listCategories, read by ChannelLoadContinuation.
     */
    @SuppressWarnings("unchecked")
    public final List<Channel> listChannelsForCategory(String categoryId) {
        // Same direct invoke pattern as listCategories, this time built with the category id.
        return (List<Channel>) ((Function2) new ChannelLoadContinuation(categoryId, (LiveActivity) this.context, null)).invoke(null, null);
    }

    /**
     * Removes the channel from the favourites when it is one, else adds it last, and sets its
     * favorite flag to match.
     */
    public final void toggleFavorite(Channel channel) {
        // Channel ids are stored as text but handled as ints here; a non-numeric id throws
        // NumberFormatException before the database is touched.
        int channelId = Integer.parseInt(channel.id);
        if (isChannelFavorite(channelId)) {
            SQLiteDatabase db = getWritableDatabase();
            // Deletes by the same string form of the id that isChannelFavorite matched on.
            db.delete("favorites", "channel_id = ?", new String[]{String.valueOf(channelId)});
            db.close();
            channel.favorite = false;
        } else {
            addFavorite(channel.name, channelId);
            channel.favorite = true;
        }
    }

    /**
     * Opened media ids (markOpened), newest opened_at last. Created on every open, so installs of
     * any version have it without a schema version step.
     */
    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS opened_media (\n    media_id TEXT PRIMARY KEY,\n    opened_at INTEGER\n)");
    }

    /**
     * Records that a movie or series was opened now; opening it again moves it to the newest.
     */
    public final void markOpened(String mediaId) {
        SQLiteDatabase db = getWritableDatabase();
        // media_id is the primary key, so INSERT OR REPLACE overwrites an earlier row for the same
        // id with the new millisecond timestamp instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO opened_media (media_id, opened_at) VALUES (?, ?)", new Object[]{mediaId, System.currentTimeMillis()});
        db.close();
    }
    /**
     * type "movies" reads the movies table and any other value reads series. When the category
     * already has local rows, onFinished gets true and no request is made.
     */
    public static void loadCategoryContent(final String categoryId, final Context context, final String type, final Function1 onFinished) {
        DatabaseHelper db = new DatabaseHelper(context);
        ArrayList items = type.equals("movies") ? db.getMovies(categoryId) : db.getSeries(categoryId);
        if (!items.isEmpty()) {
            onFinished.invoke(Boolean.TRUE);
            return;
        }

        // Mode 0 is Context.MODE_PRIVATE; the activation code saved under "UserPrefs" identifies
        // the user to the server.
        SharedPreferences prefs = context.getSharedPreferences("UserPrefs", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        Intrinsics.checkNotNullExpressionValue(prefs.edit(), "edit(...)");
        // A missing code becomes "", so the request still carries a code parameter.
        String code = prefs.getString("activationCode", "");
        HashMap params = MapsKt.hashMapOf(new Pair("code", code != null ? code : ""), new Pair("cat_id", categoryId));
        // Posts to the type name plus "?all=true", for example "movies?all=true", with the code
        // and cat_id. StreamsCallback receives this helper and onFinished to handle the response.
        ApiClient.getInstance(context).postRequest(type.concat("?all=true"), params, new StreamsCallback(onFinished, type, db, 4));
    }
}
