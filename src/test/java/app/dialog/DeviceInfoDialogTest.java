package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;

import app.database.DatabaseHelper;
import com.ali.royaltv.activities.LiveActivity;
import model.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoDialogTest {

    @Test
    public void togglesTheFavouriteCyclesResizeModeAndShowsTheDevicePanel() {
        DatabaseHelper.instance = null;
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        Channel channel = new Channel("5", "5", "Five", "1", "", "http://localhost/5.ts");
        channel.description = "Evening news";
        DeviceInfoDialog dialog = new DeviceInfoDialog(activity, channel);
        dialog.show();
        assertEquals("Five", dialog.binding.nameText.getText().toString());
        assertEquals("Evening news", dialog.binding.descText.getText().toString());
        assertEquals("Favourite: off", dialog.binding.typeText.getText().toString());

        dialog.binding.typeText.performClick();
        assertTrue(dialog.resolver.isChannelFavorite(5));
        assertEquals("Favourite: on", dialog.binding.typeText.getText().toString());
        dialog.binding.typeText.performClick();
        assertFalse(dialog.resolver.isChannelFavorite(5));
        assertEquals("Favourite: off", dialog.binding.typeText.getText().toString());

        View aspect = dialog.findViewById(com.ali.royaltv.R.id.options_aspect);
        aspect.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, activity.binding.playerView.getResizeMode());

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
