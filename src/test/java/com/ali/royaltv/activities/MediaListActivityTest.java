/*
 * Tests the movie and series list screens against a database seeded directly, with no backend.
 * seed() resets the DatabaseHelper singleton and inserts four categories, three movies, one series
 * and one movie favourite. open() starts the activity with IS_SERIES_PAGE and waits in settle()
 * until rowsCache has one entry per category of that type. The helpers read header and poster
 * names straight from the adapters and click items through RecyclerView view holders. The tests
 * check header order, category switching, search by name or genre, the intent sent to the details
 * screen and an empty favourites list.
 */
package com.ali.royaltv.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.database.DatabaseHelper;
import app.jobs.HeaderItem;
import model.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {

    @Before
    public void seed() {
        // A fresh helper for each test, so the rows inserted here are not mixed with an earlier
        // test's data.
        DatabaseHelper.instance = null;
        SQLiteDatabase db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        category(db, 101, "Action", "movie", "1");
        category(db, 102, "Comedy", "movie", "2");
        category(db, 201, "Drama Series", "series", "1");
        // A live category is seeded too; the expected headers on both pages leave it out.
        category(db, 1, "News", "live", "1");
        media(db, "movies", "m1", "Mad Max", "101", "Action", "MOVIE");
        media(db, "movies", "m2", "Die Hard", "101", "Action", "MOVIE");
        media(db, "movies", "m3", "The Mask", "102", "Comedy", "MOVIE");
        media(db, "series", "s1", "Dark", "201", "Drama", "SERIES");
        // m1 is the only stored favourite.
        ContentValues fav = new ContentValues();
        fav.put("media_id", "m1");
        fav.put("name", "Mad Max");
        fav.put("type", "MOVIE");
        db.insert("media_favorites", null, fav);
    }

    private static void category(SQLiteDatabase db, int id, String name, String type, String order) {
        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("name", name);
        v.put("type", type);
        v.put("category_order", order);
        db.insert("categories", null, v);
    }

    private static void media(SQLiteDatabase db, String table, String id, String name, String cat, String genre, String type) {
        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("name", name);
        v.put("logo", "");
        v.put("category_id", cat);
        v.put("genre", genre);
        v.put("rate", "7.4");
        v.put("type", type);
        db.insert(table, null, v);
    }

    /**
     * Polls up to 300 times with 10 ms sleeps so background work can post its results, and never
     * fails on timeout. The final idle runs anything posted by the last step before the assertions
     * read state.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MediaListActivity open(boolean series, int categories) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, MediaListActivity.class).putExtra("IS_SERIES_PAGE", series);
        MediaListActivity activity = Robolectric.buildActivity(MediaListActivity.class, intent).setup().get();
        // Waits until rowsCache reaches categories entries: 2 for movies (Action and Comedy), 1
        // for series.
        settle(() -> activity.rowsCache.size() == categories);
        return activity;
    }

    private static List<String> names(MediaListActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object item : activity.rowsAdapter.items) {
            names.add(((MediaItem) item).name);
        }
        // Natural ordering makes the checks independent of adapter order; for example, Mad Max and
        // Die Hard become [Die Hard, Mad Max].
        names.sort(null);
        return names;
    }

    private static List<String> headers(MediaListActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object header : activity.headersAdapter.headers) {
            names.add(((HeaderItem) header).name);
        }
        return names;
    }

    private static void click(RecyclerView list, int position) throws InterruptedException {
        // Idling first lets pending binds run; findViewHolderForAdapterPosition returns null for a
        // position that is not laid out, and the click would then throw NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void moviesShowHeadersFirstCategoryAndHeaderClicksSwitchRows() throws Exception {
        MediaListActivity activity = open(false, 2);
        // Favorites comes first, then categories by category_order, so Action ("1") comes before
        // Comedy ("2"). The first category is selected on start, so its two movies are shown.
        assertEquals(List.of("Favorites", "Action", "Comedy"), headers(activity));
        assertEquals(List.of("Die Hard", "Mad Max"), names(activity));

        // Position 2 is Comedy (Favorites 0, Action 1, Comedy 2).
        click(activity.headersList, 2);
        assertEquals(List.of("The Mask"), names(activity));

        click(activity.headersList, 0);
        // The favourites list can arrive after the click returns, so the test waits for items
        // before reading them.
        settle(() -> activity.rowsAdapter.getItemCount() > 0);
        assertEquals(List.of("Mad Max"), names(activity));
        assertEquals(0, activity.selectedHeaderPosition);
    }

    @Test
    public void searchByNameOrGenreShowsMatchesAndPosterOpensDetails() throws Exception {
        MediaListActivity activity = open(false, 2);
        // Setting the text starts the search; advancing the looper clock by 600 ms runs work the
        // text change scheduled with a delay, and settle() then waits for the results.
        activity.binding.searchInput.setText("Ma");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle(() -> names(activity).contains("The Mask"));
        // "Ma" matches Mad Max and The Mask by name, but not Die Hard.
        assertEquals(List.of("Mad Max", "The Mask"), names(activity));

        // "Comedy" matches no movie name, only the genre of The Mask.
        activity.binding.searchInput.setText("Comedy");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle(() -> activity.rowsAdapter.getItemCount() == 1);
        assertEquals(List.of("The Mask"), names(activity));

        // Position 0 is the single result. The intent carries its id, name, type and category_id
        // exactly as seed() stored them.
        click(activity.rowsList, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("m3", details.getStringExtra("ITEM_ID"));
        assertEquals("The Mask", details.getStringExtra("ITEM_NAME"));
        assertEquals("MOVIE", details.getStringExtra("ITEM_TYPE"));
        assertEquals("102", details.getStringExtra("CATEGORY_ID"));
    }

    @Test
    public void seriesPageShowsSeriesCategoriesAndPosters() throws Exception {
        MediaListActivity activity = open(true, 1);
        assertEquals(List.of("Favorites", "Drama Series"), headers(activity));
        assertEquals(List.of("Dark"), names(activity));
        TextView title = activity.rowsList.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ali.royaltv.R.id.idcontent);
        assertEquals("Dark", title.getText().toString());

        // The only stored favourite is a movie: the series Favorites header lists nothing.
        click(activity.headersList, 0);
        // Waits for the toast rather than for items, because an empty list gives no item count to
        // wait for.
        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("لا توجد مفضلات", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.rowsAdapter.getItemCount());
    }
}
