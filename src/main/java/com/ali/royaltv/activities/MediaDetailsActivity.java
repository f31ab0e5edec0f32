/*
 * Shows the details screen for one media item passed in through Intent extras. onCreate binds the
 * layout, shows a loading header with only its progress bar visible, hides the rows grid, records
 * the item as opened, then posts a single request. The request carries a callback that receives
 * this activity. A "SERIES" type first fills the rows adapter with one row for the series and then
 * posts to "episodes" with a series_id. Any other type, including a missing one, posts to
 * "media-details" with a media_id. Both requests carry the activation code stored in the UserPrefs
 * preferences, and showGrid later swaps the loading header for the rows grid.
 */
package com.ali.royaltv.activities;

import app.bindings.ScreenBinding;

import app.views.DetailsHeaderBinding;

import app.callbacks.MediaDetailsCallback;


import model.ContentType;
import model.MediaItem;

import app.database.DatabaseHelper;
import app.jobs.BaseActivity;
import app.network.ApiClient;
import app.tv.rows.MediaRow;
import app.tv.rows.RowItemsAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.ali.royaltv.R;


import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MediaDetailsActivity extends BaseActivity {
    /**
     * Holds the rows shown in the details grid. onCreate creates it, and the series path edits its
     * items list directly.
     */
    public RowItemsAdapter mediaDetailsAdapter;
    public ScreenBinding binding;
    /**
     * Each of these is copied from an ITEM_* Intent extra in onCreate and may be null, except
     * itemType, which falls back to "UNKNOWN".
     */
    public String itemId;
    public String itemName;
    public String itemLogo;
    public String itemDate;
    public String itemYear;
    public String itemGenre;
    public String itemRate;
    public String itemType;

    /**
     * Hides the whole loading header root and shows the rows grid, reversing what onCreate sets up
     * before its request. If onCreate has not yet set binding, this throws the Kotlin
     * uninitialized-property exception.
     */
    public static final void showGrid(MediaDetailsActivity activity) {
        ScreenBinding current = activity.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ConstraintLayout) ((DetailsHeaderBinding) current.first).root).setVisibility(View.GONE);
        current = activity.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((VerticalGridView) current.second).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent. Each required view is then looked up in turn,
        // and missingId or missingHeaderId always names the view being checked, so the exception
        // at the end reports the first view that was not found.
        View inflate = getLayoutInflater().inflate(R.layout.details_activity, null, false);
        int missingId = R.id.details_background;
        // Breaking out of this labeled block falls through to the exception at the end with
        // missingId; this is the path for a missing view of the activity layout itself. A missing
        // header child throws earlier, using the header's resources.
        missingView: {
            if ((ImageView) inflate.findViewById(R.id.details_background) != null) {
                missingId = R.id.details_header;
                View headerView = inflate.findViewById(R.id.details_header);
                if (headerView != null) {
                    int missingHeaderId = R.id.details_header_title;
                    TextView titleText = (TextView) headerView.findViewById(R.id.details_header_title);
                    if (titleText != null) {
                        missingHeaderId = R.id.details_header_group;
                        if ((Group) headerView.findViewById(R.id.details_header_group) != null) {
                            missingHeaderId = R.id.details_header_progress;
                            ProgressBar progressBar = (ProgressBar) headerView.findViewById(R.id.details_header_progress);
                            if (progressBar != null) {
                                missingHeaderId = R.id.details_header_message;
                                TextView messageText = (TextView) headerView.findViewById(R.id.details_header_message);
                                if (messageText != null) {
                                    DetailsHeaderBinding header = new DetailsHeaderBinding((ConstraintLayout) headerView, titleText, progressBar, messageText);
                                    VerticalGridView rowsContainer = (VerticalGridView) inflate.findViewById(R.id.details_rows);
                                    if (rowsContainer != null) {
                                        ConstraintLayout root = (ConstraintLayout) inflate;
                                        binding = new ScreenBinding(root, header, rowsContainer, 17);
                                        setContentView(root);
                                        RowItemsAdapter adapter = mediaDetailsAdapter = new RowItemsAdapter();
                                        ScreenBinding current = binding;
                                        if (current == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((VerticalGridView) current.second).setAdapter(new ItemBridgeAdapter(adapter));

                                        // This is the same view as rowsContainer, looked up again
                                        // after setContentView.
                                        BaseGridView fixedGrid = (VerticalGridView) findViewById(R.id.details_rows);
                                        // In BaseGridView, alignment mode 0 applies the 50% offset
                                        // even at the ends of the list, so the focused row stays
                                        // mid-screen. Focus scroll strategy 1 scrolls item by item
                                        // as focus moves.
                                        fixedGrid.setWindowAlignment(0);
                                        fixedGrid.setWindowAlignmentOffsetPercent(50.0f);
                                        fixedGrid.setFocusScrollStrategy(1);
                                        itemId = getIntent().getStringExtra("ITEM_ID");
                                        itemName = getIntent().getStringExtra("ITEM_NAME");
                                        itemLogo = getIntent().getStringExtra("ITEM_LOGO");
                                        itemDate = getIntent().getStringExtra("ITEM_DATE");
                                        itemYear = getIntent().getStringExtra("ITEM_YEAR");
                                        itemGenre = getIntent().getStringExtra("ITEM_GENRE");
                                        itemRate = getIntent().getStringExtra("ITEM_RATE");
                                        String typeExtra = getIntent().getStringExtra("ITEM_TYPE");
                                        // A missing type becomes "UNKNOWN", which is not "SERIES",
                                        // so the item takes the media-details path below.
                                        itemType = typeExtra == null ? "UNKNOWN" : typeExtra;

                                        // Show the loading header and hide the rows until data arrives.
                                        current = binding;
                                        if (current == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((ConstraintLayout) ((DetailsHeaderBinding) current.first).root).setVisibility(View.VISIBLE);
                                        current = binding;
                                        if (current == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((ProgressBar) ((DetailsHeaderBinding) current.first).progressBar).setVisibility(View.VISIBLE);
                                        current = binding;
                                        if (current == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((TextView) ((DetailsHeaderBinding) current.first).titleText).setVisibility(View.GONE);
                                        current = binding;
                                        if (current == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((TextView) ((DetailsHeaderBinding) current.first).messageText).setVisibility(View.GONE);
                                        current = binding;
                                        if (current == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((VerticalGridView) current.second).setVisibility(View.GONE);

                                        String openedId = itemId;
                                        // The item is marked as opened only when an id was passed.
                                        if (openedId != null) {
                                            DatabaseHelper.getInstance(this).markOpened(openedId);
                                        }
                                        // areEqual is an exact, case-sensitive match, so a type of
                                        // "series" would take the media-details path.
                                        boolean isSeries = Intrinsics.areEqual(itemType, "SERIES");
                                        ApiClient api = ApiClient.getInstance(this);
                                        String empty = "";
                                        if (isSeries) {
                                            String seriesId = itemId;
                                            // A missing id becomes an empty string and so does a
                                            // missing logo. Every other missing text field gets
                                            // the same fixed placeholder text. The id is passed to
                                            // MediaItem twice, and three trailing fields are
                                            // always empty.
                                            String idValue = seriesId == null ? "" : seriesId;
                                            String idCopy = seriesId == null ? "" : seriesId;
                                            String name = itemName;
                                            String nameValue = name == null ? "غير معروف" : name;
                                            String logo = itemLogo;
                                            String logoValue = logo == null ? "" : logo;
                                            String date = itemDate;
                                            String dateValue = date == null ? "غير معروف" : date;
                                            String year = itemYear;
                                            String yearValue = year == null ? "غير معروف" : year;
                                            String genre = itemGenre;
                                            String genreValue = genre == null ? "غير معروف" : genre;
                                            String rate = itemRate;
                                            String rateValue = rate == null ? "غير معروف" : rate;
                                            // This one MediaItem is both the single row placed in
                                            // the adapter and the value handed to the episodes
                                            // callback.
                                            MediaItem mediaItem = new MediaItem(idValue, nameValue, logoValue, idCopy, genreValue, dateValue, yearValue, rateValue, "", "", "", ContentType.SERIES);
                                            RowItemsAdapter rowsAdapter = mediaDetailsAdapter;
                                            if (rowsAdapter == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mediaDetailsAdapter");
                                                throw null;
                                            }
                                            ArrayList items = rowsAdapter.items;
                                            // Clearing first leaves exactly one row in the
                                            // adapter.
                                            items.clear();
                                            items.add(new MediaRow(mediaItem));
                                            // items is edited in place, so the adapter has to be
                                            // told afterwards that its data changed.
                                            rowsAdapter.notifyDataSetChanged();

                                            String requestedId = itemId;
                                            SharedPreferences prefs = getSharedPreferences("UserPrefs", 0);
                                            Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                                            Intrinsics.checkNotNullExpressionValue(prefs.edit(), "edit(...)");
                                            // Mode 0 is MODE_PRIVATE. A missing activation code is
                                            // sent as an empty string, and so is a missing id.
                                            String storedCode = prefs.getString("activationCode", "");
                                            String activationCode = storedCode == null ? "" : storedCode;
                                            Pair codePair = new Pair("code", activationCode);
                                            String seriesParam = requestedId != null ? requestedId : empty;
                                            HashMap params = MapsKt.hashMapOf(codePair, new Pair("series_id", seriesParam));
                                            // Logs the series_id that will be sent; a null itemId
                                            // shows up here as an empty string.
                                            Log.d("params", "" + params.get("series_id"));
                                            // Returning right after posting means the
                                            // media-details request below is never sent for a
                                            // series.
                                            api.getInstance(this).postRequest("episodes", params, new ScreenBinding(this, 11, mediaItem));
                                            return;
                                        }
                                        String requestedId = itemId;
                                        SharedPreferences prefs = getSharedPreferences("UserPrefs", 0);
                                        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                                        Intrinsics.checkNotNullExpressionValue(prefs.edit(), "edit(...)");
                                        String storedCode = prefs.getString("activationCode", "");
                                        String activationCode = storedCode == null ? "" : storedCode;
                                        Pair codePair = new Pair("code", activationCode);
                                        String mediaParam = requestedId != null ? requestedId : empty;
                                        // For a non-series item, the request body holds only the
                                        // code and the media_id.
                                        HashMap fullDetails = MapsKt.hashMapOf(codePair, new Pair("media_id", mediaParam));
                                        // The MediaDetailsCallback receives this activity along
                                        // with the response.
                                        api.getInstance(this).postRequest("media-details", fullDetails, new MediaDetailsCallback(12, this));
                                        return;
                                    }
                                    missingId = R.id.details_rows;
                                    break missingView;
                                }
                            }
                        }
                    }
                    // Reached when a child of the header is missing, and reports that child's full
                    // resource name.
                    String resourceName = headerView.getResources().getResourceName(missingHeaderId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        // Reached only through the break above, when the background, header or rows view is
        // absent. For example, a layout without details_rows reports that id's full resource name.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
