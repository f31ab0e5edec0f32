/*
 * Fills MediaDetailsActivity's details list from loaded movie fields. run first shows the grid and
 * replaces every item in mediaDetailsAdapter with a single MediaRow built as a movie. It then
 * turns the comma-separated castNames into CastMember entries and appends a cast row when at least
 * one name survives. The adapter is notified through notifyDataSetChanged twice: once after the
 * row swap and once after the cast row is added.
 */
package app.jobs;

import app.tv.rows.CastRow;
import app.tv.rows.MediaRow;
import app.tv.rows.RowItemsAdapter;
import app.tv.rows.TypeMatchPredicate;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.MediaDetailsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.model.CastMember;
import model.ContentType;
import model.MediaItem;

public final class MediaDetailsLoader implements Runnable {

    /**
     * Passed twice to MediaItem, as its first and fourth arguments.
     */
    public final String id;
    public final String title;
    public final String originalTitle;
    public final String posterUrl;
    public final String backdropUrl;
    public final String releaseDate;
    public final String rating;
    /**
     * Names separated by commas. Padding around each name and any empty entries are dropped when
     * cast members are built.
     */
    public final String castNames;
    public final String director;
    public final String runtime;

    public final MediaDetailsActivity activity;

    public MediaDetailsLoader(
            MediaDetailsActivity activity, String id, String title, String originalTitle,
            String posterUrl, String backdropUrl, String releaseDate, String rating,
            String castNames, String director, String runtime) {
        this.activity = activity;
        this.id = id;
        this.title = title;
        this.originalTitle = originalTitle;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.releaseDate = releaseDate;
        this.rating = rating;
        this.castNames = castNames;
        this.director = director;
        this.runtime = runtime;
    }

    @Override public final void run() {
        MediaDetailsActivity activity = this.activity;
        MediaDetailsActivity.showGrid(activity);
        MediaItem mediaItem = new MediaItem(this.id, this.title, this.originalTitle, this.id, this.posterUrl, this.backdropUrl, this.releaseDate, this.rating, this.castNames, this.director, this.runtime, ContentType.MOVIE);
        RowItemsAdapter adapter = activity.mediaDetailsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaDetailsAdapter");
            throw null;
        }
        ArrayList rows = adapter.items;
        // Clearing first means a repeated run leaves no older rows; after this step the list holds
        // only the new MediaRow.
        rows.clear();
        rows.add(new MediaRow(mediaItem));
        adapter.notifyDataSetChanged();
        // A non-empty but blank string such as "  " passes this check and then yields an empty
        // list below, so no cast row appears.
        int length = this.castNames.length();
        if (length > 0) {
            List sourceList;
            String cast = this.castNames;
            if (StringsKt.isBlank(cast)) {
                sourceList = EmptyList.INSTANCE;
            } else {
                // Example: "Ann, ,Bob" splits to ["Ann", " ", "Bob"] and trims to ["Ann", "",
                // "Bob"]. It keeps ["Ann", "Bob"] and yields CastMember("0", "Ann") and
                // CastMember("1", "Bob").
                Iterable<String> source = StringsKt.split(cast, new String[]{","}, false, 0);
                ArrayList<String> trimmedNames = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(source, 10));
                Iterator<String> it = source.iterator();
                // index starts at 0 and serves two roles: it is the start of the filter loop and
                // the counter that numbers cast members.
                int index = 0;
                while (it.hasNext()) {
                    String name = StringsKt.trim((CharSequence) it.next()).toString();
                    trimmedNames.add(name);
                }
                ArrayList<String> nonEmptyNames = new ArrayList<String>();
                int size = trimmedNames.size();
                int position = index;
                while (position < size) {
                    Object element = trimmedNames.get(position);
                    position++;
                    // Keeps only names with at least one character; trimming above has already
                    // turned whitespace-only pieces into empty strings.
                    if (((String) element).length() > 0) {
                        nonEmptyNames.add((String) element);
                    }
                }
                ArrayList<CastMember> castMembers = new ArrayList<CastMember>(CollectionsKt.collectionSizeOrDefault(nonEmptyNames, 10));
                Iterator<String> it2 = nonEmptyNames.iterator();
                while (it2.hasNext()) {
                    String name = it2.next();
                    int nextIndex = index + 1;
                    // A negative index means the int counter wrapped past Integer.MAX_VALUE.
                    // Kotlin's indexed helpers throw in that case instead of numbering with
                    // negatives.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Ids are positions among the kept names, not in the raw string, so dropped
                    // blanks leave no gaps in the numbering.
                    castMembers.add(new CastMember(String.valueOf(index), name));
                    index = nextIndex;
                }
                sourceList = castMembers;
            }
            RowItemsAdapter castAdapter = this.activity.mediaDetailsAdapter;
            if (castAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaDetailsAdapter");
                throw null;
            }
            ArrayList items = castAdapter.items;
            // An input like " , " is not blank but trims to empty pieces only. sourceList is then
            // empty, and the adapter is left as it was set above.
            if (!sourceList.isEmpty()) {
                CollectionsKt.removeAll(items, new TypeMatchPredicate(0));
                String string = this.activity.getString(R.string.details_cast_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                items.add(new CastRow(string, sourceList));
                castAdapter.notifyDataSetChanged();
            }
        }
    }
}
