/*
 * Robolectric test of DeviceInfoDialog opened over LiveActivity while a catalogue channel plays.
 * It checks favourite toggling and its label, one aspect-ratio step with its snackbar, and the
 * device-details panel with its close sequence.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;

import app.database.DatabaseHelper;
import com.ali.royaltv.activities.LiveActivity;
import model.Channel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoDialogTest {

    /** The texts of the snackbars shown under view. */
    private static void snackbarTexts(View view, StringBuilder out) {
        // A depth-first walk of the view tree; each Material snackbar text it finds is appended
        // with a | separator, so one StringBuilder collects them all.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                snackbarTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void togglesTheFavouriteCyclesResizeModeAndShowsTheDevicePanel() throws Exception {
        // Clears the cached helper, so favourites start empty for this activity's context.
        DatabaseHelper.instance = null;
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // A channel of the backend stand-in's catalogue is playing.
        String url = BackendStub.loadCatalogue().getAsJsonArray("channels").get(0).getAsJsonObject().get("videoURL").getAsString();
        activity.playChannel(url);
        // Id 5 here is what isChannelFavorite(5) checks below.
        Channel channel = new Channel("5", "5", "Five", "1", "", "http://localhost/5.ts");
        channel.description = "Evening news";
        DeviceInfoDialog dialog = new DeviceInfoDialog(activity, channel);
        dialog.show();
        assertEquals("Five", dialog.binding.nameText.getText().toString());
        assertEquals("Evening news", dialog.binding.descText.getText().toString());
        assertEquals("Favourite: off", dialog.binding.typeText.getText().toString());

        // Each click on the type text flips the favourite in the database and relabels it; two
        // clicks bring it back to off.
        dialog.binding.typeText.performClick();
        assertTrue(dialog.resolver.isChannelFavorite(5));
        assertEquals("Favourite: on", dialog.binding.typeText.getText().toString());
        dialog.binding.typeText.performClick();
        assertFalse(dialog.resolver.isChannelFavorite(5));
        assertEquals("Favourite: off", dialog.binding.typeText.getText().toString());

        View aspect = dialog.findViewById(com.ali.royaltv.R.id.options_aspect);
        aspect.performClick();
        // One click moves the player from FIT to FIXED_WIDTH, and the next line checks that the
        // current item's URI is still the one passed to playChannel, so resizing does not reload
        // the stream.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, activity.binding.playerView.getResizeMode());
        assertEquals(url, activity.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        StringBuilder shown = new StringBuilder();
        // The snackbar can appear after a delay, so the main looper advances 100 ms at a time, at
        // most 50 times (5 s of looper time), rescanning the window until the expected text shows;
        // the assertion message then prints everything that was collected.
        for (int i = 0; i < 50 && shown.indexOf("عرض ثابت") < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            snackbarTexts(activity.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.indexOf("نسبة العرض الجديدة: عرض ثابت") >= 0);

        // The info button shows the details panel with its MAC line; the first detailsButton click
        // only hides the panel, and the second closes the dialog.
        dialog.binding.infoButton.performClick();
        assertEquals(View.VISIBLE, dialog.binding.detailsLayout.getVisibility());
        assertTrue(dialog.binding.idText.getText().toString().startsWith("MAC : "));
        dialog.binding.detailsButton.performClick();
        assertEquals(View.GONE, dialog.binding.detailsLayout.getVisibility());
        assertTrue(dialog.isShowing());
        dialog.binding.detailsButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
