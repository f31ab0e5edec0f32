/*
 * Tests whether a row item is of a given row class, in a form that can be passed to Kotlin
 * functions taking an (Object) -> Boolean. Kind 0 matches CastRow and any other kind matches
 * EpisodeRow.
 */
package app.tv.rows;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TypeMatchPredicate implements Function1<Object, Boolean> {
    public final int kind;

    public TypeMatchPredicate(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Boolean invoke (Object item) {
        int kind = this.kind;
        // The argument is cast before the null check, so an object that is not a RowItem throws
        // ClassCastException, and a null fails the check below.
        RowItem rItem = (RowItem) item;
        boolean matches;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(rItem, "it");
                matches = rItem instanceof CastRow;
                break;
            }
            // Every kind other than 0 matches EpisodeRow; for example, kind 1 and kind 7 behave
            // the same.
            default: {
                Intrinsics.checkNotNullParameter(rItem, "it");
                matches = rItem instanceof EpisodeRow;
                break;
            }

        }
        return matches;
    }
}
