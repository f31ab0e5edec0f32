/*
 * onCreate wires the screen in a fixed order: binding first, then the headers grid with
 * CategoryAdapter, the rows grid with MediaAdapter and the poster presenter, then the search box
 * listeners, and last the favorites load that starts the data flow. Other classes drive the screen
 * through the public fields and helpers: loadCategory fetches one category, loadRows swaps the
 * rows adapter to a cached list, and focusHeaders and hideKeyboard move focus away from search.
 * categories and rowsCache are shared state filled by the loaders and read here by index and by
 * id.
 */
package com.ali.royaltv.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.leanback.widget.BaseGridView;

import app.jobs.ButtonClickListener;
import app.jobs.ActivityInitializer;
import app.jobs.BaseActivity;
import app.jobs.CategoryAdapter;
import app.jobs.SharedFocusListener;
import app.jobs.KeyNavigationListener;
import app.jobs.ListFocusRequester;
import app.jobs.ListFocusRunnable;
import app.jobs.LoadCategoryCoroutine;
import app.jobs.LoadFavoritesCoroutine;
import app.jobs.MediaAdapter;
import app.jobs.SearchTextWatcher;
import app.tv.rows.MediaItemPresenter;

import com.ali.royaltv.R;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import listing.MediaListBinding;
import model.Category;
import model.MediaItem;

/**
 * Movies or series browser (extra IS_SERIES_PAGE): a headers column (Favorites, then the
 * categories of that type), the poster rows of the chosen header, and a debounced search box.
 * Categories load from the database one after another into rowsCache; the first one is shown.
 */
public final class MediaListActivity extends BaseActivity {

    /**
     * Read from the intent in onCreate; false when the extra is missing.
     */
    public boolean isSeriesPage;
    public final ArrayList<Category> categories = new ArrayList<>();
    public CategoryAdapter headersAdapter;
    public BaseGridView headersList;
    public MediaAdapter rowsAdapter;
    public BaseGridView rowsList;
    public MediaItemPresenter mediaItemPresenter;
    /**
     * Keyed by category id; a category with no entry yet shows as an empty row list.
     */
    public final HashMap<String, ArrayList<MediaItem>> rowsCache = new HashMap<>();
    /** Header whose rows are shown; header 1 (the first category) is shown first. */
    public int selectedHeaderPosition = 1;
    /**
     * loadRows posts a headers focus request whenever this is 0, which it is until something
     * changes it.
     */
    public int activeCategoryIndex;
    public MediaListBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long delayMillis = 500L;
    /**
     * Builds the binding on the first getValue, which onCreate makes before setContentView.
     */
    private final Lazy bindingLazy = LazyKt.lazy(new ActivityInitializer(this, 0));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (MediaListBinding) this.bindingLazy.getValue();
        setContentView(this.binding.root);
        this.isSeriesPage = getIntent().getBooleanExtra("IS_SERIES_PAGE", false);

        this.headersList = this.binding.headersList;
        this.headersAdapter = new CategoryAdapter(this);
        this.headersList.setAdapter(this.headersAdapter);

        // Posters that fail to load show default_background instead.
        this.mediaItemPresenter = new MediaItemPresenter(this, new RequestOptions().error(R.drawable.default_background));
        this.rowsList = this.binding.rowsList;
        this.rowsAdapter = new MediaAdapter(this);
        this.rowsList.setAdapter(this.rowsAdapter);

        EditText searchInput = this.binding.searchInput;
        // The numbers passed to these shared listener classes choose which of their branches
        // serves this screen.
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 1));
        searchInput.setOnKeyListener(new KeyNavigationListener(0, this));
        searchInput.setOnFocusChangeListener(new SharedFocusListener(1, this));
        this.binding.clearSearchButton.setOnClickListener(new ButtonClickListener(1, this));

        // Started last, once adapters and listeners exist, so its results have somewhere to land.
        new LoadFavoritesCoroutine(0, this).start();
    }

    /** Loads category `index` (and, through ActivationJob, the ones after it) when it exists. */
    public static void loadCategory(MediaListActivity activity, int index) {
        // index must not be negative; at or past the end nothing is loaded and the chain stops.
        if (index < activity.categories.size()) {
            new LoadCategoryCoroutine(activity, activity.categories.get(index), index).start();
        }
    }

    /** Shows the cached rows of category `categoryIndex`; the first load also focuses header 1. */
    public final void loadRows(int categoryIndex) {
        // Example: with categories [A, B], index 1 reads rowsCache.get(B.id); an index outside
        // categories throws.
        ArrayList<MediaItem> rows = this.rowsCache.get(this.categories.get(categoryIndex).id);
        this.rowsAdapter.setItems(rows != null ? rows : new ArrayList<>());
        if (this.activeCategoryIndex == 0) {
            // Posted so the focus request runs after the current UI work, once the new items are
            // handed to the grid.
            this.headersList.post(new ListFocusRequester(this, 0));
        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.binding.searchInput.getWindowToken(), 0);
        }
    }

    public final void focusHeaders() {
        // Posted like the request in loadRows, and targets the header remembered in
        // selectedHeaderPosition.
        this.headersList.post(new ListFocusRunnable(this, this.selectedHeaderPosition, 0));
    }
}
