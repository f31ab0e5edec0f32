/*
 * Inflates the media browser layout once and keeps its four working views, so the activity never
 * looks them up again.
 */
package listing;

import android.view.View;
import android.widget.EditText;

import androidx.leanback.widget.VerticalGridView;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.MediaListActivity;

/**
 * View binding of the movies/series browser (layout medialist_main): the search box with its clear
 * button, the headers column and the poster rows. Supplied lazily by ActivityInitializer kind 0.
 */
public final class MediaListBinding {
    public final View root;
    public final EditText searchInput;
    public final View clearSearchButton;
    public final VerticalGridView headersList;
    public final VerticalGridView rowsList;

    public MediaListBinding(MediaListActivity activity) {
        // Inflated with no parent and attachToRoot false, so root is a detached view until the
        // activity sets it as its content.
        this.root = activity.getLayoutInflater().inflate(R.layout.medialist_main, null, false);
        // The casts fail with ClassCastException if the layout's views change type.
        this.searchInput = (EditText) this.root.findViewById(R.id.medialist_search);
        this.clearSearchButton = this.root.findViewById(R.id.medialist_clear_search);
        this.headersList = (VerticalGridView) this.root.findViewById(R.id.medialist_headers);
        this.rowsList = (VerticalGridView) this.root.findViewById(R.id.medialist_rows);
    }
}
