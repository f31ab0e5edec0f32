package app.tv.rows;

import G3.h_2;

/**
 * kind 0 matches CastRow, and any other kind matches EpisodeRow. Input that is not a RowItem
 * throws ClassCastException.
 */
public final class TypeMatchPredicate implements F3.l_2 {
    public final int kind;

    public TypeMatchPredicate(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object b (Object item) {
        int kind = this.kind;
        RowItem rItem = (RowItem) item;
        boolean matches;
        switch (kind) {
            case 0: {
                h_2.e(rItem, "it");
                matches = rItem instanceof CastRow;
                break;
            }
            default: {
                h_2.e(rItem, "it");
                matches = rItem instanceof EpisodeRow;
                break;
            }

        }
        return matches;
    }
}
