/*
 * Runs the sync screen against BackendRule's stub and checks what it stores and which requests it
 * sends. setUp saves an activation code under UserPrefs and opens a DatabaseHelper on the same
 * application for the assertions to read. sync() runs the main looper until the activity finishes,
 * can switch the stub to failure once categories exist, and always expects MainActivity to open
 * next. The tests count stored rows, parse the JSON bodies of POST requests and read the status
 * text.
 */
package com.ali.royaltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.database.DatabaseHelper;
import stubs.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * A separate helper, used only to read counts in the assertions.
     */
    private DatabaseHelper db;

    @Before
    public void setUp() {
        DatabaseHelper.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("UserPrefs", 0).edit().putString("activationCode", "CODE-1").commit();
        db = new DatabaseHelper(context);
    }

    /** Runs the screen until it finishes; failAfterCategories makes the backend fail once categories are stored. */
    private SyncActivity sync(boolean failAfterCategories) throws InterruptedException {
        SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
        // Up to 2000 rounds of 50 ms looper time plus a 5 ms sleep; the activity finishing marks
        // the end of the sync.
        for (int i = 0; i < 2000 && !activity.isFinishing(); i++) {
            // Checked every round, so once any category row is stored, every later request fails
            // and the remaining steps run against errors.
            if (failAfterCategories && db.countRows("categories") > 0) {
                backend.stub.failAll(true);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue("sync did not end", activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return activity;
    }

    private List<String> requests(String path) {
        List<String> seen = new ArrayList<>();
        for (String request : backend.stub.requests()) {
            if (request.startsWith("POST /" + path)) {
                // Keeps only the JSON body, from the first '{' of the recorded request; a channels
                // batch gives an object with a cat_ids array.
                seen.add(request.substring(request.indexOf('{')));
            }
        }
        return seen;
    }

    private static String status(SyncActivity activity) {
        return ((TextView) activity.findViewById(2131428290)).getText().toString();
    }

    @Test
    public void storesTheWholeCatalogueInBatchesOf25AndOpensMain() throws InterruptedException {
        SyncActivity activity = sync(false);
        assertEquals("Sync complete", status(activity));
        // 30 live categories are split into channel batches of at most 25, so 25 and 5. That gives
        // two requests whose cat_ids sizes add up to 30, with the larger size 25.
        assertEquals(30, db.getCategories("live").size());
        assertEquals(33, db.countRows("channels"));
        assertEquals(4, db.countRows("movies"));
        assertEquals(2, db.countRows("series"));
        List<String> batches = requests("channels-multiple");
        assertEquals(2, batches.size());
        int first = JsonParser.parseString(batches.get(0)).getAsJsonObject().getAsJsonArray("cat_ids").size();
        int second = JsonParser.parseString(batches.get(1)).getAsJsonObject().getAsJsonArray("cat_ids").size();
        assertEquals(30, first + second);
        assertEquals(25, Math.max(first, second));
        // Three movie requests and two series requests are expected for the catalogue the stub
        // serves.
        assertEquals(3, requests("movies?all=true").size());
        assertEquals(2, requests("series?all=true").size());
    }

    @Test
    public void failedCategoriesAreShownAndTheSyncStillEnds() throws InterruptedException {
        // With failures from the first request, no channels are stored, yet sync() still expects
        // MainActivity to open.
        backend.stub.failAll(true);
        SyncActivity activity = sync(false);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Sync failed", status(activity));
        assertEquals(0, db.countRows("channels"));
    }

    @Test
    public void eachStepCompletesOnceAndRecordsItsFailure() throws InterruptedException {
        SyncActivity activity = sync(true);
        assertEquals("Sync failed", status(activity));
        // The counts match the successful run, so each step runs exactly as often after the
        // backend starts failing: it is neither retried nor skipped.
        assertEquals(2, requests("channels-multiple").size());
        assertEquals(3, requests("movies?all=true").size());
        assertEquals(2, requests("series?all=true").size());
    }
}
