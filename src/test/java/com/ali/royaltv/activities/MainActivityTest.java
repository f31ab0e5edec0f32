/*
 * Tests MainActivity on a 1280 by 720 dp screen. start stores an activation code and an expiry
 * date, writes three channel rows and one movie row, builds the activity and idles the main looper
 * for 100 ms. Tests then read the shown code and expiry and the subtitles of the three menu cards.
 * They also check the activity each card starts, the confirm dialog on back and the sync button.
 */
package com.ali.royaltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.database.DatabaseHelper;
import app.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class MainActivityTest {

    private MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("UserPrefs", 0).edit()
                .putString("activationCode", "CODE-42").putString("expireDate", "2031-01-01").commit();
        // Rows hold only an id, which is enough for them to be counted.
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        for (int i = 0; i < 3; i++) {
            ContentValues row = new ContentValues();
            row.put("id", "c" + i);
            db.insert("channels", null, row);
        }
        ContentValues movie = new ContentValues();
        movie.put("id", "m1");
        db.insert("movies", null, movie);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets work posted during setup run before tests read the screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredCodeExpiryAndCountsAndCardsOpenTheirScreens() {
        MainActivity activity = start();
        // Views are looked up by raw numeric ids.
        assertEquals("CODE-42", text(activity, 2131428258));
        assertEquals("2031-01-01", text(activity, 2131428272));
        // Each subtitle is the row count and a fixed word even for one ("1 movies"); series has no
        // rows and shows 0.
        assertEquals("3 channels", activity.menuItems.get(0).subtitle);
        assertEquals("1 movies", activity.menuItems.get(1).subtitle);
        assertEquals("0 series", activity.menuItems.get(2).subtitle);

        HorizontalGridView grid = activity.findViewById(2131428000);
        // One child per card: card 0 opens LiveActivity, and cards 1 and 2 open MediaListActivity
        // with IS_SERIES_PAGE false and true; each getBooleanExtra default is the opposite of the
        // expected value, so a missing extra fails.
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(0).performClick();
        assertEquals(LiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        grid.getChildAt(1).performClick();
        Intent movies = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaListActivity.class.getName(), movies.getComponent().getClassName());
        assertFalse(movies.getBooleanExtra("IS_SERIES_PAGE", true));
        grid.getChildAt(2).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("IS_SERIES_PAGE", false));
    }

    @Test
    public void backAsksFirstThenCancelStaysAndConfirmLeaves() {
        MainActivity activity = start();
        activity.onBackPressed();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // okButton closes the dialog and keeps the activity open; a click on the dialog's title is
        // what finishes the activity.
        dialog.binding.okButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The second back press shows a new dialog, and getLatestDialog returns that one.
        Dialog again = ShadowDialog.getLatestDialog();
        ((ConfirmDialog) again).binding.title.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void syncButtonOpensSync() {
        MainActivity activity = start();
        activity.binding.syncButton.performClick();
        assertEquals(SyncActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
