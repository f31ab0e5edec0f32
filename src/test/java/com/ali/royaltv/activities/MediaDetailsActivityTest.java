/*
 * Exercises the media details screen under Robolectric against the BackendStub server that
 * BackendRule starts for each test. Each test builds the activity from an intent with id, name,
 * genre and type. open() then runs the main looper until the details adapter holds the wanted
 * number of rows or a toast appears, and lays out the grid so find() and castName() can search its
 * bound views. The tests check the first backend path requested, the row models, the bound texts,
 * the favourite toggle stored through DatabaseHelper, the episode click that starts the player,
 * and the error toasts.
 */
package com.ali.royaltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.model.Episode;
import app.tv.rows.CastRow;
import app.tv.rows.EpisodeRow;
import app.tv.rows.MediaRow;
import stubs.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class MediaDetailsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Clearing the singleton makes getInstance build a new helper for this test's application,
        // so favourites from an earlier test cannot carry over.
        DatabaseHelper.instance = null;
    }

    /**
     * Returns once the adapter holds at least rows rows, a toast was shown, or 300 rounds of
     * idling plus a 10 ms sleep (about 3 s) run out. It never fails on timeout, so the assertions
     * report what actually loaded.
     */
    private MediaDetailsActivity open(String id, String type, int rows) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaDetailsActivity.class)
                .putExtra("ITEM_ID", id).putExtra("ITEM_NAME", "Name " + id).putExtra("ITEM_GENRE", "Genre")
                .putExtra("ITEM_TYPE", type);
        MediaDetailsActivity activity = Robolectric.buildActivity(MediaDetailsActivity.class, intent).setup().get();
        // The sleep gives background threads, such as the HTTP call to the stub, time to post
        // their results, which idle() then runs on the main looper.
        for (int i = 0; i < 300 && activity.mediaDetailsAdapter.size() < rows && ShadowToast.shownToastCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Robolectric does not lay out the window here, so the grid is measured and laid out at a
        // fixed 1920 by 4000 pixels, tall enough for the rows these tests read to be bound as
        // child views.
        VerticalGridView grid = (VerticalGridView) activity.binding.second;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1920, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first walk that appends every view with the given id in tree order, so index 0 is the
     * first match in layout order.
     */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, out);
        }
    }

    private static View find(MediaDetailsActivity activity, int id) {
        List<View> found = new ArrayList<>();
        collect((View) activity.binding.second, id, found);
        // Throws IndexOutOfBoundsException when no view with that id was bound, which fails the
        // test at this point.
        return found.get(0);
    }

    @Test
    public void movieShowsDetailsCardAndCastRowAndTheHeartTogglesTheFavourite() throws Exception {
        MediaDetailsActivity activity = open("1001", "MOVIE", 2);

        // The message argument prints every recorded request if the first one was not the details
        // call.
        assertTrue(backend.stub.requests().toString(), backend.stub.requests().get(0).contains("/media-details"));
        assertEquals(View.VISIBLE, ((View) activity.binding.second).getVisibility());
        MediaRow card = (MediaRow) activity.mediaDetailsAdapter.get(0);
        assertEquals("Action Film 1", card.mediaItem.name);
        assertEquals("https://img.example/1001.jpg", card.mediaItem.logo);
        assertEquals("Action", card.mediaItem.genre);
        assertEquals("2011", card.mediaItem.year);
        assertEquals("7", card.mediaItem.rate);
        assertEquals("105 min", card.mediaItem.runtime);
        assertEquals("Cast", ((CastRow) activity.mediaDetailsAdapter.get(1)).title);
        assertEquals("Action Film 1", ((TextView) find(activity, com.ali.royaltv.R.id.details_card_title)).getText().toString());
        // Index 1 is the second bound cast name view in tree order.
        assertEquals("Bob Stone", castName(activity, 1));

        // Returns the same singleton the activity used, since the instance is cleared only in
        // setUp.
        DatabaseHelper db = DatabaseHelper.getInstance(activity);
        View heart = find(activity, com.ali.royaltv.R.id.details_card_favorite);
        // The first click stores the favourite and the second removes it, and the database is
        // checked after each click.
        heart.performClick();
        assertTrue(db.isMediaFavorite("1001"));
        heart.performClick();
        assertFalse(db.isMediaFavorite("1001"));
    }

    private static String castName(MediaDetailsActivity activity, int index) {
        List<View> names = new ArrayList<>();
        collect((View) activity.binding.second, com.ali.royaltv.R.id.details_cast_name, names);
        return ((TextView) names.get(index)).getText().toString();
    }

    @Test
    public void seriesShowsSortedEpisodesAndAnEpisodeOpensThePlayer() throws Exception {
        MediaDetailsActivity activity = open("2001", "SERIES", 2);

        assertTrue(backend.stub.requests().get(0).contains("/episodes"));
        EpisodeRow row = (EpisodeRow) activity.mediaDetailsAdapter.get(1);
        assertEquals("Episodes (4)", row.title);
        List<String> order = new ArrayList<>();
        // Builds "season x number" keys; the expected list shows episodes ordered by season and
        // then by number, so 2x1 comes after 1x3.
        for (Object e : row.episodes) order.add(((Episode) e).season + "x" + ((Episode) e).number);
        assertEquals("[1x1, 1x2, 1x3, 2x1]", order.toString());

        // The parent of the first season label is taken as the first episode card; clicking it
        // starts VideoPlayerActivity, and the recorded intent's extras are checked.
        View firstCard = (View) find(activity, com.ali.royaltv.R.id.season).getParent();
        firstCard.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://tv.example/200111.mp4", started.getStringExtra("VIDEO_URL"));
        // The title starts with the ITEM_NAME extra that open() built ("Name 2001") and then adds
        // the season and episode labels.
        assertEquals("Name 2001 - الموسم 1 الحلقة 1", started.getStringExtra("VIDEO_TITLE"));
        assertEquals("Drama Series Show 1 S1E1", started.getStringExtra("VIDEO_NAME"));
    }

    @Test
    public void failedRequestsShowTheirToastAndTheGrid() throws Exception {
        // Every stub request fails from here on, so open() stops as soon as a toast is counted
        // instead of waiting for rows.
        backend.stub.failAll(true);
        MediaDetailsActivity movie = open("1001", "MOVIE", 2);
        assertEquals("حدث خطأ أثناء جلب البيانات!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, ((View) movie.binding.second).getVisibility());

        // open() stops idling once shownToastCount() is nonzero, so without this reset the series
        // screen would be checked before its own toast appeared.
        ShadowToast.reset();
        open("2001", "SERIES", 2);
        assertEquals("حدث خطأ أثناء جلب الحلقات!", ShadowToast.getTextOfLatestToast());
    }
}
