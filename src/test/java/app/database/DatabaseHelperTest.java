/*
 * Robolectric tests of DatabaseHelper against a real SQLite file. They cover the numeric ordering
 * of channels and categories, favourite positions and toggling, case-insensitive search with a
 * 50-row cap, and the upgrade from a version-4 schema. Each test starts from a cleared singleton,
 * so the helper is rebuilt for the fresh application context.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.Channel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshHelper() {
        // Robolectric gives each test a new application, so a helper cached by an earlier test
        // would still point at the old context and database.
        DatabaseHelper.instance = null;
    }

    private static Channel channel(String id, String order, String name) {
        // Every test channel sits in category 1 with videoURL set to "url" plus its id, so
        // getChannelsByCategory("1") returns all of them.
        return new Channel(id, order, name, "1", "logo", "url" + id);
    }

    private static List<String> names(List<Channel> channels) {
        List<String> names = new ArrayList<>();
        for (Channel c : channels) names.add(c.name);
        return names;
    }

    @Test
    public void channelsAndCategoriesSortByNumericOrder() {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        ArrayList<Channel> list = new ArrayList<>();
        // Sorted as text, the orders 10, 7 and 2 would come out as 10, 2, 7; the expected Two,
        // Seven, Ten proves a numeric sort.
        list.add(channel("1", "10", "Ten"));
        list.add(channel("2", "7", "Seven"));
        list.add(channel("3", "2", "Two"));
        db.insertChannels(list);
        assertEquals(List.of("Two", "Seven", "Ten"), names(db.getChannelsByCategory("1")));

        SQLiteDatabase w = db.getWritableDatabase();
        // Two live categories and one movie category are inserted: getCategories("live") keeps
        // two, and First, with order 9, comes before Later, with order 10.
        DatabaseHelper.insertCategory(w, 5, "Later", "live", "10");
        DatabaseHelper.insertCategory(w, 6, "First", "live", "9");
        DatabaseHelper.insertCategory(w, 7, "Film", "movie", "1");
        List<Category> live = db.getCategories("live");
        assertEquals(2, live.size());
        assertEquals("First", live.get(0).name);
    }

    @Test
    public void toggleFavoriteAddsLastThenRemoves() {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        // One favourite is already stored, so the toggled channel is expected at position 1, after
        // it.
        db.addFavorite("Other", 9);
        Channel c = channel("12", "1", "News");
        db.toggleFavorite(c);
        assertTrue(c.favorite);
        assertTrue(db.isChannelFavorite(12));
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT position FROM favorites WHERE channel_id = ?", new String[]{"12"});
        cursor.moveToFirst();
        assertEquals(1, cursor.getInt(0));
        cursor.close();
        // The second toggle removes only channel 12, and channel 9 stays a favourite.
        db.toggleFavorite(c);
        assertFalse(c.favorite);
        assertFalse(db.isChannelFavorite(12));
        assertTrue(db.isChannelFavorite(9));
    }

    @Test
    public void searchMatchesAnyCaseAndStopsAtFifty() {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        ArrayList<Channel> list = new ArrayList<>();
        // Sixty names contain Sport, more than the cap of 50, and the uppercase query still
        // matches them.
        for (int i = 0; i < 60; i++) list.add(channel(String.valueOf(i), String.valueOf(i), "Sport " + i));
        list.add(channel("99", "1", "News"));
        db.insertChannels(list);
        assertEquals(50, db.searchChannels("SPORT").size());
        // The text ew matches inside News and in no Sport name.
        assertEquals(List.of("News"), names(db.searchChannels("ew")));
    }

    @Test
    public void upgradeFromVersion4AddsColumnsAndOpenedTable() {
        // Builds the old schema by hand in iptv.db with user_version 4, so the helper runs its
        // upgrade from version 4 when it opens the file.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("iptv.db"), null);
        old.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY, name TEXT, type TEXT)");
        old.execSQL("INSERT INTO categories (id, name, type) VALUES (1, 'Old', 'live')");
        old.execSQL("CREATE TABLE channels (id TEXT PRIMARY KEY, name TEXT, category_id TEXT, logo TEXT, videoURL TEXT)");
        old.setVersion(4);
        old.close();

        DatabaseHelper db = new DatabaseHelper(context);
        DatabaseHelper.insertCategory(db.getWritableDatabase(), 2, "New", "live", "-1");
        List<Category> live = db.getCategories("live");
        // the old row gets '' (0) and sorts after -1
        assertEquals("New", live.get(0).name);
        assertEquals("Old", live.get(1).name);
        // Marking the same id twice must leave one row, and media_favorites must exist, empty,
        // after the upgrade.
        db.markOpened("1001");
        db.markOpened("1001");
        assertEquals(1, db.countRows("opened_media"));
        assertEquals(0, db.countRows("media_favorites"));
    }
}
