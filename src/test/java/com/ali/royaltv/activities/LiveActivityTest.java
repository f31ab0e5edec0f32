/*
 * Covers LiveActivity end to end over a seeded database. The tests check the category list with
 * its fixed entries, clicks that play a channel and then go fullscreen, and search. They also
 * check favourites set by long press or the menu key, channel switching in fullscreen, the order
 * of back presses, the offline indicator and restoring the last category. seed resets the
 * DatabaseHelper singleton and points every stream at the backend rule's server, so failAll can
 * force playback errors. Loading is asynchronous, so tests wait with await, and row and
 * clickCategory bind view holders by hand to fire the app's own listeners without scrolling.
 */
package com.ali.royaltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseHelper;
import app.dialog.ConfirmDialog;
import model.Category;
import model.Channel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private LiveActivity activity;

    /** Seeds two live categories and four channels whose streams point at the stand-in. */
    static void seed(String base) {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the static instance makes getInstance build a new helper for this test's
        // database instead of reusing one from an earlier test.
        DatabaseHelper.instance = null;
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        SQLiteDatabase w = db.getWritableDatabase();
        // Two categories of type live with ids 1 and 2; each channel below names its category in
        // the fourth argument, two channels per category.
        DatabaseHelper.insertCategory(w, 1, "News", "live", "1");
        DatabaseHelper.insertCategory(w, 2, "Sport", "live", "2");
        ArrayList<Channel> list = new ArrayList<>();
        list.add(new Channel("1", "1", "Alpha News", "1", "", base + "/live/1.ts"));
        list.add(new Channel("2", "2", "Beta News", "1", "", base + "/live/2.ts"));
        list.add(new Channel("3", "1", "Gamma Sport", "2", "", base + "/live/3.ts"));
        list.add(new Channel("4", "2", "MBC One", "2", "", base + "/live/4.ts"));
        db.insertChannels(list);
    }

    /**
     * Polls up to 500 rounds of 10 ms looper time plus a 10 ms sleep, then asserts, so a condition
     * that never holds fails with a message instead of passing silently.
     */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Before
    public void open() {
        seed(backend.stub.baseUrl());
        activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // Channels load asynchronously, so setup waits for all four before any test runs.
        await(() -> activity.getChannels().size() == 4);
    }

    /** A channel row as the list binds it, with the app's own listeners. */
    private View row(int position) {
        RecyclerView.Adapter adapter = activity.channelsRecyclerAdapter;
        // A new holder of view type 0 is created and bound at the position, so the row works even
        // if the list has not laid it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.binding.channelsList, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private void clickCategory(String id) {
        // Matches by id among all shown categories, fixed negative ids included, and fails if none
        // matches.
        List<Category> categories = activity.categories;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).id.equals(id)) {
                RecyclerView.ViewHolder holder = activity.categoriesRecyclerAdapter.createViewHolder(activity.binding.categoriesList, 0);
                activity.categoriesRecyclerAdapter.bindViewHolder(holder, i);
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no category " + id);
    }

    private String playingUrl() {
        return activity.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void opensWithFixedEntriesStoredCategoriesAndAllChannels() {
        List<String> ids = new ArrayList<>();
        for (Category c : activity.categories) ids.add(c.id);
        // Three fixed entries with negative ids come first in this order, then the stored
        // categories; the first channel listed is the fourth one seeded, so the all-channels list
        // is not in insertion order.
        assertEquals(List.of("-2", "-3", "-1", "1", "2"), ids);
        assertEquals("MBC One", activity.getChannels().get(0).name);
        assertEquals("4 channels", activity.binding.channelCount.getText().toString());

        clickCategory("1");
        await(() -> activity.getChannels().size() == 2);
        // The chosen category id is saved under LAST_CATEGORY_ID, which a later open reads back.
        assertEquals("1", activity.sharedPreferences.getString("LAST_CATEGORY_ID", null));
        // Opening a category plays its first channel.
        assertEquals(backend.stub.baseUrl() + "/live/1.ts", playingUrl());
    }

    @Test
    public void clickPlaysTheChannelThenAClickOnItGoesFullscreen() {
        // The first click plays the row and sets the live title with an hh:mm time; a second click
        // on the row already playing enters fullscreen and hides the side panel.
        row(1).performClick();
        Channel beta = activity.getChannels().get(1);
        assertEquals(beta, activity.currentChannel);
        assertEquals(beta.videoURL, playingUrl());
        assertTrue(activity.binding.liveTitle.getText().toString().matches("\\d\\d:\\d\\d - LIVE: " + beta.name));
        assertFalse(activity.isFullscreen());

        row(1).performClick();
        assertTrue(activity.isFullscreen());
        assertEquals(View.GONE, activity.binding.sidePanel.getVisibility());
    }

    @Test
    public void searchListsMatchesAndTheirCount() {
        // The on-screen back button opens search instead of leaving; "news" matches the two
        // channel names containing "News", so matching ignores case, and the label then reads "2
        // found".
        activity.binding.backButton.performClick();
        assertTrue(activity.searchActive);
        activity.binding.searchInput.setText("news");
        await(() -> activity.channelsRecyclerAdapter.getItemCount() == 2);
        assertEquals("2 found", activity.binding.channelCount.getText().toString());
        assertEquals(2, activity.getActiveChannels().size());
    }

    @Test
    public void longPressAddsThenRemovesAFavouriteShownInFavourites() {
        DatabaseHelper db = DatabaseHelper.getInstance(activity);
        // Row 3 of the opening list is the channel with id 3, as the favourite check shows; the
        // write is asynchronous and a toast confirms it.
        row(3).performLongClick();
        await(() -> db.isChannelFavorite(3));
        await(() -> "Added to favourites".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Id -1 is the favourites entry, which lists only that channel; a second long press there
        // removes it and empties the list.
        clickCategory("-1");
        await(() -> activity.getChannels().size() == 1);
        assertEquals("Gamma Sport", activity.getChannels().get(0).name);

        row(0).performLongClick();
        await(() -> activity.getChannels().isEmpty());
        assertFalse(db.isChannelFavorite(3));
    }

    @Test
    public void fullscreenArrowsWrapAndSwitchAfterTheDelay() {
        row(0).performClick();
        // After the first row plays, DOWN in fullscreen wraps to the last channel (index 3); the
        // info panel shows it at once, but the channel changes only after up to one second of
        // looper time.
        activity.enterFullscreen();
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        Channel last = activity.getActiveChannels().get(3);
        assertEquals(View.VISIBLE, activity.binding.infoPanel.root.getVisibility());
        assertEquals(last.name, activity.binding.infoPanel.channelNameText.getText().toString());
        assertEquals(activity.getChannels().get(0), activity.currentChannel);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(last, activity.currentChannel);
        assertEquals(last.videoURL, playingUrl());

        // UP from the last channel wraps back to the first one.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(activity.getChannels().get(0), activity.currentChannel);

        // In fullscreen the menu key opens the channel dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        assertTrue(activity.getChannelDialog().isShowing());
    }

    @Test
    public void backLeavesFullscreenThenSearchThenAsksToExit() {
        row(0).performClick();
        activity.enterFullscreen();
        // Back steps out in order: fullscreen first, then search, which brings the categories
        // back, then a ConfirmDialog asks before leaving, so the activity is not finishing yet.
        activity.binding.backButton.performClick();
        activity.onBackPressed();
        assertFalse(activity.isFullscreen());
        assertTrue(activity.searchActive);
        activity.onBackPressed();
        assertFalse(activity.searchActive);
        assertEquals(View.VISIBLE, activity.binding.categoriesList.getVisibility());
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRestoredSearchClosesOnBack() {
        // Storing -3 as the last category makes a new activity open in search mode; back then
        // closes search and returns to all four channels.
        activity.sharedPreferences.edit().putString("LAST_CATEGORY_ID", "-3").commit();
        LiveActivity again = Robolectric.buildActivity(LiveActivity.class).setup().get();
        await(() -> again.searchActive);
        again.onBackPressed();
        await(() -> !again.searchActive && again.getChannels().size() == 4);
    }

    @Test
    public void menuOnAScrolledRowFavouritesThatRow() {
        ArrayList<Channel> more = new ArrayList<>();
        // Forty more channels in category 2 give 44 under -2, so row 40 is only reached by
        // scrolling.
        for (int i = 5; i < 45; i++) more.add(new Channel("" + i, "" + i, "Extra " + i, "2", "", backend.stub.baseUrl() + "/live/1.ts"));
        DatabaseHelper db = DatabaseHelper.getInstance(activity);
        db.insertChannels(more);
        clickCategory("-2");
        await(() -> activity.getChannels().size() == 44);
        activity.binding.channelsList.scrollToPosition(40);
        // Idling lets the list lay out after the scroll, so a holder exists at position 40.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = activity.binding.channelsList.findViewHolderForAdapterPosition(40);
        holder.itemView.requestFocus();
        Channel focused = activity.getActiveChannels().get(40);
        // The menu key favourites the row that has focus, not the channel that is playing.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        await(() -> db.isChannelFavorite(Integer.parseInt(focused.id)));
    }

    @Test
    public void aPlayerErrorShowsTheOfflineIndicator() {
        // With the server failing every request, the stream fails to load and the player error
        // shows both the offline icon and the message.
        backend.stub.failAll(true);
        row(2).performClick();
        await(() -> activity.binding.offlineIcon.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.binding.offlineMessage.getVisibility());
    }

    @Test
    public void reopeningRestoresTheLastCategoryAndNeverReachesTheCrashHandler() {
        clickCategory("2");
        await(() -> activity.getChannels().size() == 2);
        // Rebuilds the activity thirty times, each time waiting until it restores category 2 with
        // its two channels, first among them the channel named "Gamma Sport".
        for (int i = 0; i < 30; i++) {
            LiveActivity again = Robolectric.buildActivity(LiveActivity.class).setup().get();
            await(() -> "2".equals(again.selectedCategoryId) && again.getChannels().size() == 2);
            assertEquals("Gamma Sport", again.getChannels().get(0).name);
        }
        // The extra idle gives late errors time to reach the crash handler before the requests are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The crash handler reports each uncaught error to the backend with its message.
        assertFalse(backend.stub.requests().toString(), backend.stub.requests().toString().contains("error_message"));
    }
}
