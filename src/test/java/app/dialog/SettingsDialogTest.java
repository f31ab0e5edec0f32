/*
 * Exercises the settings dialog that MainActivity opens from its settings button. Each test drives
 * the dialog's widgets through its binding. It then checks the effects in the "AppSettings"
 * preferences, in the backend rule's recorded requests, in toasts, in the database and in the next
 * started activity. Setup grants the phone-state permission, builds the activity, clicks the
 * button and takes the newest dialog as the one under test. Backend answers are delivered
 * asynchronously, so the update test polls the main looper until the expected text appears.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.ActivationActivity;
import com.ali.royaltv.activities.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.DatabaseHelper;
import stubs.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private MainActivity activity;
    private SettingsDialog dialog;

    @Before
    public void open() {
        // Granted before the activity is built, so its setup already runs with the permission in
        // place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.settingsButton.performClick();
        // getLatestDialog returns the last shown dialog, so the cast relies on the settings click
        // showing the dialog at once and showing no other dialog after it.
        dialog = (SettingsDialog) ShadowDialog.getLatestDialog();
    }

    private SharedPreferences settings() {
        // Mode 0 is Context.MODE_PRIVATE; reading through the activity opens the same file the
        // dialog writes.
        return activity.getSharedPreferences("AppSettings", 0);
    }

    @Test
    public void togglesStoreTheirValues() {
        // Both toggles start off in a fresh test, so one click each stores true; the later second
        // click on sync stores false again, and each label is checked against a raw resource id.
        dialog.binding.updatesToggle.performClick();
        dialog.binding.syncToggle.performClick();
        assertTrue(settings().getBoolean("updates_enabled", false));
        assertTrue(settings().getBoolean("sync_enabled", false));
        assertEquals(activity.getString(2131951695), dialog.binding.updatesToggle.getText().toString());
        dialog.binding.syncToggle.performClick();
        assertFalse(settings().getBoolean("sync_enabled", true));
        assertEquals(activity.getString(2131951699), dialog.binding.syncToggle.getText().toString());
    }

    @Test
    public void checkForUpdateShowsTheServerAnswer() throws InterruptedException {
        // commit writes synchronously, so the flag is stored before the click reads it.
        settings().edit().putBoolean("updates_enabled", true).commit();
        dialog.binding.actionButton.performClick();
        TextView status = dialog.binding.actionButton.findViewById(R.id.update_status);
        String expected = activity.getString(R.string.update_available, "2.0.0");
        // Polls up to 100 times with 50 ms sleeps, about five seconds at most, idling the main
        // looper each round so the posted reply runs; contentEquals compares the CharSequence
        // directly.
        for (int i = 0; i < 100 && !expected.contentEquals(status.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, status.getText().toString());
        assertTrue(backend.stub.requests().toString().contains("latest-version"));
    }

    @Test
    public void checkWithUpdatesOffShowsToastWithoutRequest() {
        // With updates off the click shows a toast and stops before any network call, hence the
        // empty request list.
        settings().edit().putBoolean("updates_enabled", false).commit();
        dialog.binding.actionButton.performClick();
        assertEquals(activity.getString(2131951647), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.stub.requests().isEmpty());
    }

    @Test
    public void logoutAsksThenClearsDataAndOpensActivation() {
        ContentValues row = new ContentValues();
        row.put("id", "c1");
        // A fresh DatabaseHelper writes one channel row so the logout has data to clear.
        new DatabaseHelper(activity).getWritableDatabase().insert("channels", null, row);
        activity.getSharedPreferences("UserPrefs", 0).edit().putString("activationCode", "X").commit();

        // The first title click only changes versionText and starts nothing; the second click
        // empties channels, removes the stored activation code and starts ActivationActivity.
        dialog.binding.title.performClick();
        assertEquals(activity.getString(2131951685), ((TextView) dialog.binding.versionText).getText().toString());
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
        dialog.binding.title.performClick();

        assertEquals(0, new DatabaseHelper(activity).countRows("channels"));
        assertFalse(activity.getSharedPreferences("UserPrefs", 0).contains("activationCode"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivationActivity.class.getName(), next.getComponent().getClassName());
    }
}
